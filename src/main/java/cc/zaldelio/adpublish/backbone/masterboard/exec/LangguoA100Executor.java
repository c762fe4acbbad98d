/*
 * Carries out power, schedule, install and screenshot commands through SystemHelper,
 * RtcTimerHelper and AppCommHelper, creating a new helper object in each call. addPowerTimer reads
 * the openTime and closeTime Calendars from getTimerTaskParam. It passes each one to
 * RtcTimerHelper as year, 1-based month, day, hour and minute with a trailing true.
 * clearPowerTimer repeats both calls with fixed values and false. Screenshots return as a Bitmap
 * that is compressed into a timestamped file.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.graphics.Bitmap;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.ImageFactory;

import com.talrarex.sdk4.appcomm.AppCommHelper;
import com.talrarex.sdk4.rtctimer.RtcTimerHelper;
import com.talrarex.sdk4.system.SystemHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class LangguoA100Executor  extends BaseExecutor {
	public LangguoA100Executor() {

	}


	@Override
	public void shutdown(Context context) {
		SystemHelper systemHelper=new SystemHelper();
		systemHelper.powerOff();
	}

	@Override
	public void reboot(Context context) {
		
		SystemHelper systemHelper=new SystemHelper();
		systemHelper.reboot();

	}

	@Override
	public void addPowerTimer(Context context, List<AdTimedtask> tasks) {
		if(tasks==null||tasks.isEmpty()){
			return;
		}
		
		try{
			
			// A missing key yields a null Calendar. The exception from reading it is caught and
			// logged, so neither time is set.
			Map<String,Calendar> mapPower=getTimerTaskParam(tasks);
			Calendar calendarClose=mapPower.get("closeTime");
			Calendar calendarOpen=mapPower.get("openTime");
			RtcTimerHelper rtcTimerHelper = new RtcTimerHelper();
        	 
			// The on time is set before the off time. If setPowerOnTime throws, setPowerOffTime is
			// skipped and only the log records it.
			rtcTimerHelper .setPowerOnTime(calendarOpen.get(Calendar.YEAR),calendarOpen.get(Calendar.MONTH)+1,calendarOpen.get(Calendar.DAY_OF_MONTH),
					calendarOpen.get(Calendar.HOUR_OF_DAY),calendarOpen.get(Calendar.MINUTE), true);  //设置上电时间 	
			rtcTimerHelper .setPowerOffTime( calendarClose.get(Calendar.YEAR), calendarClose.get(Calendar.MONTH)+1,calendarClose.get(Calendar.DAY_OF_MONTH),
					 calendarClose.get(Calendar.HOUR_OF_DAY),calendarClose.get(Calendar.MINUTE), true);  //设置关机时间
        }catch(Exception ex){
       Log.e("LangguoA100Executor", "addPowerTimer ---"+ex.getMessage());
		}
	}

	@Override
	public void clearPowerTimer(Context context, List<AdTimedtask> adTimedtasks) {
		RtcTimerHelper rtcTimerHelper = new RtcTimerHelper();
		// 05 is an octal literal equal to 5. These fixed values differ from addPowerTimer in the
		// final false argument.
		rtcTimerHelper .setPowerOnTime(2021,8,10, 13, 05, false);
		rtcTimerHelper .setPowerOffTime(2021,8,10, 13, 05, false);
	}

	@Override
	public void installApk(Context context, String filepath) {
		AppCommHelper apkHelper=new AppCommHelper();
		// Hands the path to AppCommHelper's silent install with true as the second argument;
		// nothing is returned or checked here.
		apkHelper.silentInstallAppStart(filepath, true);
	}

	@Override
	public String takeScreenShot(Context context) {
		
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		String imagename=format.format(new Date())+".png";
		 
		 // Timestamp names have one-second resolution, so captures within the same second share a
		 // file.
		 String destinationpath = Parameters.screenshotDir + "/" + imagename;
		 try
		 {
			 SystemHelper sdk=new SystemHelper();
			 //获取截屏图片，返回的是Bitmap
			 Bitmap bitmap=sdk.screenShot();	 
			 
			 new ImageFactory().compressAndGenImage(bitmap, destinationpath,200,true);		 
			 return destinationpath;
		 }
		catch(Exception ex)
        {
			 Log.e("LangguoA100Executor", "LangguoA100Executor.takeScreenShot---"+ex.getMessage());        
	         ex.printStackTrace();
	         // A null return tells the caller the capture or compression failed.
	         return null;
        }
	
	}


	@Override
	public String getUsbPath(String path) {
		// Returns the path with no mapping.
		return path;
	}
}
