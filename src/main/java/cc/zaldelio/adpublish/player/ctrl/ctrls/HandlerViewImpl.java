/*
 * Declares one callback, handle(), that takes no arguments and returns nothing.
 */
package cc.zaldelio.adpublish.player.ctrl.ctrls;

public interface HandlerViewImpl {

    public void handle();
}
