/*
 * Works out calendar facts for the picker with java.util.Calendar: weekday tests and Sunday-first
 * month grids. Each one starts from a cleared Calendar, so no time of day from the current moment
 * carries over. Holiday names come from a map the caller supplies, looked up by both the unpadded
 * and the zero-padded date key.
 */
package com.obtavex.yundiuser.view.widget.datepicker.bizs.calendars;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Month grids, weekends and holidays. The holiday map (date → holiday name) is kept as given; its
 * dates may be written "yyyy-MM-dd" or "yyyy-M-d".
 */
public class DPCalendar {
    private Map<String, String> holidayMap = new HashMap<>();

    public void setHolidayMap(Map<String, String> holidayMap) {
        // A null map becomes an empty one, so getHoliday never dereferences null.
        this.holidayMap = holidayMap == null ? new HashMap<String, String>() : holidayMap;
    }

    /** The holiday's name, or null when the day is no holiday. Month is 1-12. */
    public String getHoliday(int year, int month, int day) {
        String name = holidayMap.get(year + "-" + month + "-" + day);
        if (name == null) {
            name = holidayMap.get(String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
        }
        return name;
    }

    public boolean isWeekend(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar months are 0-based, hence month - 1.
        c.set(year, month - 1, day);
        int dow = c.get(Calendar.DAY_OF_WEEK);
        return dow == Calendar.SATURDAY || dow == Calendar.SUNDAY;
    }

    /**
     * The weeks of a month (Sunday first); each cell holds its day of the month, 0 where the cell
     * belongs to another month.
     */
    public int[][] buildMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Number of empty cells before day 1; e.g. a month starting on Wednesday gives 4 - 1 = 3.
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rounds up to whole weeks: offset 3 with 31 days gives (3 + 31 + 6) / 7 = 5 rows.
        int rows = (offset + days + 6) / 7;
        int[][] grid = new int[rows][7];
        for (int d = 1; d <= days; d++) {
            int cell = offset + d - 1;
            // Day d sits at cell offset + d - 1; e.g. with offset 3, day 1 lands in row 0, column
            // 3, and day 5 lands in row 1, column 0.
            grid[cell / 7][cell % 7] = d;
        }
        return grid;
    }
}
