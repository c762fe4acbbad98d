/*
 * Returns today's weather, using a one-day cache in the app settings when possible and fetching
 * from the server otherwise. getWeather compares the cached date with today's yyyy-MM-dd date. On
 * a match it splits the cached comma string; on a miss it reads a map from
 * HttpServer.getWeatherData, fills the bean, and writes the date and joined string back through
 * SettingHelper. getWeatherByProvider calls it first for that refresh, then returns a cursor from
 * AdSystemParamUtil.
 */
package cc.zaldelio.adpublish.backbone.thirdparty;

import android.database.Cursor;
import android.util.Log;

import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdSystemParamUtil;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.manager.usermodel.WeatherBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class HttpWeather {
    // 获取天气
    public static WeatherBean getWeather() {
        WeatherBean weatherBean = new WeatherBean();
        String formatDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Settings settings = SettingHelper.getClassInstance().getSettings();
        if (settings.getWeatherDate().equals(formatDate)){
            // Fields are read by position in the same order the join below writes them, so no
            // field may contain a comma; the temperatures already carry the ℃ suffix.
            String[] weatherArray = settings.getWeather().split(",");
            weatherBean.setDayWeatherPic(weatherArray[0]);
            weatherBean.setNightWeatherPic(weatherArray[1]);
            weatherBean.setCity(weatherArray[2]);
            weatherBean.setDayWeather(weatherArray[3]);
            weatherBean.setNightWeather(weatherArray[4]);
            weatherBean.setDayTemperature(weatherArray[5]);
            weatherBean.setNightTemperature(weatherArray[6]);
        }else{
            HttpServer clientClass = HttpServer.getClassInstance();
            Map weater_data = clientClass.getWeatherData();
            // With no map, nothing is cached, so the next call tries the server again.
            if (weater_data == null) {
                Log.e("HttpWeather", "Cannot get weather data.");
                return null;
            } else {
                // A missing key makes toString throw. The cache is then left unwritten, and null
                // is returned.
                try {
                    Log.e("HttpWeather", weater_data.toString());
                    weatherBean.setDayWeatherPic(weater_data.get("day_weather_pic").toString());
                    weatherBean.setNightWeatherPic(weater_data.get("night_weather_pic").toString());
                    weatherBean.setCity(weater_data.get("city").toString());
                    weatherBean.setDayWeather(weater_data.get("day_weather").toString());
                    weatherBean.setNightWeather( weater_data.get("night_weather").toString());
                    // The suffix is added before caching, so a temperature of 25 becomes 25℃ in
                    // both the bean and the stored string.
                    weatherBean.setDayTemperature( weater_data.get("day_air_temperature").toString() + "℃");
                    weatherBean.setNightTemperature( weater_data.get("night_air_temperature").toString() + "℃");
                    String weatherStr = StringUtils.join(new String[]{weatherBean.getDayWeatherPic(),weatherBean.getNightWeatherPic(),weatherBean.getCity(),weatherBean.getDayWeather(),weatherBean.getNightWeather(),weatherBean.getDayTemperature(),weatherBean.getNightTemperature()},',');
                    SettingHelper.getClassInstance().weatherSetting(formatDate,weatherStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }

        return weatherBean;
    }

    public static Cursor getWeatherByProvider(){
        // The return value is dropped; the call only refreshes the cached weather setting when the
        // date has changed, and a failed fetch still lets the query run.
        getWeather();
        return AdSystemParamUtil.getClassInstance().queryAllByProvider();
    }

}
