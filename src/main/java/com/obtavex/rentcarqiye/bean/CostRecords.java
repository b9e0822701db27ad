/*
 * A plain bean. totalMoney and updateTime are strings, so totals or ordering by time need parsing
 * first.
 */
package com.obtavex.rentcarqiye.bean;

/**
 * One spending record of the company account (getCostRecord).
 */
public class CostRecords {
    private String totalMoney;
    private String updateTime;

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
