/*
 * Collects the play counts and durations of stored program play rows and uploads them as JSON on a
 * background thread. getRepoartData reads play rows and programs through two ProgramManager
 * instances and keeps one entry per publishingId and programId pair, with its assist program id.
 * report passes the string to HttpServer.ReportStatistics.
 */
package cc.zaldelio.adpublish.backbone.reportor;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdProgram;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingProgram;
import cc.zaldelio.adpublish.backbone.manager.ProgramManager;
import cc.zaldelio.adpublish.backbone.thirdparty.HttpServer;
import cc.zaldelio.adpublish.manager.usermodel.StatisticsPlayParamBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StatisticsReportor implements IReportor {

    // 获取上传的数据
    private String getRepoartData(){
        List<StatisticsPlayParamBean> list = new ArrayList<>();
        List<AdPublishingProgram> allPlayList = new ProgramManager().getAllPlayList();
        List<AdProgram> allProgram = new ProgramManager().getAllProgram();
        // Only the first row of each pair is used: its id, playCount and playDuration are copied,
        // and later rows of the same pair are skipped, not summed. For example, rows (P1,G1,count
        // 3) and (P1,G1,count 5) give one entry with count 3.
        for (AdPublishingProgram playItem : allPlayList){
            boolean isExist = false;
            for (StatisticsPlayParamBean list_item : list){
                if (list_item.getPublishingId().intValue() == playItem.getPublishingId().intValue() && list_item.getProgramId().intValue() == playItem.getProgramId().intValue()){
                    isExist = true;
                }
            }
            if (!isExist){
                StatisticsPlayParamBean paramBean = new StatisticsPlayParamBean();
                paramBean.setMachinePublishingProgramId(playItem.getId());
                paramBean.setPublishingId(playItem.getPublishingId());
                paramBean.setProgramId(playItem.getProgramId());
                paramBean.setProgramName(playItem.getProgramName());
                // Same lookup as the program report: assistId comes from the first program with
                // this programId and a non-null assistId, and is otherwise left unset.
                for (AdProgram adProgram : allProgram){
                    if (adProgram.getAssistId() != null && adProgram.getProgramId().intValue() == playItem.getProgramId().intValue()){
                        paramBean.setAssistId(adProgram.getAssistId().toString());
                        break;
                    }
                }
                paramBean.setPlayCount(playItem.getPlayCount());
                paramBean.setPlayDuration(playItem.getPlayDuration());
                list.add(paramBean);
            }
        }
        return new Gson().toJson(list);
    }

    @Override
    public void report() {
        // Any failure is logged, and nothing is uploaded for that call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    String data = getRepoartData();
                    HttpServer serverClass = HttpServer.getClassInstance();
                    serverClass.ReportStatistics(data);
                }catch (Exception e){
                    Log.e("ProgramReportor", "report---" + e.getMessage());
                }
            }
        }).start();
    }

}
