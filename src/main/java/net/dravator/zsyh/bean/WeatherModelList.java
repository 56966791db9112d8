/*
 * Pairs the forecast days with the status and message inherited from StatusModel.
 */
package net.dravator.zsyh.bean;

import java.util.List;

/**
 * The answer of general/GetWeather: the forecast, a day a row.
 */
public class WeatherModelList extends StatusModel {

	private List<WeatherModel> data;

	public List<WeatherModel> getData() {
		return data;
	}
}
