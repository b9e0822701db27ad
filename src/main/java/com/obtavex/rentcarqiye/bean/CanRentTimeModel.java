/*
 * Pairs a Calendar with a price string; both public, null until set.
 */
package com.obtavex.rentcarqiye.bean;

import java.util.Calendar;

public class CanRentTimeModel {
    public Calendar calendar;
    public String price;
}
