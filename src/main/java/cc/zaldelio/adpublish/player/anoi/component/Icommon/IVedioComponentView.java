/*
 * Empty marker interface with no methods.
 */
package cc.zaldelio.adpublish.player.anoi.component.Icommon;

public interface IVedioComponentView {
}
