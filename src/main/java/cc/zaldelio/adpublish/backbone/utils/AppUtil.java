/*
 * Static helpers built around an Activity and a Context, which the two init overloads store and
 * which must be set before the lookups that read them. Resource lookup and getContext try the
 * Activity first and fall back to the Context. broadcast and getForegroundActivity read only the
 * Context, and getAppPackageName reads only the Activity. The class also holds the intent action
 * names that broadcast sends, plus small helpers for IP addresses, time, arrays, sleeping and
 * strings.
 */
package cc.zaldelio.adpublish.backbone.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Date;
import java.util.List;

public class AppUtil {
	
	/**
	 * Set by init(Activity); getResource and getContext check it before context.
	 */
	private static Activity activity;
	private static Context context;
	
	public static void init(Activity current)
	{
		AppUtil.activity = current;
	}
	
	public static void init(Context current)
	{
		AppUtil.context = current;
	}
	
	public static void broadcast(String action)
	{
		Intent intent = new Intent(action);
		// Needs init(Context) to have run first; the Activity field is not used here.
		context.sendBroadcast(intent);
	}
	
	//发布时发布方反馈的消息
    public static String action_report_message = "android.intent.action.REPORT_MESSAGE";
    //发布时发布方反馈的节目
    public static String action_report_program = "android.intent.action.REPORT_PROGRAM";
    //发布时发布方反馈的定时难任务
    public static String action_report_timedtask = "android.intent.action.REPORT_TIMEDTASK";
    //激活进程屏幕操作
    public static String action_manager_touch = "android.intent.action.TOUCH";
    //appWidget加载进度条
    public static String action_show_progressbar = "android.intent.action.SHOW_PROGRESSBAR";
    //appWidget关闭进度条
    public static String action_close_progressbar = "android.intent.action.CLOSE_PROGRESSBAR";
    //appWidget退出的Intent
    public static String action_exit_player = "android.intent.action.EXIT";
    //AppWidget以及Activity之间的激活交互
    public static String action_player_alive = "android.intent.player.ALIVE";
    //Activity的Logo处的启动消息
    public static String activity_logo_changed = "android.intent.action.LOGO_CHANGED";
    //Activity加载桌面首面的消息
    public static String activity_desktop_changed = "android.intent.action.DESKTOP_CHANGED"; 
    //Activity激活交互
    public static String activity_is_alive = "android.intent.action.ACTIVIT.ALIVE";
    //Activity激活屏幕操作
    public static String activity_touch = "android.intent.action.ACTIVIT.TOUCH";
    //重启设备
    public static String activity_app_boot_completed = "android.intent.action.APP_BOOT_COMPLETED";
    //发布统计
    public static String action_report_statistic = "cc.zaldelio.adpublish.REPORT_STATISTIC";
	
	/**
	 * Returns the id of a string resource by name, or 0 when neither field is set or no such
	 * resource exists.
	 */
	public static int getResource(String name)
	{
		int result =0;
		if(activity!=null) {
			Context ctx = activity.getBaseContext();
			result = activity.getResources().getIdentifier(name, "string", ctx.getPackageName());
		}
		else if(context!=null)
			result = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return result;
	}
	
	public static Context getContext()
	{
		if(activity!=null)
			return activity.getApplicationContext();
		else if(context!=null)
			return context.getApplicationContext();
		else
			return null;	
	}
	
	public static boolean isIp(String ip) {
		String trim = ip.trim();
		boolean validate = trim.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
    	if(validate) {
    		// The dot is escaped because split takes a regex.
    		String[] split = trim.split("\\.");
    		return 
    			Integer.parseInt(split[0])<=255&&
    			Integer.parseInt(split[1])<=255&&
    			Integer.parseInt(split[2])<=255&&
    			Integer.parseInt(split[3])<=255;
    	}
    	return false;
    }
	
	public static long now()
	{
		return new Date().getTime();
	}
	
	/**
	 * A null array gives false; target is compared with equals, so it must be non-null once the
	 * array has elements.
	 */
	public static boolean checkExistInArray(String target, String[] array)
	{
		boolean result = false;
		if(array!=null)
		for(String a:array)
		{
			if(target.equals(a))
			{
				result = true;
				break;
			}
		}
		return result;
	}
	
	public static void sleep(int time)
	{
		try{
			Thread.sleep(time);
		}catch(Exception e)
		{
			// An interruption is logged and swallowed, so the call may return before time
			// milliseconds have passed.
			Log.e("sleep", e.toString());
		}
	}
	
	/**
	 * An empty string counts as missing, so ("", "x") and (null, "x") both give "x".
	 */
	public static String getNotNullString(String src, String def)
	{
		if(src!=null&&!src.isEmpty())
			return src;
		else
			return def;
	}
	
	
	public static String getAppPackageName()
	{
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		ComponentName cn = null;
		// Only the first task, the one in front, is requested and read.
		List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
	    cn = runningTasks.get(0).topActivity;
		Log.e("appdebug", "当前应用:"+cn.getPackageName());
		return cn.getPackageName();
	}
	
	public static String getForegroundActivity(){
		ActivityManager am = (ActivityManager) context.getSystemService (Context.ACTIVITY_SERVICE);  
		List<ActivityManager.RunningTaskInfo> info = am.getRunningTasks(1);
		if (info != null && info.size() > 0) {
            return info.get(0).topActivity.getClassName();  
        } else {
            // An empty string signals that no task info was returned.
            return "";  
        }  
	}
}
