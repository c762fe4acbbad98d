/*
 * Drives one board's power, install and screenshot operations through the TvInterfaceClient
 * singleton, fetched with getInstance() inside each method rather than held in a field. Power
 * timing arrives in powerTimer as a single Integer boot time. The list-based addPowerTimer only
 * picks the next timer with getNextTimer and passes it on. Screenshots come back from the client
 * as a Bitmap and are compressed into Parameters.screenshotDir under a timestamped name; the path
 * is returned, or null on any exception.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.graphics.Bitmap;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.ImageFactory;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;

import com.zvt.sdk.TvInterfaceClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class JinDaRon352Executor extends BaseExecutor {
	public JinDaRon352Executor(){
		 
	}

	 
	
	 
	@Override
	public void shutdown(Context context) {
		TvInterfaceClient sdk=TvInterfaceClient.getInstance();
		sdk.poweroff();
	}

	@Override
	public void reboot(Context context) {
		TvInterfaceClient sdk=TvInterfaceClient.getInstance();
		sdk.restart();
	}

	public void addPowerTimer(Context context, TimerParamBean paramBean) {
		
	}
	
	@Override
	public void addPowerTimer(Context context, List<AdTimedtask> tasks) {
		// Null or empty lists return before getNextTimer runs, so getNextTimer is never called
		// with an empty list.
		if(tasks==null||tasks.isEmpty()){
			return;
		}
		
		// getNextTimer reduces the whole list to one TimerParamBean, which is forwarded to the
		// overload that takes a bean.
		TimerParamBean paramBean=this.getNextTimer(tasks);
		this.addPowerTimer(context,paramBean);
	}
	
	
	@Override
	public void powerTimer(Object param) {
		// param must be an Integer. Any other type throws ClassCastException and null throws
		// NullPointerException here, before the try, so both reach the caller instead of the log.
		int time=(Integer)param;
    	
    	try{
    		TvInterfaceClient sdk=TvInterfaceClient.getInstance();
    		// Boot time is set before the shutdown time. An exception from either call is only
    		// logged, so if the second call fails the first stays applied.
    		sdk.setTimingBootTime(time); //开机时间
    		sdk.setTimingShutdownTime(5000); //设置定时关机时间 
    	}catch(Exception ex){
    		Log.e("JinDaRonExecutor", "addPowerTimer"+ex.getMessage());
    	}
	}
	
	@Override
	public void clearPowerTimer(Context context, List<AdTimedtask> adTimedtasks) {

	}

	@Override
	public void installApk(Context context, String filepath) {
		TvInterfaceClient sdk=TvInterfaceClient.getInstance();
		sdk.installPackage(filepath);
		
	}


	@Override
	public String takeScreenShot(Context context) {
		 
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		// Names have one-second resolution, so two captures within the same second get the same
		// file name.
		String imagename=format.format(new Date())+".png";
		 
		 String destinationpath = Parameters.screenshotDir + "/" + imagename;
		 try
		 {
			 TvInterfaceClient sdk=TvInterfaceClient.getInstance();
			 Bitmap bitmap=sdk.screenShot();	 
			 
			 new ImageFactory().compressAndGenImage(bitmap, destinationpath,200,true);		 
			 return destinationpath;
		 }
		catch(Exception ex)
         {
			 Log.e("JinDaRon352Executor", "JinDaRon352Executor.takeScreenShot---"+ex.getMessage());        
	         ex.printStackTrace();
	         // A null return tells the caller the capture or compression failed.
	         return null;
         }
        
	}


	@Override
	public String getUsbPath(String path) {
		// Defers to BaseExecutor's mapping, where several sibling executors return the path
		// unchanged.
		return super.getUsbPath(path);
	}
	
}
