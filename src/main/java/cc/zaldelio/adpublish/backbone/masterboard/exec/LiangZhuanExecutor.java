/*
 * Uses the Lztek toolkit for hard shutdown, hard reboot, application install and a power-on alarm,
 * creating a Lztek instance from a Context in each call. Screenshots and USB path mapping fall
 * back to BaseExecutor.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;

import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;

import com.lztek.toolkit.Lztek;

import java.util.List;

public class LiangZhuanExecutor extends BaseExecutor {
	public LiangZhuanExecutor() {

	}


	@Override
	public void shutdown(Context context) {
		
		Lztek myLztek=Lztek.create(context);
		myLztek.hardShutdown();

	}

	@Override
	public void reboot(Context context) {
		
		Lztek myLztek=Lztek.create(context);
		myLztek.hardReboot();

	}

	@Override
	public void addPowerTimer(Context context, List<AdTimedtask> tasks) {

	}
	

	public void flushPowerTimer(Context context, AdTimedtask timedtask,int timernum) {


	}
	
	@Override
	public void clearPowerTimer(Context context, List<AdTimedtask> adTimedtasks) {

	}

	@Override
	public void powerTimer(Object param) {
		 	// param must be an Integer. powerTimer receives no Context, so the Lztek instance is
		 	// built from AppUtil.getContext() instead.
		 	int time=(Integer)param;
	    	Lztek lztek=Lztek.create(AppUtil.getContext());
	    	lztek.alarmPoweron(time);
	}

	@Override
	public void installApk(Context context, String filepath) {
		Lztek myLztek = Lztek.create(context);  
		// The path goes straight to Lztek; no result is returned to the caller.
		myLztek.installApplication(filepath);
		
	}

	@Override
	public String takeScreenShot(Context context) {
		return super.takeScreenShot(context);
	}


	@Override
	public String getUsbPath(String path) {
		return super.getUsbPath(path);
	}
}
