/*
 * Holds one day's date, weather and temperature; only the weather has a getter.
 */
package net.dravator.zsyh.bean;

/**
 * One day of the weather forecast.
 */
public class WeatherModel {

	private String date;
	private String weather;
	private String temp;

	public String getWeather() {
		return weather;
	}
}
