/*
 * Plain public fields with no logic describe one province and its cities. Every value, including
 * level, longitude and latitude, is held as a String. Every nested type is Serializable too, so
 * the whole tree, districts included, can be serialized in one piece.
 */
package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A province of getYunAreas with its cities, each city with its districts.
 */
public class HomeCityModel implements Serializable {
    public String shortName;
    public List<AreaDetailsBean> areaDetails;

    public static class AreaDetailsBean implements Serializable {
        public String areaId;
        public String areaName;
        public String parentId;
        public String level;
        public String shortName;
        public String areaCode;
        public String longitude;
        public String latitude;
        /**
         * Typed as DistrictBean, so a district is itself an AreaDetailsBean and carries its own
         * areaDetails field.
         */
        public List<DistrictBean> areaDetails;

        /** A district: the fields of a city (its areaDetails stays empty). */
        public static class DistrictBean extends AreaDetailsBean {
        }
    }
}
