/*
 * Draws a month grid and turns taps into a pair of take and return days. Taps on MonthView reach
 * onDayTapped. It checks the day against today and DPCManager, updates date1 and date2, recomputes
 * the in-between days and stores them in DPCManager as half-selected, then redraws and notifies
 * the listener. Days are kept as DPCManager.key strings and are compared through dayNumber, a
 * count of local calendar days. DPCManager holds the shared month grid, fees, blocked days and
 * range, and DPTManager supplies colours and texts. Before each accepted pick the previous pair is
 * saved so that resetData can restore it.
 */
package com.obtavex.yundiuser.view.widget.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtavex.yundiuser.view.widget.datepicker.bizs.calendars.DPCManager;
import com.obtavex.yundiuser.view.widget.datepicker.bizs.themes.DPTManager;
import com.obtavex.yundiuser.view.widget.datepicker.bizs.themes.DPCNTheme;
import com.obtavex.yundiuser.view.widget.datepicker.cons.DPMode;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * A month calendar for picking a take day and a return day (DPMode.DOUBLE). A title row (previous
 * month, "yyyy年M月", next month) sits over the week titles and the month grid; each day shows its
 * price (DPCManager fees) or its holiday name. Days before today cannot be picked; days DPCManager
 * marks as not for rent report an error instead.
 *
 * While the take day is expected (setIsSelectFirst(true), the start), a tap sets it, drops a return
 * day that no longer fits, and the picker then expects the return day. A return day must not be
 * before the take day, must leave no blocked day in between and must be at most setMaxSelectDay
 * days after it; otherwise the error listener gets the reason. Each pick reports both days
 * ("yyyy-M-d", "" when not picked) and which one was picked. resetData undoes the last pick.
 */
public class DatePicker extends LinearLayout {

    /**
     * After a take-day pick, date2 may be "" when the new take day dropped the old return day.
     */
    public interface OnDoubleDataSelectListener {
        void onSelect(String date1, String date2, boolean isFirst);
    }

    /**
     * Receives the theme's error text. With no listener set, rejected taps are silent.
     */
    public interface OnErrorListener {
        void onError(String errorMsg);
    }

