/*
 * A plain brand bean with getters and setters.
 */
package com.obtavex.rentcarqiye.bean;

/**
 * A car brand (getBrand). isHot 1 puts it in the hot row; firstLetter files it under its letter.
 */
public class CarPlatInfo {
    private int brandId;
    private String brandName;
    private String firstLetter;
    private int isHot;

    /**
     * Leaves every field at its default: brandId 0, isHot 0 and the strings null.
     */
    public CarPlatInfo() {
    }

    /**
     * Sets only the name and the letter, so brandId and isHot stay 0 and such an entry is not
     * counted as hot.
     */
    public CarPlatInfo(String brandName, String firstLetter) {
        this.brandName = brandName;
        this.firstLetter = firstLetter;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }
}
