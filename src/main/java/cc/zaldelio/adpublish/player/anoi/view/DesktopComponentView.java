/*
 * Places and shows an activity's date-time view, weather view and logo image according to the
 * desktop settings from SettingManager. Each render call reloads the settings. For each component
 * it reapplies layout and visibility only when the switch or position string differs from the last
 * one seen. The last-seen values start empty, so the first render with a non-null switch always
 * lays a component out. While the logo is on, its image is looked up on disk and loaded through
 * Glide on every render.
 */
package cc.zaldelio.adpublish.player.anoi.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.player.anoi.component.common.DateTimeView;
import cc.zaldelio.adpublish.player.anoi.component.common.WeatherView;
import cc.zaldelio.adpublish.player.bean.SystemParamsBean;
import cc.zaldelio.adpublish.player.manager.SettingManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import java.io.File;

public class DesktopComponentView {

    private Context context;

    private SystemParamsBean systemParamsBean;

    private DateTimeView datetime;
    /**
     * Last switch and position applied to the date-time view, compared on each render so unchanged
     * settings cause no relayout.
     */
    private String oldDatetimeSwitch = "";
    private String oldDatetimePosition = "";
    private FrameLayout.LayoutParams topLeftLayoutParams;
    private FrameLayout.LayoutParams topRightLayoutParams;
    private FrameLayout.LayoutParams bottomLeftLayoutParams;
    private FrameLayout.LayoutParams bottomRightLayoutParams;
    /**
     * Zero-size layout paired with GONE whenever a component is switched off.
     */
    private FrameLayout.LayoutParams goneLayoutParams;

    private WeatherView weather;
    private String oldWeatherSwitch = "";
    private String oldWeatherPosition = "";

    private ImageView logo;
    private String oldLogoSwitch = "";
    private String oldLogoPosition = "";
    private String oldLogoUri = "";

    /**
     * The three views are looked up by id once here and held for the object's life, so they must
     * exist in the activity's current layout.
     */
    public DesktopComponentView(Activity context){
        this.context = context;

        datetime = (DateTimeView)context.findViewById(R.id.g_datetime_view);
        weather = (WeatherView)context.findViewById(R.id.g_weather_view);
        logo = (ImageView)context.findViewById(R.id.logo);
        // The four corner layouts wrap their content, are built once and are shared by every
        // moveDatetimePosition call.
        topLeftLayoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topLeftLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        topRightLayoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topRightLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        bottomLeftLayoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomLeftLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        bottomRightLayoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomRightLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        goneLayoutParams =
                new FrameLayout.LayoutParams(0, 0);
    }

    /**
     * Maps lefttop, leftbottom and righttop to their corners; any other string puts the view at
     * the bottom right.
     */
    private void moveDatetimePosition(View targetView, String p){
        if(p.equals("lefttop")){
            targetView.setLayoutParams(topLeftLayoutParams);
        }else if(p.equals("leftbottom")){
            targetView.setLayoutParams(bottomLeftLayoutParams);
        }else if(p.equals("righttop")){
            targetView.setLayoutParams(topRightLayoutParams);
        }else {
            targetView.setLayoutParams(bottomRightLayoutParams);
        }
    }

