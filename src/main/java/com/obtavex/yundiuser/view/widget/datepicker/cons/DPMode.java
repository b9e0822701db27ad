/*
 * Only one picking mode exists, and DatePicker.setMode ignores its argument.
 */
package com.obtavex.yundiuser.view.widget.datepicker.cons;

/**
 * How a DatePicker picks. DOUBLE: two days, a take day and a later return day.
 */
public enum DPMode {
    DOUBLE
}
