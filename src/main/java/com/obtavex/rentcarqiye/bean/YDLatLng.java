/*
 * Coordinate pair that also keeps each value scaled by 1E6.
 */
package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;

public class YDLatLng implements Serializable {

	public double latitude;
	public double longitude;
	public double latitudeE6;
	public double longitudeE6;

	public YDLatLng() {
	}

	/**
	 * Stays in double throughout, so 31.5 gives latitudeE6 31500000.0 and latitude 31.5, with no
	 * rounding to an integer.
	 */
	public YDLatLng(double latitude, double longitude) {
		latitudeE6 = latitude * 1E6;
		longitudeE6 = longitude * 1E6;
		this.latitude = latitudeE6 / 1E6;
		this.longitude = longitudeE6 / 1E6;
	}
}
