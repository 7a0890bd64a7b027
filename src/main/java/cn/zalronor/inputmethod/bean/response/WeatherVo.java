/*
 * Carries one weather report as plain properties: city and record date, the current weather,
 * temperature, air quality, air index and hour, the day's high and low, and separate day and night
 * descriptions, each with its own picture reference. Each property has only a getter and a setter,
 * and no value is checked or converted. Temperatures and the air index are kept as strings, so any
 * numeric comparison or arithmetic has to parse them first.
 */
package cn.zalronor.inputmethod.bean.response;

public class WeatherVo {
  /**
   * Declared apart from the other fields but handled the same way, only through getDayWeather and
   * setDayWeather.
   */
  private String dayWeather;

  public String getCurrentCity() {
    return currentCity;
  }

  public void setCurrentCity(String currentCity) {
    this.currentCity = currentCity;
  }

  private String currentCity;
  private String recordDate;
  private String currentAirQuality;
  private String currentTemperature;
  private String currentAirIndex;
  /**
   * Primitive int, so an hour that was never set reads 0 and looks the same as a real hour value
   * of 0; id below behaves the same way.
   */
  private int currentHour;
  private String maximumTemperature;
  private String dayWeatherPic;
  private String currentWeather;
  /**
   * Stands on its own beside dayWeatherPic and nightWeatherPic, and nothing in this class links
   * the three.
   */
  private String weatherPic;
  private long id;
  private String minimumTemperature;
  private String nightWeather;
  private String nightWeatherPic;

  public String getRecordDate() {
    return recordDate;
  }

  public void setRecordDate(String recordDate) {
    this.recordDate = recordDate;
  }

  public String getCurrentAirQuality() {
    return currentAirQuality;
  }

  public void setCurrentAirQuality(String currentAirQuality) {
    this.currentAirQuality = currentAirQuality;
  }

  public String getCurrentTemperature() {
    return currentTemperature;
  }

  public void setCurrentTemperature(String currentTemperature) {
    this.currentTemperature = currentTemperature;
  }

  public String getCurrentAirIndex() {
    return currentAirIndex;
  }

  public void setCurrentAirIndex(String currentAirIndex) {
    this.currentAirIndex = currentAirIndex;
  }

  public int getCurrentHour() {
    return currentHour;
  }

  public void setCurrentHour(int currentHour) {
    this.currentHour = currentHour;
  }

  public String getMaximumTemperature() {
    return maximumTemperature;
  }

  public void setMaximumTemperature(String maximumTemperature) {
    this.maximumTemperature = maximumTemperature;
  }

  public String getDayWeather() {
    return dayWeather;
  }

  public void setDayWeather(String dayWeather) {
    this.dayWeather = dayWeather;
  }

  public String getDayWeatherPic() {
    return dayWeatherPic;
  }

  public void setDayWeatherPic(String dayWeatherPic) {
    this.dayWeatherPic = dayWeatherPic;
  }

  public String getCurrentWeather() {
    return currentWeather;
  }

  public void setCurrentWeather(String currentWeather) {
    this.currentWeather = currentWeather;
  }


  public String getWeatherPic() {
    return weatherPic;
  }

  public void setWeatherPic(String weatherPic) {
    this.weatherPic = weatherPic;
  }


  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getMinimumTemperature() {
    return minimumTemperature;
  }

  public void setMinimumTemperature(String minimumTemperature) {
    this.minimumTemperature = minimumTemperature;
  }

  public String getNightWeather() {
    return nightWeather;
  }

  public void setNightWeather(String nightWeather) {
    this.nightWeather = nightWeather;
  }

  public String getNightWeatherPic() {
    return nightWeatherPic;
  }

  public void setNightWeatherPic(String nightWeatherPic) {
    this.nightWeatherPic = nightWeatherPic;
  }
}
