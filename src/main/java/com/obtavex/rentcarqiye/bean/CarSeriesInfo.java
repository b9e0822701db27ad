/*
 * A plain bean with getters and setters. producer is the grouping key and is compared as text; an
 * unset genreId reads as 0.
 */
package com.obtavex.rentcarqiye.bean;

/**
 * A car series of one brand (getGenre), grouped by its producer in the picker.
 */
public class CarSeriesInfo {
    private int genreId;
    private String name;
    private String producer;

    public int getGenreId() {
        return genreId;
    }

    public void setGenreId(int genreId) {
        this.genreId = genreId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }
}
