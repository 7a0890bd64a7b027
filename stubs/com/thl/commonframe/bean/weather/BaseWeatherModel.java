// Replacement for the common frame's weather reply type (AMap REST weatherInfo); no caller reads its fields.
package com.thl.commonframe.bean.weather;

public class BaseWeatherModel {
}
