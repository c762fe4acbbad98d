/*
 * Builds the data the terminal reports about itself. It makes one machine description from stored
 * settings plus system info from BoardUtil, a list of published programs that leaves out play type
 * 0, and a list of timed tasks. Program entries are joined against the full program table to find
 * the name of the assisting (dubbing) program, and task entries unpack each task's JSON parameter
 * string with Gson. Each call reads fresh data from the managers and builds new objects, so no
 * state is kept between calls.
 */
package cc.zaldelio.adpublish.backbone.manager;

import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.greendao.models.AdProgram;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingProgram;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.BoardUtil;
import cc.zaldelio.adpublish.manager.usermodel.OperationSystemInfoBean;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;
import cc.zaldelio.adpublish.photo.bean.PhMachineBean;
import cc.zaldelio.adpublish.photo.bean.PhProgramInfoBean;
import cc.zaldelio.adpublish.photo.bean.PhTaskInfoBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 终端算法模块的接口参数相关方法。
 *
 */
public class ResponseManager {
    /**
     * 获取终端信息
     *
     * @return
     */
    public PhMachineBean getMachinePhParams() {
        // Settings come from the shared SettingHelper instance. The numeric getters are turned to
        // text with toString(), which throws if the value is null, while String.valueOf turns a
        // null name or version name into the text "null".
        Settings settings = SettingHelper.getClassInstance().getSettings();
        String machineName = String.valueOf(settings.getName());
        String screenWidth = settings.getScreenWidth().toString();
        String screenHeight = settings.getScreenHeight().toString();
        String playerVersionCode = settings.getPlayerVersionCode().toString();
        String playerVersionName = String.valueOf(settings.getPlayerVersionName());
        String managerVersionCode = settings.getManagerVersionCode().toString();
        String managerVersionName = String.valueOf(settings.getManagerVersionName());
        Integer organizationId = settings.getOrganizationId();
        Integer exclusive = settings.getExclusive();
        String machineUuid = settings.getUuid();
        String machineMac = settings.getMac();

        // OS, board, volume and maximum volume come from BoardUtil with the app context, not from
        // the stored settings.
        OperationSystemInfoBean operationSystem = BoardUtil.getSystemInfo(AppUtil.getContext());
        String machineOs = operationSystem.getOs();
        String machineBoard = operationSystem.getBoard();
        String volume = String.valueOf(operationSystem.getVolume());
        String maxVolume = String.valueOf(operationSystem.getMaxVolume());

        PhMachineBean machineBean = new PhMachineBean();
        machineBean.setMachineName(machineName);
        machineBean.setMachineMac(machineMac);
        machineBean.setMachineUuid(machineUuid);
        // Resolution is sent as one "width*height" string; for example, width 1920 and height 1080
        // give "1920*1080".
        machineBean.setMachinePinxel(screenWidth + "*" + screenHeight);
        machineBean.setMachineOs(machineOs);
        machineBean.setMachineBoard(machineBoard);
        machineBean.setVolume(volume);
        machineBean.setMaxVolume(maxVolume);
        machineBean.setPlayerVersionCode(playerVersionCode);
        machineBean.setPlayerVersionName(playerVersionName);
        machineBean.setManagerVersionCode(managerVersionCode);
        machineBean.setManagerVersionName(managerVersionName);
        machineBean.setOrganizationId(organizationId);
        machineBean.setExclusive(exclusive);
        return machineBean;
    }

