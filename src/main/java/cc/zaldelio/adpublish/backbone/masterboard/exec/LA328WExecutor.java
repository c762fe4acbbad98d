/*
 * Controls a board purely through broadcast Intents: fixed actions for shutdown and reboot, and
 * two separate schedule broadcasts for power-on and power-off times. The two Calendars come from
 * getTimerTaskParam, inherited from BaseExecutor, under the keys openTime and closeTime. Each is
 * flattened into a five-int array. Install and screenshot fall back to BaseExecutor, and USB paths
 * pass through unchanged.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class LA328WExecutor  extends BaseExecutor {
	public LA328WExecutor() {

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
		// A null or empty list sends no broadcast at all.
		if(tasks==null||tasks.isEmpty()){
			return;
		}
		
		try{
			
			// If either key is absent its Calendar is null. The NullPointerException from reading
			// it is caught below, before either broadcast is sent.
			Map<String,Calendar> mapPower=getTimerTaskParam(tasks);
			Calendar calendarClose=mapPower.get("closeTime");
			Calendar calendarOpen=mapPower.get("openTime");
			
    		//设置开机时间
    		int[] onTime = new int[]{
    				calendarOpen.get(Calendar.YEAR),
    				calendarOpen.get(Calendar.MONTH)+1,
                    calendarOpen.get(Calendar.DAY_OF_MONTH),
                    calendarOpen.get(Calendar.HOUR_OF_DAY),
                    calendarOpen.get(Calendar.MINUTE)
    				 };

        	//设置关机时间
        	int[] offTime = new int[]{
        			 calendarClose.get(Calendar.YEAR),
        			 calendarClose.get(Calendar.MONTH)+1,
                     calendarClose.get(Calendar.DAY_OF_MONTH),
                     calendarClose.get(Calendar.HOUR_OF_DAY),
                     calendarClose.get(Calendar.MINUTE)
        			 };

    		// The power-on broadcast goes out first, under the extra timeon. The power-off
    		// broadcast follows as a separate Intent under timeoff.
    		Intent onIntent  = new Intent("android.intent.action.schedulepoweron");
    		onIntent.putExtra("timeon", onTime);
    		context.sendBroadcast(onIntent);

    		Intent offIntent  = new Intent("android.intent.action.schedulepoweroff");
    		offIntent.putExtra("timeoff", offTime);
    		context.sendBroadcast(offIntent); 
    			 
        }catch(Exception ex){
	       Log.e("LA328WExecutor", "addPowerTimer ---"+ex.getMessage());
		}
	}

	@Override
	public void clearPowerTimer(Context context, List<AdTimedtask> adTimedtasks) {

	}

	@Override
	public void installApk(Context context, String filepath) {
		// Defers to BaseExecutor.
		super.installApk(context,filepath);
	}

	@Override
	public String takeScreenShot(Context context) {
		return super.takeScreenShot(context);
	}


	@Override
	public String getUsbPath(String path) {
		// Returns the path with no mapping.
		return path;
	}
}
