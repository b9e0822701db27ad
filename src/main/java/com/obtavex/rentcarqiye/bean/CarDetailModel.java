/*
 * Groups one car record with its replies, config items and fee values as public fields, with no
 * methods. The outer class and all four nested classes implement Serializable. The nested classes
 * are static, so each one serializes on its own without an outer instance. Two String constants
 * sit alongside and are unused within this class.
 */
package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;
import java.util.List;

public class CarDetailModel implements Serializable {

    public static final String CARDETAILMODEL = "CARDETAILMODEL";
    public static final String DAY_PRICE = "DAY_PRICE";

    /**
     * For the whole model to serialize, the List objects assigned here must themselves be
     * serializable, such as java.util.ArrayList.
     */
    public List<RepliesBean> replies; //评论
    public CarBean car;
    public List<CarConfigBean> carConfig;
    public EnterPriseFee enterpriseFee;
    public Fee fee;
    /**
     * These three ints repeat names that are Strings in Fee; the two sets are independent fields
     * and nothing here keeps them equal.
     */
    public int actualMoney;
    public int platformEnsureMoney;
    public int carRentMoney;
    public boolean carCollectionFlag; //true 已经收藏  false 还未收藏

    public static class Fee implements Serializable {

        public String carRentMoney;
        public String platformEnsureMoney;
        public String actualMoney;
    }

    public static class RepliesBean implements Serializable {


        public String carReplyId;
        public String carId;
        public String userId;
        public String carUserId;
        public String replyContent;
        public String replyTime;
        public String createTime;
        public String updateTime;
        public String interstellar;
        public String platform;
        /**
         * category is the only int in RepliesBean; every other field is a String.
         */
        public int category;
        public String userName;
        public String carUserName;
        public String carOrderId;


    }

    public static class EnterPriseFee implements Serializable {
        public String avgPrice; //平台价
    }

    /**
     * Almost every field is a String, including prices, coordinates and counts; only driving,
     * respondTime and intelligencePrice are ints, so any numeric use needs parsing by the reader.
     */
    public static class CarBean implements Serializable {


        public String carId;
        public String userId;
        public String brandId;
        public String brandName;
        public String genreId;
        public String genreName;
        public String modelId;
        public String modelName;
        public String paramId;
        public String paramName;
        public String model;
        public String address; //还车地址
        public String longitude;
        public String latitude;
        public String carImgFace;
        public String carImgLeftAfter;
        public String carImgInsideCenter;
        public String carImgBackRow;
        public String carLicense;
        public String gearbox;
        public String holidaysPrice;
        public int driving;
        public String toOpen;
        public String engineNumber;
        public String frameNumber;
        public String drivingPermitPersion;
        public String category;
        public String displacement;
        public String createTime;
        public String updateTime;
        public String areaCode;
        public String nickName;
        public String earliestTime;
        public String latestTime;
        public String platformServiceCharge;
        public String producer;
        public String marketTime;
        public String acceptOrderPecent;
        public String description;
        public int respondTime;
        public String driverMoney;
        public String deliverCarServiceDescription;
        public String recommend;
        public String deliverCarService;
        public String ordersCount;
        public String collectionsCount;
        public String categoryTime;
        public String basicPrice;
        /**
         * Starts at 0 when unset, unlike the same field in BCarDetailBean, which starts at 1.
         */
        public int intelligencePrice;
        public String workingPrice;
        public String weekendPrice;
        public String basicDriverPrice;
        public String todayPrice;
        public String todayDriverPrice;
        public String shortestTime;
        public String carConfigId;
        public String platform;
        public String travelMileage;
        public String mileageNum;
        public String carColour;
        public String limitStartTime;
        public String limitEndTime;

        public String strategyId;
        public String longestTime;

        public String fuelParamId;
        public String styleYear;

        public String edition;
        public String commentLevel;
        public String carType;
        public String drivingLicenseinfo;

        public String drivingLicense;
        public String drivingDeposit;
        public String strongInsurance;
        public String fuelName;
        public String carCoverImg;
        public String cardScannerId;
        public String seats;
        public String carCode;
        public String carAge;

    }
}
