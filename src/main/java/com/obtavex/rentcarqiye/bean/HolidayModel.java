/*
 * Two public strings; yyyy-MM-dd dates sort as text in date order.
 */
package com.obtavex.rentcarqiye.bean;

/**
 * One holiday (getHoliday): its date as yyyy-MM-dd and its name.
 */
public class HolidayModel {
    public String holidayDate;
    public String holidayName;
}
