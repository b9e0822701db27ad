/*
 * Supplies the colours and Chinese texts a DatePicker draws with. Each method builds its value on
 * every call, and the methods are public and not final, so a subclass handed to
 * DPTManager.setTheme can override any single one. The picker reads the theme on each redraw and
 * each pick, so a changed theme shows on the next invalidate.
 */
package com.obtavex.yundiuser.view.widget.datepicker.bizs.themes;

import android.graphics.Color;

/**
 * The Chinese theme: Chinese week and month titles and messages, blue selection, orange weekends and
 * red holidays.
 */
public class DPCNTheme {
    public int colorBG() {
        return Color.WHITE;
    }

    public int colorTitle() {
        return Color.parseColor("#333333");
    }

    public int colorWeekTitle() {
        return Color.parseColor("#999999");
    }

    public int colorDay() {
        return Color.parseColor("#333333");
    }

    public int colorWeekend() {
        return Color.parseColor("#F57C00");
    }

    public int colorHoliday() {
        return Color.parseColor("#E53935");
    }

    public int colorToday() {
        return Color.parseColor("#1E88E5");
    }

    public int colorDisabled() {
        return Color.parseColor("#CCCCCC");
    }

    public int colorFee() {
        return Color.parseColor("#999999");
    }

    public int colorSelectBG() {
        return Color.parseColor("#1E88E5");
    }

    public int colorSelectText() {
        return Color.WHITE;
    }

    public int colorRangeBG() {
        return Color.parseColor("#BBDEFB");
    }

    /** Sunday first. */
    public String[] weekTitles() {
        return new String[]{"日", "一", "二", "三", "四", "五", "六"};
    }

    public String monthTitle(int year, int month) {
        // The month is printed as given and unpadded, so month 3 reads "3月". DatePicker passes its
        // shown month, 1-12.
        return year + "年" + month + "月";
    }

    public String textTake() {
        return "取车";
    }

    public String textReturn() {
        return "还车";
    }

    public String textNoRent() {
        return "不可租";
    }

    public String errorNoRentDay() {
        return "该日期车辆不可租，请选择其他日期";
    }

    public String errorTakeFirst() {
        return "请先选择取车日期";
    }

    public String errorReturnBeforeTake() {
        return "还车日期不能早于取车日期";
    }

    public String errorNoRentInRange() {
        return "所选时间段内有不可租日期，请重新选择";
    }

    public String errorOverMaxDays(int maxDays) {
        // maxDays is the limit set through setMaxSelectDay. The picker asks for this text only
        // when that limit is above zero and is exceeded.
        return "最多可租" + maxDays + "天，请重新选择";
    }
}
