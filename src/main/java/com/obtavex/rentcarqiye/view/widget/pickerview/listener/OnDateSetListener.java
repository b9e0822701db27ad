/*
 * Callback through which a time picker dialog hands back the picked moment, given as milliseconds.
 */
package com.obtavex.rentcarqiye.view.widget.pickerview.listener;

import com.obtavex.rentcarqiye.view.widget.pickerview.TimePickerDialog;

/**
 * Told the picked time when the sure button of a TimePickerDialog is pressed.
 */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