    /**
     * 获取节目的信息<br>
     * 获取列表：发布的投放列表内容（投放方式，插播方式）的节目信息
     *
     * @return
     */
    public List<PhProgramInfoBean> getProgram() {
        List<PhProgramInfoBean> phProgramInfoBeanList = new ArrayList<PhProgramInfoBean>();
        // Both lists are read once, up front, and the full program list is handed to getAssistName
        // for every entry instead of being queried per entry.
        List<AdPublishingProgram> adPublishingProgramList = ProgramManager.getClassInstance().getAllPlayList();
        List<AdProgram> adProgramList = ProgramManager.getClassInstance().getAllProgram();

        for (int i = 0; i < adPublishingProgramList.size(); i++) {
            // Entries with play type 0 are left out, and every other entry is copied field by
            // field.
            if (adPublishingProgramList.get(i).getPlayType() != 0) {
                PhProgramInfoBean phProgramInfoBean = new PhProgramInfoBean();
                phProgramInfoBean.setPublishingId(adPublishingProgramList.get(i).getPublishingId());
                phProgramInfoBean.setProgramId(adPublishingProgramList.get(i).getProgramId());
                phProgramInfoBean.setProgramName(adPublishingProgramList.get(i).getProgramName());
                phProgramInfoBean.setAssistName(getAssistName(adPublishingProgramList.get(i), adProgramList));
                phProgramInfoBean.setPlayType(adPublishingProgramList.get(i).getPlayType());
                phProgramInfoBean.setStartDate(adPublishingProgramList.get(i).getStartDate());
                phProgramInfoBean.setEndDate(adPublishingProgramList.get(i).getEndDate());
                phProgramInfoBean.setStartClock(adPublishingProgramList.get(i).getStartClock());
                phProgramInfoBean.setPlayTime(adPublishingProgramList.get(i).getPlayTime());
                phProgramInfoBean.setPlayCount(adPublishingProgramList.get(i).getPlayCount());
                phProgramInfoBeanList.add(phProgramInfoBean);
            }
        }
        return phProgramInfoBeanList;
    }

    /**
     * 获取该节目下的配音
     *
     * @param adPublishingProgram
     * @param adProgramList
     * @return
     */
    private String getAssistName(AdPublishingProgram adPublishingProgram, List<AdProgram> adProgramList) {
        // Works in two passes. The first finds the program whose id matches the publishing entry
        // and has an assist id; the second finds the program whose own id equals that assist id
        // and returns its name. For example, publishing program 5, where program 5 has assist id 9
        // and program 9 is named X, gives X. assistId stays 0 when the first pass finds nothing,
        // so the second pass then looks for a program with id 0; an empty string is returned when
        // nothing matches.
        int assistId = 0;
        for (AdProgram adProgram : adProgramList) {
            //---发布表的programId==节目表的programId===节目表的assistId
            if (adPublishingProgram.getProgramId().intValue() == adProgram.getProgramId().intValue()
                    && adProgram.getAssistId() != null) {
                assistId = adProgram.getAssistId();
                // Stops at the first match, so when several rows share the program id, the
                // earliest one that has an assist id wins.
                break;
            }
        }

        for (AdProgram adProgram : adProgramList) {
            //---配音的id==节目的programId
            if (assistId == adProgram.getProgramId()) {
                return adProgram.getName();
            }
        }
        return "";
    }

    /**
     * 获取任务的信息<br>
     * 获取列表：获取开机，关机，音量时间、屏幕亮度时间设置
     *
     * @return
     */
    public List<PhTaskInfoBean> getTask() {
        List<PhTaskInfoBean> phTaskInfos = new ArrayList<PhTaskInfoBean>();
        // One Gson instance serves every task. Each entry keeps the task's id and name, and the
        // other fields come from parsing its taskParams JSON into a TimerParamBean.
        Gson gson = new Gson();
        List<AdTimedtask> elements = TimedTaskManager.getClassInstance().list();
        for (int i = 0; i < elements.size(); i++) {
            PhTaskInfoBean phTaskInfo = new PhTaskInfoBean();


            phTaskInfo.setId(elements.get(i).getId());
            phTaskInfo.setTaskName(elements.get(i).getTaskName());
            TimerParamBean timerParamBean = gson.fromJson(elements.get(i).getTaskParams(), TimerParamBean.class);
            phTaskInfo.setType(timerParamBean.getType());
            phTaskInfo.setStartDate(timerParamBean.getStartDate());
            phTaskInfo.setEndDate(timerParamBean.getEndDate());
            phTaskInfo.setStartClock(timerParamBean.getStartClock());
            phTaskInfo.setEndClock(timerParamBean.getEndClock());
            phTaskInfo.setSchedule(timerParamBean.getSchedule());
            phTaskInfo.setVolume(timerParamBean.getVolume());
            phTaskInfo.setLight(timerParamBean.getLight());
            phTaskInfos.add(phTaskInfo);
        }
        return phTaskInfos;

    }
}
