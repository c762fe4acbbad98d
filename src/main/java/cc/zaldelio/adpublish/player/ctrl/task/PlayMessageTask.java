/*
 * Picks the message to show on every tick and posts it to a Handler: what 1 carries a copy under
 * "message", 2 says the last shown message is gone, and 0 says a new slide message is waiting. A
 * timer message that is due now wins; otherwise a slide message is chosen only when lastId is 0.
 * Each chosen message is marked current and no longer new in the resolver.
 */
package cc.zaldelio.adpublish.player.ctrl.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.player.manager.MessageManager;
import cc.zaldelio.adpublish.player.model.AdPublishingMessage;
import cc.zaldelio.adpublish.player.resolver.MessageDataResolver;

import java.util.TimerTask;

public class PlayMessageTask extends TimerTask {
    private MessageManager messageManager;
    private MessageDataResolver dataResolver = null;

    private Handler handler = null;
    /**
     * Play id of the message on screen, 0 for none; once set, run posts no further what-1 message
     * until a different timer message is due or lastId returns to 0 through reBegin or the vanish
     * check.
     */
    private int lastId;

    private boolean afterRestartFlag = true;

    public PlayMessageTask(Handler handler)
    {
        this.handler = handler;
        messageManager = new MessageManager();
        dataResolver = MessageDataResolver.getInstance();
    }

    public void reBegin() {
        lastId = 0;
    }

    /**
     * Advances the slide rotation past lastId and sets the flags itself, so a caller can switch
     * messages without waiting for run; a null result resets lastId to 0.
     */
    public AdPublishingMessage getNextSlideTarget() {
        AdPublishingMessage message = messageManager.pickSlidePublishingMessage(lastId);
        if (message != null) {
            lastId = message.getPlayId();

            dataResolver.clearIsCurrent();
            dataResolver.updateIsNew(message.getPublishingId(), message.getMessageId(), 0);
            dataResolver.updateIsCurrent(message.getPublishingId(), message.getMessageId(), 1);
        } else {
            lastId = 0;
        }

        return message;
    }


    @Override
    public void run() {
        try {
            // Only the first tick after construction asks the manager to flush.
            if (afterRestartFlag) {
                messageManager.flushMessageData();
                afterRestartFlag = false;
            }
            if (lastId != 0 && !messageManager.checkMessageExist(lastId)) {//如果上一个播放项目不存在了则把播放项目置0
                lastId = 0;
                handler.sendEmptyMessage(2);
            }

            AdPublishingMessage message = messageManager.pickTimerPublishingMessage(lastId);
            if (message == null && lastId == 0) {//显示下一条
                message = getNextSlideTarget();
            }
            if (message != null) {
                lastId = message.getPlayId();

                dataResolver.clearIsCurrent();
                dataResolver.updateIsNew(message.getPublishingId(), message.getMessageId(), 0);
                dataResolver.updateIsCurrent(message.getPublishingId(), message.getMessageId(), 1);

                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putSerializable("message", message.deepClone());
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
            // pickSlidePublishingMessage already returns new slide messages first, so this mostly
            // fires while lastId is non-zero, that is, while another message is shown.
            if (message == null && messageManager.pickNewPublishingMessage() != null) {//有新数据
                handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            // Catching here keeps the schedule alive, since an exception escaping run would stop
            // all later runs of a fixed-rate task.
            Log.e("message", e.toString());
        }
    }

    public void destroy() {
        dataResolver = null;
        handler = null;
    }
}
