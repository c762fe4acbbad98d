package cc.zaldelio.adpublish.backbone.heartbeat;

import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserAdRegisterExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserClearExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserDateTimeExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserDeleteMessageExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserDeleteProgramExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserDeleteTimedTaskExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserFlushProgramOrderExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserLightExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserMachinePasswordExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserPowerExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserPublishMaterialExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserPublishMessageExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserPublishProgramExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserRebootExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserScreenShotExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserShutdownExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserSyncExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserSystemParamExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserUpdateExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserVolumeExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserAdRegisterRequest;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserClearRequest;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserDateTimeRequest;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserDeleteMessageRequest;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserDeleteProgramRequest;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserDeleteTimedTaskRequest;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserFlushProgramOrderRequest;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserLightRequest;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserMachinePasswordRequest;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserPowerRequest;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserPublishingMaterialRequest;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserPublishingMessageRequest;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserPublishingProgramRequest;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserRebootRequest;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserScreenShotRequest;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserShutdownRequest;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserSynchronizeRequest;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserSystemParamRequest;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserUpdateRequest;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserVolumeRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the msgType code to the request class (the Gson target) and to the executor class.
 * HandleDispatcher needs an entry in both maps, so every code must be added to both.
 */
public class HeartbeatProvider {
    /**
     * Both maps stay null until their init method runs. Lookups made earlier throw
     * NullPointerException.
     */
    private static Map<Short, Class<?>> typeToMsgClassMap;
    private static Map<Short, Class<?>> typeToExecutorClassMap;

    /**
     * Returns null for a code that is not registered.
     */
    public static Class<?> getMsgClassByType(short msgType){
        return typeToMsgClassMap.get(msgType);
    }
    public static Class<?> getExecutorClassByType(short msgType){
        return typeToExecutorClassMap.get(msgType);
    }

    /**
     * Each call builds a new map and replaces the old one, so repeated calls give the same
     * contents.
     */
    public static void initTypeToMsgClassMap(){
        typeToMsgClassMap = new HashMap<>();

        // The codes fall into groups: 10-12 publish, 23-27 screenshot, delete and clear, 30-35
        // device control, 40-42 sync and settings, 50-51 update and register, 60 program order.
        // Each code must equal the msgType in the matching executor's annotation.
        typeToMsgClassMap.put((short) 10, UserPublishingProgramRequest.class);
        typeToMsgClassMap.put((short) 11, UserPublishingMessageRequest.class);
        typeToMsgClassMap.put((short) 12, UserPublishingMaterialRequest.class);
        typeToMsgClassMap.put((short) 40, UserSynchronizeRequest.class);
        typeToMsgClassMap.put((short) 41, UserMachinePasswordRequest.class);
        typeToMsgClassMap.put((short) 42, UserSystemParamRequest.class);
        typeToMsgClassMap.put((short) 33, UserVolumeRequest.class);
        typeToMsgClassMap.put((short) 30, UserShutdownRequest.class);
        typeToMsgClassMap.put((short) 31, UserRebootRequest.class);
        typeToMsgClassMap.put((short) 32, UserPowerRequest.class);
        typeToMsgClassMap.put((short) 23, UserScreenShotRequest.class);
        typeToMsgClassMap.put((short) 25, UserDeleteMessageRequest.class);
        typeToMsgClassMap.put((short) 24, UserDeleteProgramRequest.class);
        typeToMsgClassMap.put((short) 26, UserDeleteTimedTaskRequest.class);
        typeToMsgClassMap.put((short) 50, UserUpdateRequest.class);
        typeToMsgClassMap.put((short) 51, UserAdRegisterRequest.class);
        typeToMsgClassMap.put((short) 34, UserLightRequest.class);
        typeToMsgClassMap.put((short) 35, UserDateTimeRequest.class);
        typeToMsgClassMap.put((short) 27, UserClearRequest.class);
        typeToMsgClassMap.put((short) 60, UserFlushProgramOrderRequest.class);

    }

    /**
     * Must hold exactly the same codes as typeToMsgClassMap. A code present in only one map is
     * ignored by HandleDispatcher.
     */
    public static void initTypeToExecutorClassMap(){
        typeToExecutorClassMap = new HashMap<>();
        // The (short) cast is required because the keys are Short; a bare int literal boxes to
        // Integer and does not compile here.
        typeToExecutorClassMap.put((short) 10, UserPublishProgramExecutor.class);
        typeToExecutorClassMap.put((short) 11, UserPublishMessageExecutor.class);
        typeToExecutorClassMap.put((short) 12, UserPublishMaterialExecutor.class);
        typeToExecutorClassMap.put((short) 40, UserSyncExecutor.class);
        typeToExecutorClassMap.put((short) 41, UserMachinePasswordExecutor.class);
        typeToExecutorClassMap.put((short) 42, UserSystemParamExecutor.class);
        typeToExecutorClassMap.put((short) 33, UserVolumeExecutor.class);
        typeToExecutorClassMap.put((short) 30, UserShutdownExecutor.class);
        typeToExecutorClassMap.put((short) 31, UserRebootExecutor.class);
        typeToExecutorClassMap.put((short) 32, UserPowerExecutor.class);
        typeToExecutorClassMap.put((short) 23, UserScreenShotExecutor.class);
        typeToExecutorClassMap.put((short) 25, UserDeleteMessageExecutor.class);
        typeToExecutorClassMap.put((short) 24, UserDeleteProgramExecutor.class);
        typeToExecutorClassMap.put((short) 34, UserLightExecutor.class);
        typeToExecutorClassMap.put((short) 35, UserDateTimeExecutor.class);
        typeToExecutorClassMap.put((short) 26, UserDeleteTimedTaskExecutor.class);
        typeToExecutorClassMap.put((short) 50, UserUpdateExecutor.class);
        typeToExecutorClassMap.put((short) 51, UserAdRegisterExecutor.class);
        typeToExecutorClassMap.put((short) 27, UserClearExecutor.class);
        // The code 60 executor parses msgContext as a list by itself, but it still needs its
        // request class entry to pass dispatch.
        typeToExecutorClassMap.put((short) 60, UserFlushProgramOrderExecutor.class);
    }
}
