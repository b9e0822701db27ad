package com.obtavex.yundiuser.view.widget.datepicker.bizs.themes;

/**
 * Colours and texts a DatePicker draws with.
 */
public abstract class DPTheme {
    public abstract int colorBG();

    public abstract int colorTitle();

    public abstract int colorWeekTitle();

    public abstract int colorDay();

    public abstract int colorWeekend();

    public abstract int colorHoliday();

    public abstract int colorToday();

    public abstract int colorDisabled();

    public abstract int colorFee();

    public abstract int colorSelectBG();

    public abstract int colorSelectText();

    public abstract int colorRangeBG();

    /** Sunday first. */
    public abstract String[] weekTitles();

    public abstract String monthTitle(int year, int month);

    public abstract String textTake();

    public abstract String textReturn();

    public abstract String textNoRent();

    public abstract String errorNoRentDay();

    public abstract String errorTakeFirst();

    public abstract String errorReturnBeforeTake();

    public abstract String errorNoRentInRange();

    public abstract String errorOverMaxDays(int maxDays);
}
