/*
 * A plain bean with getters and setters for every field. All fields are strings, and the ones left
 * unset stay null.
 */
package com.obtavex.rentcarqiye.bean;

/**
 * The company's details: filled by the authentication form and answered by getBasicInfo.
 */
public class CompanyInfo {
    /**
     * enterpriseId is a string, unlike the int ids of other beans, so it must be compared with
     * equals.
     */
    private String enterpriseId;
    private String accountName;
    private String companyName;
    private String organizationCode;
    /**
     * The phone fields are strings, so leading zeros and symbols are kept.
     */
    private String officePhone;
    private String address;
    private String creater;
    private String createrPhone;
    private String email;
    /**
     * The two photo fields hold strings only; this object stores no image data.
     */
    private String busPhoto;
    private String codePhoto;

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getCreaterPhone() {
        return createrPhone;
    }

    public void setCreaterPhone(String createrPhone) {
        this.createrPhone = createrPhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBusPhoto() {
        return busPhoto;
    }

    public void setBusPhoto(String busPhoto) {
        this.busPhoto = busPhoto;
    }

    public String getCodePhoto() {
        return codePhoto;
    }

    public void setCodePhoto(String codePhoto) {
        this.codePhoto = codePhoto;
    }
}
