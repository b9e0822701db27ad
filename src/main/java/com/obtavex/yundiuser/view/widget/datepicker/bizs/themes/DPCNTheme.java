package com.obtavex.yundiuser.view.widget.datepicker.bizs.themes;

import android.graphics.Color;

/**
 * The Chinese theme: Chinese week and month titles and messages, blue selection, red weekends and
 * holidays.
 */
public class DPCNTheme extends DPTheme {
    @Override
    public int colorBG() {
        return Color.WHITE;
    }

    @Override
    public int colorTitle() {
        return Color.parseColor("#333333");
    }

    @Override
    public int colorWeekTitle() {
        return Color.parseColor("#999999");
    }

    @Override
    public int colorDay() {
        return Color.parseColor("#333333");
    }

    @Override
    public int colorWeekend() {
        return Color.parseColor("#F57C00");
    }

    @Override
    public int colorHoliday() {
        return Color.parseColor("#E53935");
    }

    @Override
    public int colorToday() {
        return Color.parseColor("#1E88E5");
    }

    @Override
    public int colorDisabled() {
        return Color.parseColor("#CCCCCC");
    }

    @Override
    public int colorFee() {
        return Color.parseColor("#999999");
    }

    @Override
    public int colorSelectBG() {
        return Color.parseColor("#1E88E5");
    }

    @Override
    public int colorSelectText() {
        return Color.WHITE;
    }

    @Override
    public int colorRangeBG() {
        return Color.parseColor("#BBDEFB");
    }

    @Override
    public String[] weekTitles() {
        return new String[]{"日", "一", "二", "三", "四", "五", "六"};
    }

    @Override
    public String monthTitle(int year, int month) {
        return year + "年" + month + "月";
    }

    @Override
    public String textTake() {
        return "取车";
    }

    @Override
    public String textReturn() {
        return "还车";
    }

    @Override
    public String textNoRent() {
        return "不可租";
    }

    @Override
    public String errorNoRentDay() {
        return "该日期车辆不可租，请选择其他日期";
    }

    @Override
    public String errorTakeFirst() {
        return "请先选择取车日期";
    }

    @Override
    public String errorReturnBeforeTake() {
        return "还车日期不能早于取车日期";
    }

    @Override
    public String errorNoRentInRange() {
        return "所选时间段内有不可租日期，请重新选择";
    }

    @Override
    public String errorOverMaxDays(int maxDays) {
        return "最多可租" + maxDays + "天，请重新选择";
    }
}
