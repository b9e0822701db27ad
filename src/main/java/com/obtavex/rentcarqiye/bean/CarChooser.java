/*
 * Shared constants: a string key and an integer request code 1.
 */
package com.obtavex.rentcarqiye.bean;

/**
 * Description:车选常量
 */
public class CarChooser {
    public static final String CHOOSED_CITY = "CHOOSED_CITY";//选中的city
    public static final int REQUEST_CITY_CHOOSER = 1;
}
