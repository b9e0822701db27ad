/*
 * A plain bean with getters and setters. It is Serializable and has only int and String fields, so
 * the whole object can travel in an Intent extra or a Bundle.
 */
package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;

/**
 * A sub-account of the company (getSubAccountList). state 1 = linked, 0 = unlinked.
 */
public class ChildAccountEntity implements Serializable {
    /**
     * An unset id reads as 0.
     */
    private int enterpriseUserId;
    private String name;
    private String department;
    private String position;
    private String mobile;
    /**
     * topMoney is a string, so comparing it with an amount means parsing it first.
     */
    private String topMoney;
    /**
     * An unset state reads as 0, which is the unlinked value.
     */
    private int state;

    public int getEnterpriseUserId() {
        return enterpriseUserId;
    }

    public void setEnterpriseUserId(int enterpriseUserId) {
        this.enterpriseUserId = enterpriseUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTopMoney() {
        return topMoney;
    }

    public void setTopMoney(String topMoney) {
        this.topMoney = topMoney;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
