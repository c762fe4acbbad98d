/*
 * Answers the message task's lookups by scanning the resolver's message list on every call: which
 * new slide message exists, which timer message is due now, which slide message follows a given
 * play id, and whether a play id still exists. Play type 1 marks slide messages and 2 timer
 * messages. A schedule is a JSON string array indexed by Date.getDay, where index 0 is Sunday and
 * an entry "0" hides the message that day. Picks return deep clones rather than list items.
 */
package cc.zaldelio.adpublish.player.manager;

import cc.zaldelio.adpublish.player.model.AdPublishingMessage;
import cc.zaldelio.adpublish.player.resolver.MessageDataResolver;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MessageManager {
    private MessageDataResolver dataResolver = null;
    private Gson gson;
    private DateFormat df;

    public MessageManager() {
        dataResolver = MessageDataResolver.getInstance();
        gson = new Gson();
        // Holds hour and minute only, so a parsed start always falls on a whole minute.
        df = new SimpleDateFormat("HH:mm");
    }

    public void flushMessageData() {
        // The only call that passes true; every lookup below passes false.
        dataResolver.getAllMessagesPlayItems(true);
    }

    /**
     * Returns the first new slide message in list order, without checking its schedule.
     */
    public AdPublishingMessage pickNewPublishingMessage() {
        List<AdPublishingMessage> data = dataResolver.getAllMessagesPlayItems(false);
        if (data != null) {
            for (AdPublishingMessage item : data) {
                if (item.getIsNew() == 1 && item.getPlayType() == 1) {
                    return (AdPublishingMessage) item.deepClone();
                }
            }
        }

        return null;
    }



    public AdPublishingMessage pickTimerPublishingMessage(int lastId) {
        List<AdPublishingMessage> data = dataResolver.getAllMessagesPlayItems(false);
        AdPublishingMessage message = null;
        if (data != null) {
            Date now = new Date();
            DateFormat tdf = new SimpleDateFormat("HH:mm:ss");
            // No break, so when several timer messages are due the last one in list order wins.
            for (AdPublishingMessage item : data) {
                if (item.getPlayType() == 2) {
                    // Skips the message already on screen so it is not posted again on each tick.
                    if (item.getPlayId() == lastId) {
                        continue;
                    }
                    //检查计划是否今天应该显示
                    try {
                        // A schedule that is not valid JSON is caught and the message counts as
                        // shown every day.
                        String[] sch = gson.fromJson(item.getSchedule(), String[].class);
                        String p = sch[new Date().getDay()];
                        if (p.equals("0")) { //不显示
                            continue;
                        }
                    } catch (JsonSyntaxException e) {
                    }

                    //检查时间是否是否满足条件

                    Date sTime = null;
                    Date eTime = null;
                    try {
                        String sNow = tdf.format(now);
                        String sStart = item.getStartClock();
                        // The window is compared as strings: start "HH:mm", now "HH:mm:ss", end
                        // "HH:mm:ss". Example: start "08:00" with play time 90 gives end "08:01:30".
                        // At 08:00:45 the message is due with 45 s left. At 08:01:40 it is not,
                        // because "08:01:40" is not below "08:01:30".
                        sTime = df.parse(item.getStartClock());
                        // Moves the parsed start onto today's date so that eTime and now share a
                        // day and their difference is the seconds left.
                        sTime.setYear(now.getYear());
                        sTime.setMonth(now.getMonth());
                        sTime.setDate(now.getDate());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(sTime);
                        calendar.add(Calendar.SECOND, item.getPlayTime());
                        eTime = calendar.getTime();
                        String sEnd = tdf.format(eTime);
                        if (sStart.compareTo(sNow) <= 0 && sNow.compareTo(sEnd) < 0) {
                            message = (AdPublishingMessage) item.deepClone();
                            message.setPlayTime((int) ((eTime.getTime() - now.getTime()) / 1000));
                        }
                    } catch (Exception e) {
                        // A start clock that fails to parse drops only this message.
                        continue;
                    }
                }
            }
        }

        return message;
    }

    public AdPublishingMessage pickSlidePublishingMessage(int lastId) {
        AdPublishingMessage msg = null;
        List<AdPublishingMessage> data = dataResolver.getAllMessagesPlayItems(false);
        if (data != null) {
            // New slide messages jump the rotation regardless of lastId.
            AdPublishingMessage nItem = pickNewPublishingMessage();
            if (nItem != null) {
                return nItem;
            }
            AdPublishingMessage xItem = null;
            for (AdPublishingMessage item : data) {
                if (item.getPlayType() != 1) {
                    continue;
                }
                //检查
                try {
                    String[] sch = gson.fromJson(item.getSchedule(), String[].class);
                    String p = sch[new Date().getDay()];
                    if (p.equals("0")) { //不显示
                        continue;
                    }
                } catch (JsonSyntaxException e) {
                }
                // xItem keeps the first slide message shown today as the wrap-around target; for
                // play ids 4, 7, 9 in list order, lastId 5 gives 7 and lastId 9 wraps to 4.
                if (xItem == null) {
                    xItem = item;
                }
                if (item.getPlayId() > lastId) {
                    msg = (AdPublishingMessage) item.deepClone();
                    break;
                }
            }

            if (msg == null) {
                if (xItem != null) {
                    msg = (AdPublishingMessage) xItem.deepClone();
                }
            }
        }

        return msg;
    }

    /**
     * Linear scan by play id; a null list counts as absent.
     */
    public boolean checkMessageExist(int playId) {
        AdPublishingMessage findItem = null;
        List<AdPublishingMessage> data = dataResolver.getAllMessagesPlayItems(false);
        if (data != null) {
            for (AdPublishingMessage item : data) {
                if (item.getPlayId() == playId) {
                    findItem = item;
                    break;
                }
            }
        }

        return findItem != null;
    }
}
