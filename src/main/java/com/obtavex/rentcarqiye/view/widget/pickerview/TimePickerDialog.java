/*
 * Builds its whole view in code when the dialog is created: a coloured bar holding cancel and
 * sure, then three NumberPicker wheels. All settings live in a Builder that build() hands over by
 * reference, so the dialog and that builder share state, and sure writes the picked time back into
 * it. The year wheel spans the years of min and max. updateRanges narrows the month and day wheels
 * whenever the year or month changes, clamping their values into range.
 */
package com.obtavex.rentcarqiye.view.widget.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obtavex.rentcarqiye.view.widget.pickerview.data.Type;
import com.obtavex.rentcarqiye.view.widget.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * A bottom dialog with year / month / day wheels between a minimum and a maximum time. "Sure"
 * hands the picked day (at the time of day of the current value) to the OnDateSetListener and
 * closes; the next showing starts from that day. Built through Builder.
 */
public class TimePickerDialog extends DialogFragment {
    /**
     * A default Builder, so an instance made without build() still has usable limits.
     */
    private Builder config = new Builder();
    private NumberPicker yearPicker, monthPicker, dayPicker;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createView());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width at the bottom of the screen, only as tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private View createView() {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setBackgroundColor(config.themeColor);
        TextView cancel = barButton(config.cancelString, density);
        TextView sure = barButton(config.sureString, density);
        View gap = new View(getActivity());
        bar.addView(cancel);
        // A zero-width gap with weight 1 takes the spare width and pushes sure to the right end.
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(sure);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        LinearLayout wheels = new LinearLayout(getActivity());
        yearPicker = wheel(wheels, config.yearText);
        monthPicker = wheel(wheels, config.monthText);
        dayPicker = wheel(wheels, config.dayText);
        root.addView(wheels);

        Calendar current = Calendar.getInstance();
        // Clamped so that a current time outside min..max still starts the wheels inside the
        // range.
        current.setTimeInMillis(clamp(config.currentMillseconds));
        Calendar min = calendar(config.minMillseconds), max = calendar(config.maxMillseconds);
        yearPicker.setMinValue(min.get(Calendar.YEAR));
        yearPicker.setMaxValue(max.get(Calendar.YEAR));
        // Set after the range, because setMinValue and setMaxValue reset the wheel's wrap flag.
        yearPicker.setWrapSelectorWheel(config.cyclic);
        yearPicker.setValue(current.get(Calendar.YEAR));
        // Calendar months run 0..11, hence the +1 for the wheel.
        updateRanges(current.get(Calendar.MONTH) + 1, current.get(Calendar.DAY_OF_MONTH));
        // Only the year and month wheels listen, since a day change cannot alter any range. Their
        // current values are passed in, so updateRanges keeps them wherever the new range allows.
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges(monthPicker.getValue(), dayPicker.getValue());
            }
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from the current value to keep its time of day. Only year, month and day
                // are replaced, with the month turned back into Calendar's 0-based form.
                Calendar picked = calendar(config.currentMillseconds);
                picked.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
                // Clamped again: on min's own day, a time of day earlier than min's yields min
                // itself.
                config.currentMillseconds = clamp(picked.getTimeInMillis());
                // The listener runs after dismiss has been requested.
                dismiss();
                // Without a callback, the pick is only kept for the next showing.
                if (config.callBack != null) {
                    config.callBack.onDateSet(TimePickerDialog.this, config.currentMillseconds);
                }
            }
        });
        return root;
    }

    /** Limits the month and day wheels to the days between min and max within the picked year/month. */
    private void updateRanges(int month, int day) {
        Calendar min = calendar(config.minMillseconds), max = calendar(config.maxMillseconds);
        int year = yearPicker.getValue();
        // Limits apply only in the boundary years and months. Elsewhere, months run 1..12 and days
        // run up to the month's last day.
        boolean minYear = year == min.get(Calendar.YEAR), maxYear = year == max.get(Calendar.YEAR);
        // For example, with min 2020-03-15, moving to 2020 while on January 5 shifts the month to
        // 3 and the day to 15.
        setRange(monthPicker, minYear ? min.get(Calendar.MONTH) + 1 : 1, maxYear ? max.get(Calendar.MONTH) + 1 : 12, month);
        // Re-read after clamping, so the day range uses the month actually shown.
        month = monthPicker.getValue();
        Calendar first = Calendar.getInstance();
        // clear drops the leftover fields of now, so only the year and month decide the date.
        first.clear();
        first.set(year, month - 1, 1);
        // For example, February 2024 gives 29 and February 2023 gives 28.
        int lastDay = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(dayPicker, minYear && month == min.get(Calendar.MONTH) + 1 ? min.get(Calendar.DAY_OF_MONTH) : 1,
                maxYear && month == max.get(Calendar.MONTH) + 1 ? max.get(Calendar.DAY_OF_MONTH) : lastDay, day);
    }

    private void setRange(NumberPicker picker, int from, int to, int value) {
        picker.setMinValue(from);
        picker.setMaxValue(to);
        picker.setWrapSelectorWheel(config.cyclic);
        // Clamps the requested value into from..to; for example, day 31 in a 1..30 range becomes
        // 30.
        picker.setValue(Math.max(from, Math.min(to, value)));
    }

    private long clamp(long millis) {
        // Keeps millis within minMillseconds..maxMillseconds.
        return Math.max(config.minMillseconds, Math.min(config.maxMillseconds, millis));
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        // Uses the default time zone, so the wheel values are local calendar dates.
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    private TextView barButton(String text, float density) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private NumberPicker wheel(LinearLayout parent, final String unit) {
        NumberPicker picker = new NumberPicker(getActivity());
        // Stops the wheel's inner text field from taking focus, so values are picked by scrolling
        // rather than typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // For example, a unit "y" shows 2024 as "2024y"; the default empty unit shows the
                // number alone.
                return value + (unit == null ? "" : unit);
            }
        });
        // NumberPicker gains setTextColor and setTextSize only from API 29; earlier devices keep
        // the default look.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(config.wheelItemTextSelectorColor);
            // Converts the sp size to pixels with the current display metrics.
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.wheelItemTextSize, getResources().getDisplayMetrics()));
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public static class Builder {
        OnDateSetListener callBack;
        String cancelString = "取消", sureString = "确定", yearText = "", monthText = "", dayText = "";
        /**
         * Wrap-around stays on unless it is turned off.
         */
        boolean cyclic = true;
        /**
         * 100L forces long arithmetic, since the span is about 3.15e12 ms, far past the int range.
         * min 0 is the epoch start. max and current are taken when the Builder is made, not when
         * the dialog shows.
         */
        long minMillseconds = 0, maxMillseconds = System.currentTimeMillis() + 100L * 365 * 24 * 3600 * 1000, currentMillseconds = System.currentTimeMillis();
        int themeColor = Color.parseColor("#1E88E5");
        int wheelItemTextSelectorColor = Color.BLACK, wheelItemTextSize = 16;

        /** YEAR_MONTH_DAY, the only type, is what the dialog shows. */
        public Builder setType(Type type) { return this; }
        public Builder setCallBack(OnDateSetListener callBack) { this.callBack = callBack; return this; }
        /**
         * Takes the button text itself.
         */
        public Builder setCancelStringId(String text) { this.cancelString = text; return this; }
        public Builder setSureStringId(String text) { this.sureString = text; return this; }
        public Builder setYearText(String text) { this.yearText = text; return this; }
        public Builder setMonthText(String text) { this.monthText = text; return this; }
        public Builder setDayText(String text) { this.dayText = text; return this; }
        public Builder setCyclic(boolean cyclic) { this.cyclic = cyclic; return this; }
        public Builder setMinMillseconds(long millis) { this.minMillseconds = millis; return this; }
        public Builder setMaxMillseconds(long millis) { this.maxMillseconds = millis; return this; }
        public Builder setCurrentMillseconds(long millis) { this.currentMillseconds = millis; return this; }
        public Builder setThemeColor(int color) { this.themeColor = color; return this; }
        /** Not used: NumberPicker draws all rows in the selector colour. */
        public Builder setWheelItemTextNormalColor(int color) { return this; }
        public Builder setWheelItemTextSelectorColor(int color) { this.wheelItemTextSelectorColor = color; return this; }
        /** In sp. */
        public Builder setWheelItemTextSize(int size) { this.wheelItemTextSize = size; return this; }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            // Calling build() twice on one builder gives two dialogs sharing one config, so a sure
            // in either moves the starting day of both.
            dialog.config = this;
            return dialog;
        }
    }
}
