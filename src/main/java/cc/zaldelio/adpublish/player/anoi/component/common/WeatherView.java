/*
 * Program weather view that inflates its layout in start, not in a constructor, then shows the
 * city, the temperature range and a day or night picture. start uses cached system parameters when
 * their date is today or later, otherwise fetches on a worker thread, and then starts a monitor
 * thread that fetches again at midnight. Every path fills the shared string fields and sends
 * message 0, and the weakly bound handler calls handle on the thread that built the view. destroy
 * stops the monitor and clears queued messages.
 */
package cc.zaldelio.adpublish.player.anoi.component.common;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.utils.CommonUtil;
import cc.zaldelio.adpublish.player.bean.SystemParamsBean;
import cc.zaldelio.adpublish.player.ctrl.ctrls.HandlerViewImpl;
import cc.zaldelio.adpublish.player.manager.SettingManager;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description: 节目中天气组件的视图
 */
public class WeatherView extends RelativeLayout implements HandlerViewImpl {
	
	private View mView = null;
	//天气图片
	private ImageView imageView;
	//城市名
	private TextView cityView;
	//温度
	private TextView textView;
	/**
	 * Written by start, by the fetch thread and by the monitor thread.
	 */
	private SystemParamsBean systemParamsBean;
	private Context mContext;
	/**
	 * Created in both constructors, so start and destroy can use it however the view was built.
	 */
	private final Handler mHandler;
	/**
	 * start closes any earlier monitor before storing a new one here.
	 */
	private MonitorDateChangeThread thread;
	
	/**
	 * Null until weather arrives; handle returns at once while it is null.
	 */
	String city;
	private String dayWeatherPic;
	private String nightWeatherPic;
	String dayWeather;
	String nightWeather;
	String dayTemperature;
	String nightTemperature;

	public WeatherView(Context context) {
		super(context);
		this.mContext = context;
		mHandler = new MyHandler(this);
	}
	
	public WeatherView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		mHandler = new MyHandler(this);
	}
	
	@Override
	public void handle() {
		if(city == null) return;
		try {
			Date date =  new Date();
			int hour = date.getHours();
			
			// Hours 6 through 18 pick the day picture; 19 through 5, the night one.
			Uri uri = Uri.parse((hour >= 6 && hour <= 18)? dayWeatherPic : nightWeatherPic);
			Glide.with(mContext).load(uri).centerCrop()
					.into(imageView);
			
			// Both texts are set to 24 px on each update; nothing else in this view sets a text
			// size.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
			cityView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
			String temperature = dayTemperature + " ~ " + nightTemperature;
			
			cityView.setText(city);
			textView.setText(temperature);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Must run before handle can show anything, because the views are inflated and looked up here.
	 */
	public void start(){
		this.systemParamsBean = SettingManager.getSystemParams(false);

		try {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// With this view as root and attaching on, inflate returns this view, so the lookups
			// search its new children.
			mView = inflater.inflate(R.layout.weather, this);
			imageView = mView.findViewById(R.id.weatherPic);
			textView = mView.findViewById(R.id.weatherWord);
			cityView = mView.findViewById(R.id.city);
			
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String today = dateFormat.format(new Date());
			
			// Zero-padded year-month-day strings compare in date order, so an empty date or one
			// before today fetches anew.
			if (systemParamsBean.getWeatherDate().isEmpty() 
					|| (systemParamsBean.getWeatherDate().compareTo(today) < 0)) {			//请求最新的天气信息
				// The worker only sets fields and posts; view updates stay in handle on the
				// handler's thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						
						systemParamsBean = SettingManager.getDesktopParamsWithNewWeather();
						
						String[] weathers = systemParamsBean.getWeather().split(",");
						// This path applies data only when the split gives at least seven fields.
						// With fewer, nothing is shown. The cached path below indexes
						// seven.
						if(weathers.length >= 7) {
							dayWeatherPic = weathers[0];
							nightWeatherPic = weathers[1];
							city = weathers[2];
							dayWeather = weathers[3];
							nightWeather = weathers[4];
							dayTemperature = weathers[5];
							nightTemperature = weathers[6];
							
							mHandler.sendEmptyMessage(0);
						}
					}
				}).start();
			}else {			//使用缓存的天气信息
				String [] weathers = systemParamsBean.getWeather().split(",");
				dayWeatherPic = weathers[0];
				nightWeatherPic = weathers[1];
				city = weathers[2];
				dayWeather = weathers[3];
				nightWeather = weathers[4];
				dayTemperature = weathers[5];
				nightTemperature = weathers[6];
				mHandler.sendEmptyMessage(0);
			}
			// close only raises the old monitor's flag; that thread leaves its loop at its next
			// check, after its current sleep.
			if (thread != null) {
				thread.close();
			}
			thread = new MonitorDateChangeThread();
			thread.start();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Checks the clock about every 55 seconds and fetches when it reads 00:00. A step shorter than
	 * a minute cannot skip that minute, but may see it twice, for example at 00:00:02 and again
	 * near 00:00:57, giving two fetches.
	 */
	public class MonitorDateChangeThread extends Thread {
		private boolean stopFlag = false;
		
		public void close() {
			stopFlag = true;
		}
		
		@Override
		public void run() {
			while (stopFlag != true) {
				Date now = new Date();
				int hour = now.getHours();
				int minute = now.getMinutes();
				if(0 == hour && 0 == minute) {
					systemParamsBean = SettingManager.getDesktopParamsWithNewWeather();
					
					// Checks again after the blocking fetch, so a monitor closed meanwhile applies
					// no new data.
					if(stopFlag) return;
					
					String [] weathers = systemParamsBean.getWeather().split(",");
					dayWeatherPic = weathers[0];
					nightWeatherPic = weathers[1];
					city = weathers[2];
					dayWeather = weathers[3];
					nightWeather = weathers[4];
					dayTemperature = weathers[5];
					nightTemperature = weathers[6];
					mHandler.sendEmptyMessage(0);
				}
				
				CommonUtil.sleep(55*1000);
			}
		}
	}
	
	/**
	 * Stops the monitor and drops queued updates; the inflated children stay in place.
	 */
	public void destroy(){
		if (thread != null) {
			thread.close();
			thread = null;
		}
		mHandler.removeCallbacksAndMessages(null);
	}
	
	/**
	 * Holds the view weakly, so a queued message does not keep a discarded view alive; once the
	 * view is collected, the message is ignored.
	 */
	private static class MyHandler extends Handler {
		private WeakReference<HandlerViewImpl> weakReference;
		
		public MyHandler(HandlerViewImpl view) {
			weakReference = new WeakReference<>(view);
		}
		
		@Override
		public void handleMessage(Message msg) {
			if(weakReference.get() == null) return;
			weakReference.get().handle();
		}
	}
}
