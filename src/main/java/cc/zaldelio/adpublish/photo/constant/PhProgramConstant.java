/*
 * Defines the string values that name each program content kind: image, video, scrolling text,
 * countdown, date-time bar, weather, stream media and web page.
 */
package cc.zaldelio.adpublish.photo.constant;

/**
 * Only constants are declared here, so the class holds no shared state.
 */
public class PhProgramConstant {
    public static final String PROGRAM_TYPE_IMAGE = "image"; // 家族之一的图片

    public static final String PROGRAM_TYPE_VIDEO = "video"; // 家族之一的视频

    public static final String PROGRAM_TYPE_TEXT = "text"; // 家族之一的文本滚动

    public static final String PROGRAM_TYPE_COUNTDOWN = "countdown"; // 家族之一的倒计时

    public static final String PROGRAM_TYPE_DATETIME = "datetime"; // 家族之一的时间显示栏

    public static final String PROGRAM_TYPE_WEATHER = "weather"; // 家族之一显示天气

    public static final String PROGRAM_TYPE_STREAMMEDIA = "streammedia"; // 流媒体

    public static final String PROGRAM_TYPE_WEBVIEW = "webview"; // url网页
}
