/*
 * Shows a city name, a day-to-night temperature range and a day or night weather picture inside a
 * program page, placed and styled from a component's JSON attributes. start reads position, size,
 * font and colour from the attributes. It then takes the weather string from cached system
 * parameters when their date is today or later, or fetches it on a worker thread otherwise. Either
 * path fills the shared string fields and sends message 0, and the weakly bound handler then calls
 * handle on the thread that built the view, which writes the views. stop drops the parameters and
 * clears queued messages.
 */
package cc.zaldelio.adpublish.player.anoi.component.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.utils.FontUtil;
import cc.zaldelio.adpublish.player.anoi.view.ProgramView;
import cc.zaldelio.adpublish.player.bean.SystemParamsBean;
import cc.zaldelio.adpublish.player.ctrl.ctrls.HandlerViewImpl;
import cc.zaldelio.adpublish.player.manager.SettingManager;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Description: 天气控件View
 */
public class WeatherComponentView extends LinearLayout implements HandlerViewImpl {
    /**
     * Holds what inflate returns; with this view as root and attaching on, that is this view
     * itself, so the lookups search the inflated children.
     */
    private View mView = null;

    //天气图片
    private ImageView imageView;
    //城市名
    private TextView cityView;
    //温度
    private TextView textView;

    /**
     * Written by start and again by the fetch thread; stop sets it to null.
     */
    private SystemParamsBean systemParamsBean;
    private Context mContext;
    private Handler mHandler;

    /**
     * City and the six fields below come from one comma-separated string, by position: 0 day
     * picture, 1 night picture, 2 city, 3 day weather, 4 night weather, 5 day temperature, 6 night
     * temperature. handle does nothing while city is null, so the view stays blank until a path
     * fills them.
     */
    private String city;
    private String dayWeatherPic;
    private String nightWeatherPic;
    private String dayWeather;
    private String nightWeather;
    private String dayTemperature;
    private String nightTemperature;

    public WeatherComponentView(Context context) {
        super(context);
    }

    /**
     * Creates the handler on the constructing thread first, then inflates the weather layout into
     * this view and looks up the three views that start and handle write to.
     */
    public WeatherComponentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mHandler = new MyHandler(this);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.weather, this);
        imageView = mView.findViewById(R.id.weatherPic);
        cityView = mView.findViewById(R.id.city);
        textView = mView.findViewById(R.id.weatherWord);
    }

    @Override
    public void handle() {
        if(city != null) {
            try {
                Date date = new Date();
                // Hours 6 through 18 inclusive pick the day picture: at 18:59 the hour is 18, so
                // day; at 19:00 and at 05:59, night.
                int hour = date.getHours();
                Uri uri = Uri.parse((hour >= 6 && hour <= 18) ? dayWeatherPic : nightWeatherPic);

                // Glide loads the picture asynchronously and crops it to fill the image view.
                Glide.with(mContext).load(uri).centerCrop()
                        .into(imageView);

                // Day value first, then night value: fields 25 and 18 give "25 ~ 18".
                String temperature = dayTemperature + " ~ " + nightTemperature;

                cityView.setText(city);
                textView.setText(temperature);
            }catch (Exception e){
                // Any exception is printed, and the views keep what they showed before.
                e.printStackTrace();
            }
        }
    }

    /**
     * Placement and styling are applied at once on the calling thread; the weather may arrive
     * later through the handler.
     */
    public void start(AdProgramComponent component, float widthRatio, float heightRatio){
        Log.i("start", "start weather");

        try {
            JSONObject attributes = new JSONObject(component.getAttrs());
            // Design-pixel attributes are scaled by the ratios and truncated toward zero: left 101
            // with widthRatio 0.5 gives 50.5, stored as 50.
            int left = Float.valueOf(attributes.getInt("left") * widthRatio).intValue();
            int top = Float.valueOf(attributes.getInt("top") * heightRatio).intValue();
            int width = Float.valueOf(attributes.getInt("width") * widthRatio).intValue();
            int height = Float.valueOf(attributes.getInt("height") * heightRatio).intValue();
            // Each getInt or getString throws when its key is missing, and the catch at the end
            // then skips the rest of start, weather loading included.
            String font_family = attributes.getString("font_family");
            String font_size = attributes.getString("font_size");
            String font_color = attributes.getString("font_color");

            float textSize = ProgramView.parseFontSize(widthRatio, heightRatio, font_size);

            // Fixed width and height, positioned by top and left margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(left, top, 0, 0);

            this.setLayoutParams(params);

            //设置字体
            if (font_family != null) {
                // The font is applied only to the temperature text, while both texts get the
                // colour and size below.
                Typeface typeface = FontUtil.getFont(font_family);
                if (typeface != null) {
                    textView.setTypeface(typeface);
                }
            }

            // parseColor throws on a string it cannot read, which also ends start before any
            // weather is loaded.
            textView.setTextColor(Color.parseColor(font_color));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            cityView.setTextColor(Color.parseColor(font_color));
            cityView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            // Zero-padded year-month-day strings sort in date order, so the compareTo below tells
            // whether the stored weather date is before today.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String today = dateFormat.format(new Date());

            this.systemParamsBean = SettingManager.getSystemParams(false);

            // An empty date, or one before today, triggers a fresh fetch; today's or a later date
            // uses the stored string.
            if (systemParamsBean.getWeatherDate().isEmpty() || systemParamsBean.getWeatherDate().compareTo(today) < 0) {			//请求最新的天气信息
                // The worker only sets fields and sends a message; all view work is left to handle
                // on the handler's thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        systemParamsBean = SettingManager.getDesktopParamsWithNewWeather();

                        // Fetched data is applied only when it carries a non-empty date; otherwise
                        // no message is sent and the view keeps its content.
                        if (systemParamsBean.getWeatherDate() != null && !systemParamsBean.getWeatherDate().isEmpty()) {
                            String[] weathers = systemParamsBean.getWeather().split(",");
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
                // Here the message is sent from the calling thread, so handle still runs later
                // from the queue, not inline.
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
        }catch (Exception e){
            // Failures are printed and swallowed; the caller is not told that start stopped
            // partway.
            e.printStackTrace();
        }

    }

    public void stop(){
        Log.i("stop", "stop weather");

        if (systemParamsBean != null){
            systemParamsBean = null;
        }

        // A null token matches every callback and message of this handler, so any queued update is
        // dropped.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Keeps the view only weakly, so a queued message does not hold a discarded view; once the
     * view is collected, the message is ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<HandlerViewImpl> weakReference;

        public MyHandler(HandlerViewImpl handlerViewImpl) {
            weakReference = new WeakReference<>(handlerViewImpl);
        }

        @Override
        public void handleMessage(Message msg) {
            if(weakReference.get() == null) return;
            weakReference.get().handle();
        }
    }
}
