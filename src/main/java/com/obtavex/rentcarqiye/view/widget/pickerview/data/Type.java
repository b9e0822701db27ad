/*
 * Names the single column layout, year, month and day, that a picker can show.
 */
package com.obtavex.rentcarqiye.view.widget.pickerview.data;

/**
 * The columns a TimePickerDialog shows.
 */
public enum Type {
    YEAR_MONTH_DAY
}
