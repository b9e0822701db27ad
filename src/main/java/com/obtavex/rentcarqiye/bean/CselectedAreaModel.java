/*
 * Only public fields, with no accessors.
 */
package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;

/**
 * The area the user chose (or was located in); DataCache keeps it field by field.
 */
public class CselectedAreaModel implements Serializable {
    public String title;
    public String address;
    public boolean isSelected;
    public String latitude;
    public String longitude;
    public String country;
    public String province;
    public String city;
    public String district;
    public String areaId;
    public String parentId;
    public String level;
    public String areaCode;
    public String cityCode;
    /**
     * Serialising this object also serialises ydLatLng, so that type must be Serializable as well
     * unless the field is null.
     */
    public YDLatLng ydLatLng;
}
