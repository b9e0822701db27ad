/*
 * Pairs a group name with its item list, both fixed at construction and read only through getters.
 * cityCode, areaDetailsBean and cityModel are public fields that stay null until something outside
 * sets them. LeftRightView reads only the name and the list.
 */
package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One group of a LeftRightView: the name shown in the left list and the items of the right list
 * (Strings for car series/models, districts for cities). The city picker also carries the
 * city's code and details, and returns this bean as its result.
 */
public class LeftRightBean<T> implements Serializable {
    private String sortName;
    private List<T> sortList;
    public String cityCode;
    public HomeCityModel.AreaDetailsBean areaDetailsBean;
    public CityModel cityModel;

    public LeftRightBean(String sortName, List<T> sortList) {
        this.sortName = sortName;
        this.sortList = sortList;
    }

    public String getSortName() {
        return sortName;
    }

    public List<T> getSortList() {
        return sortList;
    }
}
