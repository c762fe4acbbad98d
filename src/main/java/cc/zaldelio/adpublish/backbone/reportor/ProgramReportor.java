/*
 * Builds a JSON summary of stored program play rows, including each program's assist program id
 * and name, and uploads it on a background thread. getRepoartData reads every play row and every
 * program through ProgramManager and groups the play rows by publishingId and programId. Two
 * further passes then fill in the assist name and each group's play parameters. report runs this
 * on a new thread and passes the string to HttpServer.ReportProgram.
 */
package cc.zaldelio.adpublish.backbone.reportor;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdProgram;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingProgram;
import cc.zaldelio.adpublish.backbone.manager.ProgramManager;
import cc.zaldelio.adpublish.backbone.thirdparty.HttpServer;
import cc.zaldelio.adpublish.manager.usermodel.PublishingPlayParamBean;
import cc.zaldelio.adpublish.manager.usermodel.PublishingProgramReportBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProgramReportor implements IReportor {

    // 获取上传的数据
    private String getRepoartData(){
        List<PublishingProgramReportBean> list = new ArrayList<>();
        ProgramManager programManager = new ProgramManager();
        List<AdPublishingProgram> allPlayList = programManager.getAllPlayList();
        List<AdProgram> allProgram = new ProgramManager().getAllProgram();
        // First pass makes one bean per distinct publishingId and programId pair, keeping the
        // first row's name; null ids throw on unboxing.
        for (AdPublishingProgram playItem : allPlayList){
            boolean isExist = false;
            for (PublishingProgramReportBean list_item : list){
                if (list_item.getPublishingId().intValue() == playItem.getPublishingId().intValue() && list_item.getProgramId().intValue() == playItem.getProgramId().intValue()){
                    isExist = true;
                }
            }
            if (!isExist){
                PublishingProgramReportBean reportBean = new PublishingProgramReportBean();
                reportBean.setPublishingId(playItem.getPublishingId());
                reportBean.setProgramId(playItem.getProgramId());
                reportBean.setProgramName(playItem.getProgramName());
                // assistId comes from the first program whose programId matches and whose assistId
                // is set; if there is none, assistId stays null.
                for (AdProgram adProgram : allProgram){
                    if (adProgram.getAssistId() != null && adProgram.getProgramId().intValue() == playItem.getProgramId().intValue()){
                        reportBean.setAssistId(adProgram.getAssistId().toString());
                        break;
                    }
                }
                list.add(reportBean);
            }
        }
        // Resolves assistName by treating assistId as another program's programId. The else branch
        // writes an empty string on each miss, so a bean ends with the matched name, or with an
        // empty string when nothing matches or assistId is null; if there are no programs at all,
        // it stays unset.
        for (PublishingProgramReportBean list_init : list){
            for (AdProgram adProgram : allProgram){
                // parseInt throws if assistId is not a decimal integer; report's catch then logs
                // the error and this call uploads nothing.
                if (list_init.getAssistId() != null && Integer.parseInt(list_init.getAssistId()) == adProgram.getProgramId()){
                    list_init.setAssistName(adProgram.getName().toString());
                    break;
                }else {
                    list_init.setAssistName("");
                }
            }
        }
        // Third pass turns every play row of a group into one params entry and stores the list as
        // a JSON string inside the bean.
        for (PublishingProgramReportBean list_init : list){
            List<PublishingPlayParamBean> playParamBeans = new ArrayList<>();
            for (AdPublishingProgram playItem : allPlayList){
                // Matches on publishingId and programId, so each program gets only its own
                // params list.
                if (Objects.equals(list_init.getPublishingId(), playItem.getPublishingId()) && Objects.equals(list_init.getProgramId(), playItem.getProgramId())){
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
            list_init.setPlayParams(new Gson().toJson(playParamBeans));
        }
        return new Gson().toJson(list);
    }

    @Override
    public void report() {
        // Runs on its own thread; any exception from building or sending the data is only logged
        // with its message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    String data = getRepoartData();
                    HttpServer serverClass = HttpServer.getClassInstance();
                    serverClass.ReportProgram(data);
                }catch (Exception e){
                    Log.e("ProgramReportor", "report---" + e.getMessage());
                }
            }
        }).start();
    }

}
