/*
 * Drives a board through two channels: MCU commands through the shared QiYiMcuUtil.gMcuSDK, and
 * broadcast Intents for reboot, install and screen capture. powerTimer sends an ordered MCU
 * sequence. It syncs the clock from getCurrentTimeByte, sets the day and week mode, stores the
 * power-on time from getOnTimeByte, and then sends the power-off command, sleeping 800 ms after
 * each of the first three steps. Both byte builders turn each decimal digit of a time string into
 * one byte. A screenshot is captured by broadcast to a temp path, awaited for 10 s, then
 * compressed into Parameters.screenshotDir.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.ApkUtil;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.ImageFactory;
import cc.zaldelio.adpublish.backbone.utils.QiYiMcuUtil;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;

import com.elvoro.sdk.McuSDK;
import com.elvoro.sdk.internal.McuService;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class QiYiA40Executor extends BaseExecutor {
	public QiYiA40Executor(){
		 
	}

	 
	
	 
	@Override
	public void shutdown(Context context) {
		// The MCU SDK is a static shared through QiYiMcuUtil, so the Context goes unused.
		QiYiMcuUtil.gMcuSDK.getMcuService().qiyi_SendPowerOffCmd(McuService.DEVICE.MCU1);
	}

	@Override
	public void reboot(Context context) {
		Intent intent = new Intent("com.intent.ops.reboot");	 
	    context.sendBroadcast(intent);
	}
	
	  
    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> tasks) {
       if(tasks==null||tasks.isEmpty())
       {
    	   return;
       }
       // A non-empty list is forwarded to the three-argument overload with isRestart set to true.
       addPowerTimer(context, tasks,true);

    }
    
    public void addPowerTimer(Context context, List<AdTimedtask> tasks, boolean isRestart) {

    }

    /**
     * The start and end clocks are hour:minute strings split on ':'. Any exception stops the rest
     * of the sequence and is only logged, so earlier MCU commands may already have been applied.
     */
    public void powerTimer(Context context, TimerParamBean paramBean){

        try
        {
            String startTime = paramBean.getStartClock();
            String closeTime = paramBean.getEndClock();
            // The clock sync goes first. Each sleep holds back the next MCU command by 800 ms.
            QiYiMcuUtil.gMcuSDK.getMcuService().qiyi_SendInitRtcTimeAndData(McuService.DEVICE.MCU1, getCurrentTimeByte());
            Thread.sleep(800);

            //设置工作日 周末
            byte[] dayAndWeekSet = new byte[1];
            dayAndWeekSet[0] = (byte) 1;//0表示周末关机  1表示周一至周五

            QiYiMcuUtil.gMcuSDK.getMcuService().qiyi_SendDayAndWeekSet(McuService.DEVICE.MCU1, dayAndWeekSet);
            Thread.sleep(800);

            //设置开机时间
            byte[] systemSetMcuPowerOnTime = getOnTimeByte(startTime, closeTime);
            // getOnTimeByte picks today or tomorrow from the two clocks, so the stored power-on
            // time is the next start after this call.
            QiYiMcuUtil.gMcuSDK.getMcuService().qiyi_SystemSetMcuPowerOnTime(McuService.DEVICE.MCU1, systemSetMcuPowerOnTime);
            Thread.sleep(800);
            //设置关机时间
            QiYiMcuUtil.gMcuSDK.getMcuService().qiyi_SendPowerOffCmd(McuService.DEVICE.MCU1);
        }
        catch(Exception ex)
        {
            Log.e("QiYiExecutor", "addPowerTimer"+ex.getMessage());
        }

    }

    /**
     * Builds the MCU real-time payload as yyMMdd, then weekday 1 (Monday) to 7 (Sunday), then
     * HHmm. On a Monday at 09:05 the string is the six date digits, then 1, then 0905, giving 11
     * bytes that end in 1,0,9,0,5.
     */
    public byte[] getCurrentTimeByte() {
        SimpleDateFormat sdfy = new SimpleDateFormat("yy");
        SimpleDateFormat sdfM = new SimpleDateFormat("MM");
        SimpleDateFormat sdfD = new SimpleDateFormat("dd");

        Calendar calendar=Calendar.getInstance();
        // Equivalent to HOUR_OF_DAY, 0–23. Hour and minute are padded to two digits, so 9:05 encodes
        // as 0,9,0,5 and the array length stays fixed.
        String h = calendar.get(Calendar.AM_PM)==0?String.valueOf(calendar.get(Calendar.HOUR)):String.valueOf(calendar.get(Calendar.HOUR)+12);
        String min = String.valueOf(calendar.get(Calendar.MINUTE));
        if(h.length()<2) h = "0"+h;
        if(min.length()<2) min = "0"+min;
        String s = sdfy.format(calendar.getTime())+sdfM.format(calendar.getTime())+sdfD.format(calendar.getTime());//实时日期

        int weekNum = calendar.get(Calendar.DAY_OF_WEEK);//日期为第几周
        String sz = h+min;
        // Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7. This switch shifts it to Monday=1
        // through Sunday=7.
        switch(weekNum){
            case 1 : weekNum=7; break;//周日
            case 2 : weekNum=1; break;//周一
            case 3 : weekNum=2; break;
            case 4 : weekNum=3; break;
            case 5 : weekNum=4; break;
            case 6 : weekNum=5; break;
            case 7 : weekNum=6; break;//周六 = 6
            default :  weekNum=0;
        }


        String values = s+weekNum+sz;

        byte[] systemSetRealTime = new byte[values.length()];
        for(int i=0;i<values.length();i++){

            Character c = values.charAt(i);
            // Each character becomes its digit value 0 to 9; a non-digit character would throw
            // NumberFormatException.
            byte b = Byte.parseByte(c.toString());
            systemSetRealTime[i] = b;
        }
        return systemSetRealTime;
    }

    /**
     * Builds the power-on payload as day of month dd, weekday 1 to 7, then startTime's hour and
     * minute text as written. The date moves to tomorrow when the start clock is earlier than the
     * close clock; hours are compared first, and minutes only when the hours are equal. Example:
     * start 08:30, close 22:00, today Wednesday the 15th gives "16"+"4"+"0830", which becomes
     * bytes 1,6,4,0,8,3,0. Start 23:00 with close 22:00 stays on today.
     */
    public byte[] getOnTimeByte(String startTime,String closeTime) throws ParseException {

        SimpleDateFormat sdfD = new SimpleDateFormat("dd");
        Calendar calendarOn=Calendar.getInstance();

        // Both clocks need a ':' followed by a numeric minute. Otherwise the index or parse
        // exception reaches powerTimer's catch.
        String[] times2 = closeTime.split(":");
        String[] times1 = startTime.split(":");
        if(Integer.parseInt(times1[0])==Integer.parseInt(times2[0])){
            if(Integer.parseInt(times1[1])<Integer.parseInt(times2[1])){
                calendarOn.add(Calendar.DATE, 1);
            }
        }else{
            if(Integer.parseInt(times1[0])<Integer.parseInt(times2[0])){
                calendarOn.add(Calendar.DATE, 1);
            }
        }

        String s1 = sdfD.format(calendarOn.getTime());//开机时间
        int weekNum1 = calendarOn.get(Calendar.DAY_OF_WEEK);//日期为第几周

        switch(weekNum1){
            case 1 : weekNum1=7; break;//周日
            case 2 : weekNum1=1; break;//周一
            case 3 : weekNum1=2; break;
            case 4 : weekNum1=3; break;
            case 5 : weekNum1=4; break;
            case 6 : weekNum1=5; break;
            case 7 : weekNum1=6; break;//周六 = 6
            default :  weekNum1=0;
        }

        // Digits are copied exactly as written, so "8:30" yields one byte fewer than "08:30".
        String s2 = startTime.split(":")[0]+startTime.split(":")[1];
        String onTimeValues = s1 + weekNum1 +  s2  ;

        byte[] systemSetPowerOnTime = new byte[onTimeValues.length()];
        for(int i=0;i<onTimeValues.length();i++){

            Character c = onTimeValues.charAt(i);
            byte b = Byte.parseByte(c.toString());
            systemSetPowerOnTime[i] = b;
        }
        return systemSetPowerOnTime;
    }
	
	@Override
	public void clearPowerTimer(Context context, List<AdTimedtask> adTimedtasks) {


	}

	@Override
	public void installApk(Context context, String filepath) {
		 // The package name is read from the APK file. A null map or a missing "package" entry
		 // throws here, outside any try.
		 Map map = ApkUtil.readAPK(filepath);
	        Intent intent = new Intent("com.intent.ops.apk.install");
	        intent.putExtra("pkg", map.get("package").toString());
	        intent.putExtra("path", filepath);
	        context.sendBroadcast(intent);
	}


	@Override
	public String takeScreenShot(Context context) {
		
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		String imageName =format.format(new Date())+".png";
		 
		// The capture is written to a temp subfolder first, and the compressed result goes to the
		// final path.
		String destinationPathTmp = Parameters.screenshotDir + "/temp/" + imageName;
        String destinationPath = Parameters.screenshotDir + "/" + imageName;
		 try
        {
	        Intent intentCap = new Intent("com.intent.ops.screen.capture");
	        intentCap.putExtra("path", destinationPathTmp);
	        context.sendBroadcast(intentCap);
	        // The broadcast returns at once. This 10 s sleep blocks the caller before the temp
	        // file is checked.
	        AppUtil.sleep(10000);
	        File fileTemp=new File(destinationPathTmp);
	        if(!fileTemp.exists()){
	        	// If no file exists at the temp path after the wait, null is returned without
	        	// compressing.
	        	return null;
			}

	        boolean createThumbnail = true;
	        new ImageFactory().compressAndGenImage(destinationPathTmp, destinationPath,200,createThumbnail);

	        return destinationPath;
        }
		catch(Exception ex)
        {
           Log.e("BaseExecutor", "BaseExecutor.takeScreenShot---"+ex.getMessage());

            ex.printStackTrace();
            return null;
        }

	}



	@Override
	public String getUsbPath(String path) {
		// Returns the path with no mapping.
		return path;
	}

}
