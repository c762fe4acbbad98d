/*
 * Defines the string values that tag messages coming back from the photo-taking side: connection,
 * connection failure, configuration broadcast response, program, task, and opening or closing
 * capture.
 */
package cc.zaldelio.adpublish.photo.constant;

/**
 * 拍摄返回的消息
 * result type
 */
public class PhResponseConstant {
    public static final String PH_CONNECT_TYPE = "connect";    //连接

    public static final String PH_CONNECT_ERROR_TYPE = "connectError";//连接失败

    public static final String PH_RESPONSE_TYPE = "broadcast";  //配置广播响应

    public static final String PH_PROGRAM_TYPE = "program"; //节目

    public static final String PH_TASK_TYPE = "task"; //任务

    public static final String PH_INSTRUCT_TYPE = "instruct"; //打开拍摄

    public static final String PH_STOP_TYPE = "stop"; //关闭拍摄
}
