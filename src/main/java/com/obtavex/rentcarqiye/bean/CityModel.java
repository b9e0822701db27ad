/*
 * A Serializable pair of public fields, so it can travel in a Bundle.
 */
package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;

/**
 * A city of the city chooser: its area id and short name.
 */
public class CityModel implements Serializable {
    public int areaId;
    public String shortName;
}
