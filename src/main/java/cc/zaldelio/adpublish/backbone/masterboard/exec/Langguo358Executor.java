/*
 * Runs a board's power, install and screenshot commands as broadcast Intents, and gets the
 * screenshot back through the filesystem. A single setpoweronoff action both sets and clears the
 * schedule: enable is true when setting from getTimerTaskParam's openTime and closeTime Calendars,
 * and false when clearing. Capture is asynchronous. The broadcast is sent and the thread sleeps 10
 * s. The last file found under Parameters.sdcard is then checked for age, compressed into
 * Parameters.screenshotDir, and the source is deleted.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.FileUtil;
import cc.zaldelio.adpublish.backbone.utils.ImageFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class Langguo358Executor  extends BaseExecutor {
	public Langguo358Executor() {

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
			
			// A missing openTime or closeTime leaves a null Calendar. The resulting exception is
			// caught and logged, and no broadcast is sent.
			Map<String,Calendar> mapPower=getTimerTaskParam(tasks);
			Calendar calendarClose=mapPower.get("closeTime");
			Calendar calendarOpen=mapPower.get("openTime");
			Intent intent = new Intent("android.intent.action.setpoweronoff");
        	// Each array is year, month, day, hour, minute; the +1 turns the zero-based
        	// Calendar.MONTH into 1 to 12.
        	int[] on = new int[]{calendarOpen.get(Calendar.YEAR), calendarOpen.get(Calendar.MONTH)+1,calendarOpen.get(Calendar.DAY_OF_MONTH),
        			calendarOpen.get(Calendar.HOUR_OF_DAY),calendarOpen.get(Calendar.MINUTE)};
        	int[] off = new int[]{calendarClose.get(Calendar.YEAR), calendarClose.get(Calendar.MONTH)+1,calendarClose.get(Calendar.DAY_OF_MONTH),
        			calendarClose.get(Calendar.HOUR_OF_DAY),calendarClose.get(Calendar.MINUTE)};
        	// Both time arrays and the enable flag travel in one Intent, unlike LA328WExecutor's
        	// two broadcasts.
        	intent.putExtra("timeon", on);
        	intent.putExtra("timeoff", off);
        	intent.putExtra("enable", true);
        	context.sendBroadcast(intent);
        }catch(Exception ex){
       Log.e("Langguo358Executor", "addPowerTimer ---"+ex.getMessage());
		}
	}

	@Override
	public void clearPowerTimer(Context context, List<AdTimedtask> adTimedtasks) {
		Intent intent = new Intent("android.intent.action.setpoweronoff");
    	// 07 is a Java octal literal equal to 7. The arrays keep addPowerTimer's five-field
    	// layout; only enable=false differs.
    	int[] on = new int[]{2018, 07,28, 0, 0};
    	int[] off = new int[]{2018, 07,28, 0, 0};
    	intent.putExtra("timeon", on);
    	intent.putExtra("timeoff", off);
    	intent.putExtra("enable", false);
    	context.sendBroadcast(intent);
	}

	@Override
	public void installApk(Context context, String filepath) {
		// Fire-and-forget broadcast with the file path in apppath; no install result comes back to
		// this method.
		Intent apkintent = new Intent("com.android.lango.installapp");
        apkintent.putExtra("apppath", filepath);
        context.sendBroadcast(apkintent);
	}

	@Override
	public String takeScreenShot(Context context) {
		String sourceImg="";
		context.sendBroadcast(new Intent("android.intent.action.screencap"));
		
		// sendBroadcast returns at once, so this sleep blocks the calling thread for 10 s before
		// the directory is scanned.
		AppUtil.sleep(10000);
		
		String strDirectory = Parameters.sdcard;
		List<String> files=new ArrayList<String>();		
		// FileUtil.getFiles fills the list in place, and the last entry it adds is taken as the
		// capture.
		FileUtil.getFiles(strDirectory,files);
		if(files.size()>0){
			//取最新的
			sourceImg=files.get(files.size()-1);
			File filesource=new File(sourceImg);
			if(filesource!=null&&filesource.exists()){
				long duration=System.currentTimeMillis()-filesource.lastModified();
				// Only a file modified less than 15 s ago is accepted. With the 10 s sleep, a file
				// written just after the broadcast is about 10 s old and passes. An older image
				// left on the card fails, and the method falls through to return an empty string.
				if(duration<15000){
					 ImageFactory imageFactory=new ImageFactory();
					 String destinationpath = sourceImg;
					 
					 String absolurePath=filesource.getAbsolutePath();
					 // The compressed copy keeps the source's file name but is written under
					 // Parameters.screenshotDir.
					 destinationpath = Parameters.screenshotDir + "/" + filesource.getName();
		        	 try {
						imageFactory.compressAndGenImage(absolurePath, destinationpath, 400, true);
						File fileabsolure=new File(absolurePath);
			        	if(fileabsolure.exists()){
			        		// The source is deleted only after compression succeeds. On failure it
			        		// is kept and its own path is returned, so a caller may receive an
			        		// uncompressed file in the source directory.
			        		fileabsolure.delete();
			        	}
					} catch (Exception e) {
						e.printStackTrace();
						Log.e("screenshot", e.getMessage(),e.getCause());
						return absolurePath;
					}
		        	return destinationpath;
				}
			}
		}
		
		// An empty string means no file was found or none was recent enough.
		return "";
		
	}


	@Override
	public String getUsbPath(String path) {
		return path;
	}
}
