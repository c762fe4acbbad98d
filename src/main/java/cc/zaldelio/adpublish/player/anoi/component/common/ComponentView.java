/*
 * Lifecycle contract a page uses to drive any component view: start, pause, play, stop, release,
 * completion callback and type name.
 */
package cc.zaldelio.adpublish.player.anoi.component.common;

import cc.zaldelio.adpublish.player.ctrl.ctrls.PagePlayCompletedCallBack;

// 组件的相同操作
public interface ComponentView {

    void start();

    void stop();

    void pause();

    void play();

    //释放资源
    void release();

    //设置播放完成回调
    void setPlayCompletedCallBack(PagePlayCompletedCallBack playCompletedCallBack);

    String getComponentType();

}
