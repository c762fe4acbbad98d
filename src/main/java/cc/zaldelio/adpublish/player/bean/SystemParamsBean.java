/*
 * Plain data holder for player-wide settings: where and whether to show a logo, date-time, weather
 * and count overlay, cached weather text and date, the touch setting, the storage path and
 * material folder, and today's date. All values are kept as raw strings with no parsing or checks,
 * so callers must interpret the position and switch values themselves. The getters and setters
 * only read and write the fields.
 */
package cc.zaldelio.adpublish.player.bean;

public class SystemParamsBean {
    /**
     * Each overlay has a position field and a matching switch field, both stored as given.
     */
    private String logoPosition;
    private String logoSwitch;
    private String datetimePosition;
    private String datetimeSwitch;
    private String weatherPosition;
    private String weatherSwitch;
    private String countPosition;
    private String countSwitch;
    /**
     * Cached weather text together with the date it belongs to.
     */
    private String weather;
    private String weatherDate;
    //是否 禁止触控
    private String touchForbidden;

    //用于指定播放器的存储路径
    private String storagePath;
    //用于指定播放器下载 一个文件夹 用于播放时 调用
    private String materialLocation;

    /**
     * Today's date, stored as a raw string like the other fields.
     */
    private String todayDate;

    public String getLogoPosition() {
        return logoPosition;
    }

    public void setLogoPosition(String logoPosition) {
        this.logoPosition = logoPosition;
    }

    public String getLogoSwitch() {
        return logoSwitch;
    }


    public void setLogoSwitch(String logoSwitch) {
        this.logoSwitch = logoSwitch;
    }

    public String getDatetimePosition() {
        return datetimePosition;
    }

    public void setDatetimePosition(String datetimePosition) {
        this.datetimePosition = datetimePosition;
    }

    public String getDatetimeSwitch() {
        return datetimeSwitch;
    }

    public void setDatetimeSwitch(String datetimeSwitch) {
        this.datetimeSwitch = datetimeSwitch;
    }

    public String getWeatherPosition() {
        return weatherPosition;
    }

    public void setWeatherPosition(String weatherPosition) {
        this.weatherPosition = weatherPosition;
    }

    public String getWeatherSwitch() {
        return weatherSwitch;
    }

    public void setWeatherSwitch(String weatherSwitch) {
        this.weatherSwitch = weatherSwitch;
    }

    public String getCountPosition() {
        return countPosition;
    }

    public void setCountPosition(String countPosition) {
        this.countPosition = countPosition;
    }

    public String getCountSwitch() {
        return countSwitch;
    }

    public void setCountSwitch(String countSwitch) {
        this.countSwitch = countSwitch;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWeatherDate() {
        return weatherDate;
    }

    public void setWeatherDate(String weatherDate) {
        this.weatherDate = weatherDate;
    }

    public String getTouchForbidden() {
        return touchForbidden;
    }

    public void setTouchForbidden(String touchForbidden) {
        this.touchForbidden = touchForbidden;
    }

    @Override
    public String toString() {
        // The text shows just weatherDate and touchForbidden, so it cannot be used to compare or
        // rebuild the other settings.
        return "SystemParamsBean{" +
                ", weatherDate='" + weatherDate + '\'' +
                ", touchForbidden='" + touchForbidden + '\'' +
                '}';
    }

    public String getStoragePath() {
        return storagePath;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public String getMaterialLocation() {
        return materialLocation;
    }

    public void setMaterialLocation(String materialLocation) {
        this.materialLocation = materialLocation;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

}
