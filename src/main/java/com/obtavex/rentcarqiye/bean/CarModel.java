/*
 * A plain bean with getters and setters. genreId is the same kind of id field that CarSeriesInfo
 * has, and an unset int id reads as 0.
 */
package com.obtavex.rentcarqiye.bean;

/**
 * A car model of one series (getModel), grouped by its market year in the picker.
 */
public class CarModel {
    private int modelId;
    private int genreId;
    /**
     * market is a string, so grouping compares text rather than numbers.
     */
    private String market;
    private String remarke;

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getGenreId() {
        return genreId;
    }

    public void setGenreId(int genreId) {
        this.genreId = genreId;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getRemarke() {
        return remarke;
    }

    public void setRemarke(String remarke) {
        this.remarke = remarke;
    }
}
