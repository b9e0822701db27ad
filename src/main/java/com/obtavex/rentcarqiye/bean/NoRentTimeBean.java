/*
 * Carries one blocked period as two strings with plain accessors. Nothing here parses or compares
 * them, so a reader must turn them into numbers itself.
 */
package com.obtavex.rentcarqiye.bean;

/**
 * One period in which a car cannot be rented; both ends are epoch milliseconds as text.
 */
public class NoRentTimeBean {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
