/*
 * Keeps date picker state in one lazily created shared instance, so every picker in the process
 * sees the same prices, blocked days, selection and cached grids until they are cleared. Views ask
 * about a day by year, month and day. key() turns these into the string form the sets hold, and
 * getFee leaves the holiday and weekend tests to its DPCalendar. Month grids come from DPCalendar
 * once per month and are served from the cache after that.
 */
package com.obtavex.yundiuser.view.widget.datepicker.bizs.calendars;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the date pickers show beside the dates: the calendar (holidays), the day prices (basic,
 * working day, weekend, holiday), the days that cannot be picked (the car is not for rent), the
 * half-selected days (those between the two picked days) and a cache of month grids. Days are
 * written "yyyy-M-d" (no leading zeros), e.g. "2024-3-8".
 */
public class DPCManager {
    private static DPCManager instance;

    private final DPCalendar calendar = new DPCalendar();
    private final Set<String> noSelect = new HashSet<>();
    private final Set<String> halfSelect = new HashSet<>();
    private final Map<String, int[][]> monthCache = new HashMap<>();
    private String basicFee;
    private String workingFee;
    private String weekendFee;
    private String holidayFee;

    /**
     * Synchronized, so two first calls made at the same moment cannot create two instances.
     */
    public static synchronized DPCManager getInstance() {
        if (instance == null) {
            instance = new DPCManager();
        }
        return instance;
    }

    public static String key(int year, int month, int day) {
        // No zero padding: key(2024, 3, 8) gives "2024-3-8", so stored days must use the same form
        // to match.
        return year + "-" + month + "-" + day;
    }

    public DPCalendar getCalaendar() {
        return calendar;
    }

    public void setFee(String basic, String working, String weekend, String holidays) {
        basicFee = basic;
        workingFee = working;
        weekendFee = weekend;
        holidayFee = holidays;
    }

    /**
     * The day's price: the holiday price on a holiday, the weekend price on Saturday and Sunday,
     * else the working-day price; the basic price stands in for a missing one. Trailing ".0" is
     * dropped ("300.0" gives "300"); null when there is no price at all.
     */
    public String getFee(int year, int month, int day) {
        String fee;
        // Holiday beats weekend, so a Saturday holiday takes holidayFee.
        if (calendar.getHoliday(year, month, day) != null) {
            fee = holidayFee;
        } else if (calendar.isWeekend(year, month, day)) {
            fee = weekendFee;
        } else {
            fee = workingFee;
        }
        // Falls back when the chosen price is missing; e.g. a weekend with no weekendFee takes
        // basicFee.
        if (!isPrice(fee)) {
            fee = basicFee;
        }
        if (!isPrice(fee)) {
            return null;
        }
        // Only a literal ".0" ending is cut, so "300.00" and "300.5" stay as given.
        return fee.endsWith(".0") ? fee.substring(0, fee.length() - 2) : fee;
    }

    private static boolean isPrice(String fee) {
        // The text "null" is treated like an empty price.
        return !TextUtils.isEmpty(fee) && !"null".equals(fee);
    }

    /** Adds days that cannot be picked ("yyyy-M-d"). */
    public void setNoSelect(List<String> days) {
        if (days != null) {
            // Adds to the days already set; old days stay until clearNoSelect.
            noSelect.addAll(days);
        }
    }

    public void clearNoSelect() {
        noSelect.clear();
    }

    public boolean isNoSelect(int year, int month, int day) {
        return noSelect.contains(key(year, month, day));
    }

    public void setHalfSelect(Set<String> days) {
        // Replaces the previous half-selection instead of adding to it.
        halfSelect.clear();
        halfSelect.addAll(days);
    }

    public boolean isHalfSelect(int year, int month, int day) {
        return halfSelect.contains(key(year, month, day));
    }

    public void clearHalfSelect() {
        halfSelect.clear();
    }

    /** The month's grid, built once and kept until clearAllCache. */
    public int[][] obtainMonth(int year, int month) {
        // Key "2024-3" for March 2024. The cached array itself is returned, so changing a returned
        // grid changes what later calls get.
        String k = year + "-" + month;
        int[][] grid = monthCache.get(k);
        if (grid == null) {
            grid = calendar.buildMonth(year, month);
            monthCache.put(k, grid);
        }
        return grid;
    }

    public void clearAllCache() {
        // Clears only the grids; fees, blocked days and the half-selection stay.
        monthCache.clear();
    }
}