    private final TextView titleView;
    private final LinearLayout weekRow;
    private final MonthView monthView;
    /**
     * year and month are the shown month (month 1-12). minYear and minMonth are the earliest month
     * the previous arrow may reach.
     */
    private int year;
    private int month;
    private int minYear;
    private int minMonth;
    /**
     * Zero or less means no length limit. It stays 0 until it is set.
     */
    private int maxSelectDay;
    /**
     * Picked days are DPCManager.key strings. "" means not picked, which the code tests with
     * length() > 0.
     */
    private String date1 = "";
    private String date2 = "";
    private boolean selectFirst = true;
    /**
     * Snapshot taken just before each accepted pick. Only one step back is kept, so a second
     * resetData restores the same state again.
     */
    private String lastDate1 = "";
    private String lastDate2 = "";
    private boolean lastSelectFirst = true;
    private OnDoubleDataSelectListener doubleListener;
    private OnErrorListener errorListener;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(12);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = arrow("<");
        TextView next = arrow(">");
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleRow.addView(prev, new LayoutParams(dp(48), dp(44)));
        titleRow.addView(titleView, new LayoutParams(0, dp(44), 1f));
        titleRow.addView(next, new LayoutParams(dp(48), dp(44)));
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back only while the shown month is after the minimum. For example, a
                // minimum of month 3 in the same year blocks going back from month 3 but allows
                // going from 4 to 3.
                if (year > minYear || (year == minYear && month > minMonth)) {
                    // January steps back to December of the previous year.
                    showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
                }
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper bound, and December rolls over to January of the next year.
                showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
            }
        });

        weekRow = new LinearLayout(context);
        weekRow.setOrientation(HORIZONTAL);
        // Creates seven empty cells. applyTheme fills them and indexes them 0-6 with getChildAt,
        // so the count must stay 7.
        for (int i = 0; i < 7; i++) {
            TextView week = new TextView(context);
            week.setGravity(Gravity.CENTER);
            week.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            weekRow.addView(week, new LayoutParams(0, dp(28), 1f));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthView = new MonthView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setPadding(0, 0, 0, pad);

        Calendar now = Calendar.getInstance();
        // The current month becomes both the shown month and the earliest month. Calendar months
        // are 0-based, hence the +1.
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    private TextView arrow(String text) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return arrow;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Shows the month (1-12); months before it cannot be shown. */
    public void setDate(int year, int month) {
        // Also resets the minimum, so the previous arrow can never go before this month.
        minYear = year;
        minMonth = month;
        showMonth(year, month);
    }

    private void showMonth(int year, int month) {
        this.year = year;
        this.month = month;
        // The title and week row are refreshed first. requestLayout is needed because the number
        // of grid rows, and with it MonthView's height, can change from month to month.
        applyTheme();
        monthView.requestLayout();
        monthView.invalidate();
    }

    private void applyTheme() {
        DPCNTheme theme = DPTManager.getInstance().getTheme();
        setBackgroundColor(theme.colorBG());
        titleView.setText(theme.monthTitle(year, month));
        titleView.setTextColor(theme.colorTitle());
        String[] weeks = theme.weekTitles();
        for (int i = 0; i < 7; i++) {
            TextView week = (TextView) weekRow.getChildAt(i);
            week.setText(weeks[i]);
            week.setTextColor(i == 0 || i == 6 ? theme.colorWeekend() : theme.colorWeekTitle());
        }
    }

    /** DOUBLE is the only mode; this applies the theme set before it. */
    public void setMode(DPMode mode) {
        // The mode argument is ignored.
        applyTheme();
        monthView.invalidate();
    }

    public void setMaxSelectDay(int maxSelectDay) {
        this.maxSelectDay = maxSelectDay;
    }

    /** true: the next tap picks the take day; false: the return day. */
    public void setIsSelectFirst(boolean isSelectFirst) {
        selectFirst = isSelectFirst;
        monthView.invalidate();
    }

    /** Undoes the last pick: both days and the expected end return to what they were before it. */
    public void resetData() {
        date1 = lastDate1;
        date2 = lastDate2;
        selectFirst = lastSelectFirst;
        // The range shared in DPCManager is recomputed as well; otherwise the in-between shading
        // of the undone pick would still show.
        updateRange();
        monthView.invalidate();
    }

    public void setOnDoubleDataSelectListener(OnDoubleDataSelectListener listener) {
        doubleListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if (monthView != null) {
            monthView.invalidate();
        }
    }

    /**
     * Expects three numbers separated by '-': year, month, day. A malformed key throws
     * NumberFormatException or ArrayIndexOutOfBoundsException.
     */
    private static long dayNumber(String day) {
        String[] p = day.split("-");
        return dayNumber(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    /**
     * Counts local calendar days. The millis for local midnight are shifted by the zone and
     * daylight offsets so that dividing by 86400000 lands on a whole day. At UTC+8, local midnight
     * is 16:00 UTC of the day before, and adding 8 h gives an exact multiple, so two consecutive
     * days differ by exactly 1.
     */
    private static long dayNumber(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear drops the time of day that getInstance carries, so the value is midnight.
        c.clear();
        c.set(year, month - 1, day);
        return (c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 86400000L;
    }

    private static long today() {
        Calendar now = Calendar.getInstance();
        return dayNumber(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Walks every day from `from` to `to`, both included, asking DPCManager whether each is
     * blocked. The Calendar carries month and year changes. When `to` is before `from`, it returns
     * false at once.
     */
    private boolean blockedBetween(String from, String to) {
        Calendar c = Calendar.getInstance();
        String[] p = from.split("-");
        c.clear();
        c.set(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
        long end = dayNumber(to);
        DPCManager manager = DPCManager.getInstance();
        while (dayNumber(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)) <= end) {
            if (manager.isNoSelect(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))) {
                return true;
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return false;
    }

    /**
     * Fits when ret is on or after take, stays within the limit and has nothing blocked in
     * between. For example, a take day on the 5th and a return on the 8th give days = 3, which
     * passes a limit of 3 and fails a limit of 2.
     */
    private boolean returnFits(String take, String ret) {
        long days = dayNumber(ret) - dayNumber(take);
        return days >= 0 && (maxSelectDay <= 0 || days <= maxSelectDay) && !blockedBetween(take, ret);
    }

    /**
     * Collects the days strictly between the two ends (a take day on the 5th and a return on the
     * 8th give the 6th and 7th) and hands them to DPCManager, which MonthView reads through
     * isHalfSelect. Without both days the set is empty, which clears the shading.
     */
    private void updateRange() {
        Set<String> days = new HashSet<>();
        if (date1.length() > 0 && date2.length() > 0) {
            Calendar c = Calendar.getInstance();
            String[] p = date1.split("-");
            c.clear();
            c.set(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
            // Starts the day after date1, so the two ends, which are drawn as selected, stay out
            // of the range.
            c.add(Calendar.DAY_OF_MONTH, 1);
            long end = dayNumber(date2);
            while (dayNumber(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)) < end) {
                days.add(DPCManager.key(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        DPCManager.getInstance().setHalfSelect(days);
    }

    private void error(String message) {
        if (errorListener != null) {
            errorListener.onError(message);
        }
    }

    private void onDayTapped(int day) {
        // Past days are ignored silently, with no error.
        if (dayNumber(year, month, day) < today()) {
            return;
        }
        DPCNTheme theme = DPTManager.getInstance().getTheme();
        if (DPCManager.getInstance().isNoSelect(year, month, day)) {
            error(theme.errorNoRentDay());
            return;
        }
        String tapped = DPCManager.key(year, month, day);
        // Take-day branch. Any earlier pair is replaced, and the old return day is kept only if it
        // still fits the new take day.
        if (selectFirst) {
            lastDate1 = date1;
            lastDate2 = date2;
            lastSelectFirst = selectFirst;
            date1 = tapped;
            // For example, a kept return day on the 8th with a new take day on the 10th fails days
            // >= 0 and is cleared.
            if (date2.length() > 0 && !returnFits(date1, date2)) {
                date2 = "";
            }
            // The next tap is taken as the return day.
            selectFirst = false;
            updateRange();
            monthView.invalidate();
            if (doubleListener != null) {
                doubleListener.onSelect(date1, date2, true);
            }
            return;
        }
        // Reached when setIsSelectFirst(false) was called before any take day was picked.
        if (date1.length() == 0) {
            error(theme.errorTakeFirst());
            return;
        }
        // The checks run in order and report only the first failure. A range that has a blocked
        // day and is also too long reports the blocked day.
        long days = dayNumber(tapped) - dayNumber(date1);
        if (days < 0) {
            error(theme.errorReturnBeforeTake());
        } else if (blockedBetween(date1, tapped)) {
            error(theme.errorNoRentInRange());
        } else if (maxSelectDay > 0 && days > maxSelectDay) {
            error(theme.errorOverMaxDays(maxSelectDay));
        } else {
            // selectFirst stays false, so further taps keep moving the return day.
            lastDate1 = date1;
            lastDate2 = date2;
            lastSelectFirst = selectFirst;
            date2 = tapped;
            updateRange();
            monthView.invalidate();
            if (doubleListener != null) {
                doubleListener.onSelect(date1, date2, false);
            }
        }
    }

    /** The grid of the shown month. */
    private class MonthView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF cell = new RectF();
        /**
         * Every grid row is this tall. Both onMeasure and the touch mapping use it.
         */
        private final int cellHeight = dp(54);

        MonthView(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        /**
         * Rows of seven days of the shown month, taken from DPCManager. A 0 marks an empty cell.
         */
        private int[][] grid() {
            return DPCManager.getInstance().obtainMonth(year, month);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height is rows × 54 dp, so a six-row month is 324 dp tall. The width takes
            // whatever size the parent's spec gives.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), grid().length * cellHeight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            DPCNTheme theme = DPTManager.getInstance().getTheme();
            DPCManager manager = DPCManager.getInstance();
            int[][] grid = grid();
            float cellWidth = getWidth() / 7f;
            long today = today();
            // Local copies, so every cell in one drawing pass compares against the same pair.
            String take = date1;
            String ret = date2;
            for (int row = 0; row < grid.length; row++) {
                for (int col = 0; col < 7; col++) {
                    int day = grid[row][col];
                    if (day == 0) {
                        continue;
                    }
                    cell.set(col * cellWidth, row * cellHeight, (col + 1) * cellWidth, (row + 1) * cellHeight);
                    String key = DPCManager.key(year, month, day);
                    boolean isEnd = key.equals(take) || key.equals(ret);
                    long number = dayNumber(year, month, day);
                    boolean past = number < today;
                    boolean blocked = manager.isNoSelect(year, month, day);
                    String holiday = manager.getCalaendar().getHoliday(year, month, day);
                    // Ends get the solid selection colour and in-between days the lighter range
                    // colour. Other days have no background.
                    if (isEnd) {
                        paint.setColor(theme.colorSelectBG());
                        canvas.drawRect(cell, paint);
                    } else if (manager.isHalfSelect(year, month, day)) {
                        paint.setColor(theme.colorRangeBG());
                        canvas.drawRect(cell, paint);
                    }
                    // Text colour priority: end day, then past or blocked, then holiday, then
                    // today, then weekend column, then plain.
                    int dayColor;
                    if (isEnd) {
                        dayColor = theme.colorSelectText();
                    } else if (past || blocked) {
                        dayColor = theme.colorDisabled();
                    } else if (holiday != null) {
                        dayColor = theme.colorHoliday();
                    } else if (number == today) {
                        dayColor = theme.colorToday();
                    } else if (col == 0 || col == 6) {
                        dayColor = theme.colorWeekend();
                    } else {
                        dayColor = theme.colorDay();
                    }
                    float cx = cell.centerX();
                    paint.setColor(dayColor);
                    paint.setTextSize(dp(15));
                    // The day number sits at 45% of the cell height and the second line at 80%.
                    canvas.drawText(String.valueOf(day), cx, cell.top + cellHeight * 0.45f, paint);
                    String below;
                    // Second-line priority: the take or return label, then the not-for-rent text,
                    // then the holiday name, then the fee with a ¥ prefix. Past days show no fee,
                    // and a null fee shows nothing.
                    if (isEnd) {
                        below = key.equals(take) ? theme.textTake() : theme.textReturn();
                    } else if (blocked) {
                        below = theme.textNoRent();
                    } else if (holiday != null) {
                        below = holiday;
                    } else {
                        String fee = past ? null : manager.getFee(year, month, day);
                        below = fee == null ? null : "¥" + fee;
                    }
                    if (below != null) {
                        paint.setColor(isEnd ? theme.colorSelectText()
                                : (blocked ? theme.colorDisabled() : (holiday != null ? theme.colorHoliday() : theme.colorFee())));
                        paint.setTextSize(dp(10));
                        canvas.drawText(below, cx, cell.top + cellHeight * 0.8f, paint);
                    }
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Claiming ACTION_DOWN is needed to receive the matching ACTION_UP.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Maps the lift point to a cell. With a width of 700 px, x = 250 gives col 2; with
                // 54 dp at density 2.0 (108 px), y = 130 gives row 1.
                int col = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) (event.getY() / cellHeight);
                int[][] grid = grid();
                // Taps outside the grid or on empty cells are consumed without effect.
                if (row >= 0 && row < grid.length && col >= 0 && col < 7 && grid[row][col] > 0) {
                    // Runs any click listener and the accessibility click event before the day is
                    // handled.
                    performClick();
                    onDayTapped(grid[row][col]);
                }
                return true;
            }
            return super.onTouchEvent(event);
        }
    }
}
