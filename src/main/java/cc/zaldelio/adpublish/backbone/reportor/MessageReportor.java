/*
 * Builds a JSON summary of stored message play rows and uploads it to the server on a background
 * thread. report starts a thread that calls getRepoartData, which reads every play row through a
 * new MessageManager and groups the rows by publishingId and messageId. The resulting string goes
 * to HttpServer.ReportMessage. No state is kept between calls, so each report reads fresh data.
 */
package cc.zaldelio.adpublish.backbone.reportor;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingMessage;
import cc.zaldelio.adpublish.backbone.manager.MessageManager;
import cc.zaldelio.adpublish.backbone.thirdparty.HttpServer;
import cc.zaldelio.adpublish.manager.usermodel.PublishingMessageReportBean;
import cc.zaldelio.adpublish.manager.usermodel.PublishingPlayParamBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MessageReportor implements IReportor {

    // 获取上传的数据
    private String getRepoartData(){
        // First pass makes one bean per distinct publishingId and messageId pair, in order of
        // first appearance, taking the name from the first row of each pair.
        List<PublishingMessageReportBean> list = new ArrayList<>();
        MessageManager messageManager = new MessageManager();
        List<AdPublishingMessage> allPlayList = messageManager.getAllPlayList();;
        for (AdPublishingMessage playItem : allPlayList){
            boolean isExist = false;
            for (PublishingMessageReportBean list_item : list){
                // intValue unboxes both sides, so a row with a null id throws here; report's catch
                // then logs it and nothing is sent.
                if (list_item.getPublishingId().intValue() == playItem.getPublishingId().intValue() && list_item.getMessageId().intValue() == playItem.getMessageId().intValue()){
                    isExist = true;
                }
            }
            if (!isExist){
                PublishingMessageReportBean reportBean = new PublishingMessageReportBean();
                reportBean.setPublishingId(playItem.getPublishingId());
                reportBean.setMessageId(playItem.getMessageId());
                reportBean.setMessageName(playItem.getMessageName());
                list.add(reportBean);
            }
        }
        // Second pass: rows (P1,M1,id 10), (P1,M1,id 11) and (P1,M2,id 12) give two beans, the
        // first with params for ids 10 and 11, the second with id 12.
        for (PublishingMessageReportBean list_init : list){
            List<PublishingPlayParamBean> playParamBeans = new ArrayList<>();
            for (AdPublishingMessage playItem : allPlayList){
                // Matches on publishingId and messageId, so each message gets only its own rows.
                if (Objects.equals(list_init.getPublishingId(), playItem.getPublishingId())
                        && Objects.equals(list_init.getMessageId(), playItem.getMessageId())){
                    PublishingPlayParamBean playParamBean = new PublishingPlayParamBean();
                    playParamBean.setId(playItem.getId());
                    playParamBean.setStartDate(playItem.getStartDate());
                    playParamBean.setEndDate(playItem.getEndDate());
                    playParamBean.setStartClock(playItem.getStartClock());
                    playParamBean.setPlayNum(playItem.getPlayNum());
                    playParamBean.setPlayTime(playItem.getPlayTime());
                    playParamBean.setPlayType(playItem.getPlayType());
                    playParamBean.setSchedule(playItem.getSchedule());
                    playParamBeans.add(playParamBean);
                }
            }
            // playParams holds a JSON string, so it is encoded again as a string inside the outer
            // JSON.
            list_init.setPlayParams(new Gson().toJson(playParamBeans));
        }
        return new Gson().toJson(list);
    }

    @Override
    public void report() {
        // Each call starts its own thread and returns at once; the caller gets no result, and
        // overlapping calls each upload separately.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    String data = getRepoartData();
                    HttpServer serverClass = HttpServer.getClassInstance();
                    serverClass.ReportMessage(data);
                }catch (Exception e){
                    Log.e("MessageReportor", "report---" + e.getMessage());
                }
            }
        }).start();
    }

}
