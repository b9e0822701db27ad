/*
 * A plain bean for one list entry, with getters and setters for every field except gearbox and
 * level, which are public fields.
 */
package com.obtavex.rentcarqiye.bean;

/**
 * One car of the find-car list (getPagedCar). limitIndex marks its place in the result, and the
 * next page is asked for with the limitIndex of the last car shown.
 */
public class CarListModel {
    /**
     * Public and without accessors, unlike the other fields; this class gives its values no
     * meaning.
     */
    public int gearbox;
    public String level;
    private String carId;
    private String brandName;
    private String genreName;
    private String carImgFace;
    private String address;
    /**
     * Price and distance are strings, so any sorting or arithmetic must parse them first.
     */
    private String avgDayPrice;
    private String distance;
    /**
     * The counts read as 0 when they are not set.
     */
    private int ordersCount;
    private int collectionsCount;
    /**
     * Kept as a string, so it can be sent back for the next page without parsing.
     */
    private String limitIndex;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getGenreName() {
        return genreName;
    }

    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    public String getCarImgFace() {
        return carImgFace;
    }

    public void setCarImgFace(String carImgFace) {
        this.carImgFace = carImgFace;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvgDayPrice() {
        return avgDayPrice;
    }

    public void setAvgDayPrice(String avgDayPrice) {
        this.avgDayPrice = avgDayPrice;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getOrdersCount() {
        return ordersCount;
    }

    public void setOrdersCount(int ordersCount) {
        this.ordersCount = ordersCount;
    }

    public int getCollectionsCount() {
        return collectionsCount;
    }

    public void setCollectionsCount(int collectionsCount) {
        this.collectionsCount = collectionsCount;
    }

    public String getLimitIndex() {
        return limitIndex;
    }

    public void setLimitIndex(String limitIndex) {
        this.limitIndex = limitIndex;
    }
}
