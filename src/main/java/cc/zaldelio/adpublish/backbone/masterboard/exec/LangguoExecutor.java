/*
 * Issues power, schedule, install and screenshot commands to a board as broadcast Intents. Setting
 * a schedule uses the setpoweronoff action with both time arrays and enable true. Clearing uses a
 * separate clearpoweronoff action with no extras. A screenshot waits 10 s after the capture
 * broadcast, then compresses the fixed file screenshot.png under Parameters.sdcard into a
 * timestamped file in Parameters.screenshotDir.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.ImageFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class LangguoExecutor extends BaseExecutor {
	public LangguoExecutor() {

	}


	@Override
	public void shutdown(Context context) {
		
        context.sendBroadcast(new Intent("android.intent.action.shutdown"));

	}

	@Override
	public void reboot(Context context) {
		
        context.sendBroadcast(new Intent("android.intent.action.reboot"));

	}

	@Override
	public void addPowerTimer(Context context, List<AdTimedtask> tasks) {
		if(tasks==null||tasks.isEmpty()){
			return;
		}
		
		try{
			
			// A missing openTime or closeTime leads to a caught exception, and no broadcast is
			// sent.
			Map<String,Calendar> mapPower=getTimerTaskParam(tasks);
			Calendar calendarClose=mapPower.get("closeTime");
			Calendar calendarOpen=mapPower.get("openTime");
			Intent intent = new Intent("android.intent.action.setpoweronoff");
        	// Each array is year, month, day, hour, minute; the +1 maps the zero-based
        	// Calendar.MONTH onto 1 to 12.
        	int[] on = new int[]{calendarOpen.get(Calendar.YEAR), calendarOpen.get(Calendar.MONTH)+1,calendarOpen.get(Calendar.DAY_OF_MONTH),
        			calendarOpen.get(Calendar.HOUR_OF_DAY),calendarOpen.get(Calendar.MINUTE)};
        	int[] off = new int[]{calendarClose.get(Calendar.YEAR), calendarClose.get(Calendar.MONTH)+1,calendarClose.get(Calendar.DAY_OF_MONTH),
        			calendarClose.get(Calendar.HOUR_OF_DAY),calendarClose.get(Calendar.MINUTE)};
        	intent.putExtra("timeon", on);
        	intent.putExtra("timeoff", off);
        	intent.putExtra("enable", true);
        	context.sendBroadcast(intent);
        }catch(Exception ex){
       Log.e("LangguoExecutor", "addPowerTimer ---"+ex.getMessage());
		}
	}

	@Override
	public void clearPowerTimer(Context context, List<AdTimedtask> adTimedtasks) {
		// Clearing sends only the action name, without time arrays or an enable flag.
		Intent intent = new Intent("android.intent.action.clearpoweronoff");
		context.sendBroadcast(intent);
	}

	@Override
	public void installApk(Context context, String filepath) {
		Intent intent = new Intent("com.android.lango.installapp");
        intent.putExtra("apppath", filepath);
        context.sendBroadcast(intent);
	}

	@Override
	public String takeScreenShot(Context context) {
		context.sendBroadcast(new Intent("android.intent.action.screencap"));
		// Blocks the calling thread for 10 s after the capture broadcast before the file is read.
		AppUtil.sleep(10000);
		ImageFactory imageFactory=new ImageFactory();
		
		// A fixed path is read here, not the newest file in a directory scan as in
		// Langguo358Executor.
		String imagePath = Parameters.sdcard+"/screenshot.png";
		 String imagename=new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date())+".png";
		 
		 String destinationpath = Parameters.screenshotDir + "/" + imagename;
        
        try {
        	imageFactory.compressAndGenImage(imagePath, destinationpath,400,true);
		}catch(Exception e) {
			Log.e("LangguoExecutor", e.getMessage(),e);
			e.printStackTrace();
			// Failure returns an empty string, while the Bitmap-based executors return null.
			return "";
		}
		return destinationpath;
	}


	@Override
	public String getUsbPath(String path) {
		return path;
	}
}
