/*
 * Lets a page view report that playback has finished by posting an empty what-0 message to the
 * given Handler.
 */
package cc.zaldelio.adpublish.player.ctrl.ctrls;

import android.os.Handler;

public class PagePlayCompletedCallBack {

    Handler playHandler;

    public PagePlayCompletedCallBack(Handler playHandler) {
        this.playHandler = playHandler;
    }

    public void next() {
        playHandler.sendEmptyMessage(0);
    }

}