    /**
     * Same corner mapping as for the date-time view, but each call builds a new layout with a
     * fixed size of 180 by 150 pixels.
     */
    private void moveWeatherPosition(View targetView, String p){
        if(p.equals("lefttop")){

            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(180, 150);
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            targetView.setLayoutParams(layoutParams);
        }else if(p.equals("leftbottom")){
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(180, 150);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
            targetView.setLayoutParams(layoutParams);
        }else if(p.equals("righttop")){
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(180, 150);
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            targetView.setLayoutParams(layoutParams);
        }else {
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(180, 150);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            targetView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The logo box is a fixed 150 by 150 pixels. FIT_START on the left corners and FIT_END on the
     * right ones push the scaled image toward the screen edge it sits against.
     */
    private void moveLogoPosition(ImageView targetView, String p){
        if(p.equals("lefttop")){
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(150, 150);
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            targetView.setLayoutParams(layoutParams);
            targetView.setScaleType(ImageView.ScaleType.FIT_START);
        }else if(p.equals("leftbottom")){
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(150, 150);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
            targetView.setLayoutParams(layoutParams);
            targetView.setScaleType(ImageView.ScaleType.FIT_START);
        }else if(p.equals("righttop")){
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(150, 150);
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            targetView.setLayoutParams(layoutParams);
            targetView.setScaleType(ImageView.ScaleType.FIT_END);

        }else {
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(150, 150);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            targetView.setLayoutParams(layoutParams);
            targetView.setScaleType(ImageView.ScaleType.FIT_END);
        }
    }

    private void renderDatetime(){

        // A null switch skips the whole update and leaves the view as it was last set.
        if(systemParamsBean.getDatetimeSwitch() == null) return;

        // Turning on places the view at the current position before showing and starting it.
        // Turning off collapses the view to zero size and hides it.
        if(!systemParamsBean.getDatetimeSwitch().equals(oldDatetimeSwitch)) {
            if (systemParamsBean.getDatetimeSwitch().equals("on")) {
                moveDatetimePosition(datetime, systemParamsBean.getDatetimePosition());
                datetime.setVisibility(View.VISIBLE);
                datetime.start();
            } else {
                datetime.setLayoutParams(goneLayoutParams);
                datetime.setVisibility(View.GONE);
            }
            oldDatetimeSwitch = systemParamsBean.getDatetimeSwitch();
        }
        // The position is recorded even while the view is off, so a later switch to on picks up
        // the position through the branch above. Example: going from off/lefttop to on/righttop,
        // the switch branch moves the view to righttop and shows it, then this branch moves it to
        // righttop again and records the position.
        if(!systemParamsBean.getDatetimePosition().equals(oldDatetimePosition)) {
            if(systemParamsBean.getDatetimeSwitch().equals("on")) {
                moveDatetimePosition(datetime, systemParamsBean.getDatetimePosition());
            }
            oldDatetimePosition = systemParamsBean.getDatetimePosition();
        }
    }

    /**
     * Mirrors renderDatetime for the weather view, with its own last-seen values.
     */
    private void renderWeather(){

        if(systemParamsBean.getWeatherSwitch() == null) return;

        if(!systemParamsBean.getWeatherSwitch().equals(oldWeatherSwitch)) {
            if (systemParamsBean.getWeatherSwitch().equals("on")) {
                moveWeatherPosition(weather, systemParamsBean.getWeatherPosition());
                weather.setVisibility(View.VISIBLE);
                weather.start();
            } else {
                weather.setLayoutParams(goneLayoutParams);
                weather.setVisibility(View.GONE);
            }
            oldWeatherSwitch = systemParamsBean.getWeatherSwitch();
        }
        if(!systemParamsBean.getWeatherPosition().equals(oldWeatherPosition)) {
            if(systemParamsBean.getWeatherSwitch().equals("on")) {
                moveWeatherPosition(weather, systemParamsBean.getWeatherPosition());
            }
            oldWeatherPosition = systemParamsBean.getWeatherPosition();
        }
    }

    /**
     * Unlike the other two, it records the new switch before applying it and refreshes the logo
     * image at the end of every call.
     */
    private void renderLogo(){

        if(systemParamsBean.getLogoSwitch() == null) return;

        if(!systemParamsBean.getLogoSwitch().equals(oldLogoSwitch)) {
            oldLogoSwitch = systemParamsBean.getLogoSwitch();
            if (systemParamsBean.getLogoSwitch().equals("on")) {
                moveLogoPosition(logo, systemParamsBean.getLogoPosition());
                logo.setVisibility(View.VISIBLE);
            } else {
                logo.setLayoutParams(goneLayoutParams);
                logo.setVisibility(View.GONE);
            }

        }
        if(!systemParamsBean.getLogoPosition().equals(oldLogoPosition)) {
            if(systemParamsBean.getLogoSwitch().equals("on")) {
                moveLogoPosition(logo, systemParamsBean.getLogoPosition());
            }
            oldLogoPosition = systemParamsBean.getLogoPosition();
        }
        flushLogoImage();
    }

    /**
     * Fetches the settings once, so all three components render from the same snapshot.
     */
    public void render(){
        systemParamsBean = SettingManager.getDesktopParams();

        renderDatetime();
        renderWeather();
        renderLogo();

    }

    /**
     * The last-seen values are not reset here. A later render therefore calls start on the
     * date-time or weather view again only when its switch value changes.
     */
    public void destroy(){
        datetime.destroy();
        weather.destroy();
        systemParamsBean = null;
    }

    public void flushLogoImage(){
        // Reads the settings that render fetched last, so render must run before this is called
        // directly.
        if(systemParamsBean.getLogoSwitch().equals("on")) {
            File path = new File(Parameters.logoDir);
            String imgUrl = "";
            // Uses the first entry that listFiles returns. A missing or empty directory leaves
            // imgUrl empty, and nothing is loaded.
            if(path.exists()) {
                File[] files = path.listFiles();
                if (files.length > 0) {
                    imgUrl = files[0].getAbsolutePath();
                }
            }
            if(!imgUrl.isEmpty() && !imgUrl.equals(oldLogoUri)) {
                // A new time-based signature gives each load a fresh Glide cache key, so a logo
                // file replaced at the same path is not served from cache.
                String signature = String.valueOf(System.currentTimeMillis());
                Uri uri = Uri.fromFile(new File(imgUrl));
                Glide.with(context)
                    .load(uri)
                    .signature(new StringSignature(signature))
                    .into(logo);
            }
        }
    }
}
