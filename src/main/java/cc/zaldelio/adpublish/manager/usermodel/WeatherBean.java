/*
 * Plain holder for one city's weather. Picture, description and temperature each come as a day and
 * night pair. Every field is a string with a getter and setter, and the class has no other logic.
 */
package cc.zaldelio.adpublish.manager.usermodel;

public class WeatherBean {
    /**
     * Pictures are held as strings, not images, so whatever loads them must resolve the text
     * itself.
     */
    private String dayWeatherPic;
    private String nightWeatherPic;
    private String city;
    private String dayWeather;
    private String nightWeather;
    /**
     * Temperatures are text, so nothing here computes with them; they are shown as given.
     */
    private String dayTemperature;
    private String nightTemperature;

    public String getDayWeatherPic() {
        return dayWeatherPic;
    }

    public void setDayWeatherPic(String dayWeatherPic) {
        this.dayWeatherPic = dayWeatherPic;
    }

    public String getNightWeatherPic() {
        return nightWeatherPic;
    }

    public void setNightWeatherPic(String nightWeatherPic) {
        this.nightWeatherPic = nightWeatherPic;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public void setDayWeather(String dayWeather) {
        this.dayWeather = dayWeather;
    }

    public String getNightWeather() {
        return nightWeather;
    }

    public void setNightWeather(String nightWeather) {
        this.nightWeather = nightWeather;
    }

    public String getDayTemperature() {
        return dayTemperature;
    }

    public void setDayTemperature(String dayTemperature) {
        this.dayTemperature = dayTemperature;
    }

    public String getNightTemperature() {
        return nightTemperature;
    }

    public void setNightTemperature(String nightTemperature) {
        this.nightTemperature = nightTemperature;
    }
}
