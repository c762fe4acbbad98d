/*
 * Holds the two lookup tables that turn a numeric message type into two classes: the request class
 * that msgContext is parsed into, and the executor class that handles the message.
 * HandleDispatcher runs a message only when its type is present in both tables, and each executor
 * looks up its own request class again when it runs. Both tables start null and are filled only by
 * the two init methods, so those must be called before the first message is dispatched. Both
 * register the same set of MsgType constants, so a type known to one table is known to the other.
 */
package cc.zaldelio.adpublish.backbone.heartbeat;

import cc.zaldelio.adpublish.backbone.heartbeat.msg.MsgType;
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

public class HeartbeatProvider {
    /**
     * Null until initTypeToMsgClassMap runs; a lookup before then throws NullPointerException,
     * which the callers catch and log.
     */
    private static Map<Short, Class<?>> typeToMsgClassMap;
    /**
     * Null until initTypeToExecutorClassMap runs; HandleDispatcher reads it on the caller's
     * thread, while executors read the request table from pool threads.
     */
    private static Map<Short, Class<?>> typeToExecutorClassMap;

    /**
     * Returns the request class for a type, or null when none is registered. The short parameter
     * boxes to Short, matching the map's key type; an int passed straight to Map.get would box to
     * Integer and never match.
     */
    public static Class<?> getMsgClassByType(short msgType){
        return typeToMsgClassMap.get(msgType);
    }
    /**
     * Returns the executor class for a type, or null when none is registered, in which case
     * HandleDispatcher skips the message.
     */
    public static Class<?> getExecutorClassByType(short msgType){
        return typeToExecutorClassMap.get(msgType);
    }

    /**
     * Builds a new table and swaps it in, so a second call rebuilds the same entries. If two
     * MsgType constants share a value, the later put wins.
     */
    public static void initTypeToMsgClassMap(){
        typeToMsgClassMap = new HashMap<>();

        // Each class here is what Gson parses msgContext into; executors such as UserClearExecutor
        // check the parsed object with instanceof against the same class before acting.
        typeToMsgClassMap.put(MsgType.PUBLISHINGPROGRAM, UserPublishingProgramRequest.class);
        typeToMsgClassMap.put(MsgType.PUBLISHINGMESSAGE, UserPublishingMessageRequest.class);
        typeToMsgClassMap.put(MsgType.PUBLISHINGMATERIAL, UserPublishingMaterialRequest.class);
        typeToMsgClassMap.put(MsgType.SYNCHRONIZE, UserSynchronizeRequest.class);
        typeToMsgClassMap.put(MsgType.MACHINEPASSWORD, UserMachinePasswordRequest.class);
        typeToMsgClassMap.put(MsgType.SYSTEMPARAM, UserSystemParamRequest.class);
        typeToMsgClassMap.put(MsgType.VOLUME, UserVolumeRequest.class);
        typeToMsgClassMap.put(MsgType.SHUTDOWN, UserShutdownRequest.class);
        typeToMsgClassMap.put(MsgType.REBOOT, UserRebootRequest.class);
        typeToMsgClassMap.put(MsgType.POWER, UserPowerRequest.class);
        typeToMsgClassMap.put(MsgType.SCREENSHOT, UserScreenShotRequest.class);
        typeToMsgClassMap.put(MsgType.DELETEMESSAGE, UserDeleteMessageRequest.class);
        typeToMsgClassMap.put(MsgType.DELETEPROGRAM, UserDeleteProgramRequest.class);
        typeToMsgClassMap.put(MsgType.DELETETIMEDTASK, UserDeleteTimedTaskRequest.class);
        typeToMsgClassMap.put(MsgType.UPDATE, UserUpdateRequest.class);
        typeToMsgClassMap.put(MsgType.ADREGISTER, UserAdRegisterRequest.class);
        // LIGHT's request carries nested job params that UserLightExecutor parses a second time
        // into a TimerParamBean.
        typeToMsgClassMap.put(MsgType.LIGHT, UserLightRequest.class);
        typeToMsgClassMap.put(MsgType.DATETIME, UserDateTimeRequest.class);
        typeToMsgClassMap.put(MsgType.CLEAR, UserClearRequest.class);
        // FLUSHPROGRAMORDER still needs an entry even though its executor parses msgContext as a
        // list without this class, because HandleDispatcher skips any type whose request class is
        // null.
        typeToMsgClassMap.put(MsgType.FLUSHPROGRAMORDER, UserFlushProgramOrderRequest.class);

    }

    /**
     * HandleDispatcher instantiates these classes with newInstance, so each needs an accessible
     * no-argument constructor. Each must also extend BusinessLogicExecutorBase, or the cast there
     * throws ClassCastException and the message is logged and dropped.
     */
    public static void initTypeToExecutorClassMap(){
        typeToExecutorClassMap = new HashMap<>();
        // The keys are Short, so the short MsgType constants box to them.
        typeToExecutorClassMap.put(MsgType.PUBLISHINGPROGRAM, UserPublishProgramExecutor.class);
        typeToExecutorClassMap.put(MsgType.PUBLISHINGMESSAGE, UserPublishMessageExecutor.class);
        typeToExecutorClassMap.put(MsgType.PUBLISHINGMATERIAL, UserPublishMaterialExecutor.class);
        typeToExecutorClassMap.put(MsgType.SYNCHRONIZE, UserSyncExecutor.class);
        typeToExecutorClassMap.put(MsgType.MACHINEPASSWORD, UserMachinePasswordExecutor.class);
        typeToExecutorClassMap.put(MsgType.SYSTEMPARAM, UserSystemParamExecutor.class);
        typeToExecutorClassMap.put(MsgType.VOLUME, UserVolumeExecutor.class);
        typeToExecutorClassMap.put(MsgType.SHUTDOWN, UserShutdownExecutor.class);
        typeToExecutorClassMap.put(MsgType.REBOOT, UserRebootExecutor.class);
        typeToExecutorClassMap.put(MsgType.POWER, UserPowerExecutor.class);
        typeToExecutorClassMap.put(MsgType.SCREENSHOT, UserScreenShotExecutor.class);
        typeToExecutorClassMap.put(MsgType.DELETEMESSAGE, UserDeleteMessageExecutor.class);
        typeToExecutorClassMap.put(MsgType.DELETEPROGRAM, UserDeleteProgramExecutor.class);
        typeToExecutorClassMap.put(MsgType.LIGHT, UserLightExecutor.class);
        typeToExecutorClassMap.put(MsgType.DATETIME, UserDateTimeExecutor.class);
        // Insertion order differs from the request table, which does not matter for a HashMap;
        // what must match is the key set, since dispatch needs both lookups to succeed.
        typeToExecutorClassMap.put(MsgType.DELETETIMEDTASK, UserDeleteTimedTaskExecutor.class);
        typeToExecutorClassMap.put(MsgType.UPDATE, UserUpdateExecutor.class);
        typeToExecutorClassMap.put(MsgType.ADREGISTER, UserAdRegisterExecutor.class);
        typeToExecutorClassMap.put(MsgType.CLEAR, UserClearExecutor.class);
        // A new message type needs a put here and in initTypeToMsgClassMap under the same
        // constant, or dispatch skips it.
        typeToExecutorClassMap.put(MsgType.FLUSHPROGRAMORDER, UserFlushProgramOrderExecutor.class);
    }
}
