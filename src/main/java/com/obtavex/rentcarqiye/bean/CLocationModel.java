/*
 * Describes one location with public String fields and a YDLatLng built from a latitude and
 * longitude pair. It also declares string constants that no code in this class reads. Each
 * setYDLatLng overload replaces ydLatLng with a new object. Neither updates the latitude or
 * longitude String fields, so the two forms stay in step only if callers set both.
 */
package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;

/**
 * Description:定位数据实体
 */
public class CLocationModel implements Serializable {
    public static final String LOCATIONMODEL = "LOCATIONMODEL";//地址
    public static final String LATITUDE = "LOCATION_LATITUDE";//纬度
    public static final String LONGITUDE = "LOCATION_LONGITUDE";//经度
    public static final String ADDRESS = "LOCATION_ADDRESS";//地址
    public static final String AREAID = "LOCATION_AREAID";//区域ID
    public static final String PARENTID = "LOCATION_parentId";//上级区域ID
    public static final String LEVEL = "LOCATION_level";//区域等级
    public static final String COUNTRY = "LOCATION_country";//国家
    public static final String PROVINCE = "LOCATION_province";//省
    public static final String CITY = "LOCATION_city";//市
    public static final String DISTRICT = "LOCATION_district";//区
    public static final String AREACODE = "LOCATION_areaCode";//区域编码
    public static final String TITLE = "LOCATION_TITLE";//标题
    public static final String CITYCODE = "LOCATION_CITYCODE";//城市编码
    public static final String ISELECTED = "LOCATION_ISELECTED";//是否选中
    public String latitude;//纬度
    public String longitude;//经度
    public String address;
    public String areaId;
    public String parentId;
    public String level;
    public String country; // 国家
    public String province;
    public String city;
    public String district;
    public String areaCode;
    public String title;//标题
    public String cityCode;//城市code
    public YDLatLng ydLatLng;
    public boolean isSelected;//是否选中

    /**
     * Double.parseDouble throws NumberFormatException for non-numeric text and
     * NullPointerException for null, and in either case ydLatLng keeps its previous value.
     */
    public void setYDLatLng(String latitude, String longitude) {
        ydLatLng = new YDLatLng(Double.parseDouble(latitude),
                Double.parseDouble(longitude));
    }

    public void setYDLatLng(double latitude, double longitude) {
        ydLatLng = new YDLatLng(
                latitude,
                longitude);
    }
}
