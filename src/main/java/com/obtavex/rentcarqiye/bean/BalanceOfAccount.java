/*
 * Holds an account record plus paging values start and limit, all as private fields behind getters
 * and setters. Every accessor passes its value through unchanged except getFreezeBalance, which
 * returns the String produced by Tools.keepFloatCountTwo from the stored float. That one property
 * is therefore written as a number but read back as text. Unlike several other beans in the
 * package, this class is not Serializable.
 */
package com.obtavex.rentcarqiye.bean;

import com.obtavex.rentcarqiye.utils.Tools;

public class BalanceOfAccount {

    /**
     * Paging inputs with no checks: a negative start or a zero limit is stored unchanged.
     */
    private int start;
    private int limit;
    /**
     * Typed Object, so any value is accepted and the getters return Object; readers must check or
     * cast before use.
     */
    private Object startTime;
    private Object endTime;
    private int enterpriseId;
    /**
     * userId is an int here, narrower than the long userId in BCarDetailBean, so ids above
     * 2147483647 do not fit.
     */
    private int userId;
    private String account;
    private String companyName;
    private String licenseImgurl;
    private String orgCode;
    private String orgImgurl;
    private String createrPhone;
    private String creater;
    private String address;
    private String officePhone;
    private String email;
    /**
     * Same name and int type as the field in AuthenticationState; no conversion between the two
     * classes exists here.
     */
    private int auditState;
    private String auditTime;
    /**
     * balance and freezeBalance are floats while totalRechargeMoney is a double; a float keeps
     * about seven significant digits, so 12345.67 is held as 12345.669921875.
     */
    private float balance;
    private double totalRechargeMoney;
    private float freezeBalance;
    private int state;
    private String createTime;
    private String updateTime;
    private String stateTime;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLicenseImgurl() {
        return licenseImgurl;
    }

    public void setLicenseImgurl(String licenseImgurl) {
        this.licenseImgurl = licenseImgurl;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgImgurl() {
        return orgImgurl;
    }

    public void setOrgImgurl(String orgImgurl) {
        this.orgImgurl = orgImgurl;
    }

    public String getCreaterPhone() {
        return createrPhone;
    }

    public void setCreaterPhone(String createrPhone) {
        this.createrPhone = createrPhone;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    /**
     * Returns the raw float, unlike getFreezeBalance, which returns formatted text.
     */
    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public double getTotalRechargeMoney() {
        return totalRechargeMoney;
    }

    public void setTotalRechargeMoney(double totalRechargeMoney) {
        this.totalRechargeMoney = totalRechargeMoney;
    }

    /**
     * Returns a String from Tools.keepFloatCountTwo rather than the stored float, so the raw
     * freezeBalance has no getter and this property reads as text while it is written as a number.
     */
    public String getFreezeBalance() {
        return Tools.keepFloatCountTwo(freezeBalance);
    }

    /**
     * Stores the float as given; any formatting happens only when getFreezeBalance is called.
     */
    public void setFreezeBalance(float freezeBalance) {
        this.freezeBalance = freezeBalance;

    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getStateTime() {
        return stateTime;
    }

    public void setStateTime(String stateTime) {
        this.stateTime = stateTime;
    }
}
