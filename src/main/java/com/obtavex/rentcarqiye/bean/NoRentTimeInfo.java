/*
 * Wraps the list of blocked periods under the field name notLeaseTimes, with a plain getter and
 * setter. The list is null until set.
 */
package com.obtavex.rentcarqiye.bean;

import java.util.List;

/**
 * The periods in which a car cannot be rented (getNotLeaseTime).
 */
public class NoRentTimeInfo {
    private List<NoRentTimeBean> notLeaseTimes;

    public List<NoRentTimeBean> getNotLeaseTimes() {
        return notLeaseTimes;
    }

    public void setNotLeaseTimes(List<NoRentTimeBean> notLeaseTimes) {
        this.notLeaseTimes = notLeaseTimes;
    }
}
