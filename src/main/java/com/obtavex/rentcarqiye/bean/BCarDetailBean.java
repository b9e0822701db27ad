/*
 * Carries one car record as private fields, each with a getter and setter that store and return
 * the value unchanged. No method computes, validates or links one field to another. Relations such
 * as shortest versus longest time, start versus end limits or the four day-type prices are left to
 * the code that fills and reads the bean. Some fields are declared between the accessors, which
 * makes no difference to how Java resolves them.
 */
package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID declared, so Java derives one from the class's fields and
 * methods; adding, removing or retyping a field changes it, and instances serialized before the
 * change then fail to deserialize with InvalidClassException.
 */
public class BCarDetailBean implements Serializable {

    /**
     * Every numeric field starts at zero and every String at null until its setter runs;
     * intelligencePrice is the one field with a different initial value.
     */
    private int strategyId;// 策略价格表
    /**
     * travelMileage is text while mileageNum is an int; the bean never converts between them, so
     * the two can disagree.
     */
    private String travelMileage;// 里程数
    /**
     * The four day-type prices are separate doubles; nothing here chooses among them by date or
     * requires any ordering, so a holidaysPrice below basicPrice is stored as given.
     */
    private double basicPrice;// 平时
    private double workingPrice;// 工作日
    private double holidaysPrice;// 节假日
    private double weekendPrice;// 周末
    private String carColour;// 车身颜色
    private String engineNumber;// 发动机号码
    private String frameNumber;// 车架号码
    /**
     * Stored without any check that shortestTime is at most longestTime; a pair such as 5 and 2 is
     * kept unchanged.
     */
    private int shortestTime;// 最短时间
    private int longestTime;// 最长时间
    private int fuelParamId;// 燃油参数ID
    /**
     * Plain Strings with no format parsed or enforced, so the end limit may read earlier than the
     * start limit and nothing in this class notices.
     */
    private String limitStartTime;// 限制起租时间
    private String limitEndTime;// 限制还车时间
    private int toOpen;// 是否对外开放
    private int producer;// 厂商指导价
    private String styleYear;// 款式年份
    /**
     * category, carCategory, type and carType are separate ints; the bean gives none of them a
     * meaning, so each holds whatever value the writer stored.
     */
    private int category;// 车辆分类
    private int carCategory;// 车辆类别
    private int rentedCategory;// 车辆出租状态
    private int dfreezeCategory;// 车辆自由解冻解锁状态， 0：解锁，1：冻结
    private int deleteCategory;// 车辆删除状态
    private int model;// 车型参数ID
    private String displacement;// 排量
    private String gearbox;// 变速箱
    private String marketTime;// 上市时间
    private int type;// 类型
    private String edition;// 版本
    private int seats;// 座位数
    private String cardScannerId;// 判断是租车公司车辆还是企业车
    private String strongInsurance;// 车辆保险
    private String drivingLicenseinfo;// 车辆驾驶说明
    private String drivingLicense;// 车辆驾驶信息
    private double drivingDeposit;// 车辆驾驶押金
    private int platform;// 车辆平台
    private String carConfigId;// 车辆配置
    /**
     * createTime, updateTime and marketTime are held as text, so comparing or sorting them is
     * string comparison unless the reader parses them first.
     */
    private String createTime;// 车辆发布时间
    private String updateTime;// 车辆修改时间
    private int acceptOrderPecent;// 是否百分之百接单
    private int replyTotal;// 回复总数

    /**
     * Declared among the accessors rather than with the fields above; position has no effect on
     * access, and the same holds for carStoreName, returnCompanyId, recommend and
     * deliverCarService.
     */
    private int descriptionCategory;//车辆描述种类
    public int getDescriptionCategory() {
        return descriptionCategory;
    }
    public void setDescriptionCategory(int descriptionCategory) {
        this.descriptionCategory = descriptionCategory;
    }
    private String carStoreName;//租车公司名称

    public String getCarStoreName() {
        return carStoreName;
    }

    public void setCarStoreName(String carStoreName) {
        this.carStoreName = carStoreName;
    }
    private int returnCompanyId;//还车公司id
    public int getReturnCompanyId() {
        return returnCompanyId;
    }

    public void setReturnCompanyId(int returnCompanyId) {
        this.returnCompanyId = returnCompanyId;
    }
    /**
     * Held as free text, not a number, so any distance it carries must be parsed by whoever reads
     * it.
     */
    private String deliverCarServiceDescription;//送车公里
    private int isReceiveEnterprise;//是否接企业单
    private int carStoreId;//租车公司id
    /**
     * A float keeps about seven significant digits, so 12345.67f is stored as 12345.669921875;
     * sums of such values drift by small fractions, unlike the double price fields.
     */
    private float driverMoney;//基础月租金
    private int carCheckId;//合同id
    /**
     * carId and userId are long while carStoreId, carCheckId and the other ids are int, so ids
     * above 2147483647 fit only in these two fields.
     */
    private long carId;//车辆id
    private String drivingPermitPersion;//行驶证主页
    private String carLicense;//车牌号
    private int carType;//车辆等级
    private String carCoverImg;//车辆首页主图
    private String carImgFace;//车辆正面图
    private String carImgLeftAfter;//车辆左后45度
    private String carImgInsideCenter;//车辆内饰图
    private String carImgBackRow;//车辆后排坐料图
    private long userId;//用户id
    private int brandId;//车辆品牌
    private String brandName;//品牌名称
    private int genreId;//车辆车系
    private String genreName;//车系名称
    private int modelId;//车辆型号
    private String modelName;//型号名称
    private int paramId;//车辆规格
    private String paramName;//规格名称
    private String address;//车辆还车地址
    /**
     * Coordinates default to 0.0, which is itself a valid point, so an unset location cannot be
     * told apart from one at latitude 0, longitude 0.
     */
    private double longitude;//还车地址的经度
    private double latitude;//还车地址的纬度
    private String description;//车辆描述
    private int driving;//是否根据英里自动买电
    private int mileageNum;//最大公里数
    /**
     * Initialised to 1, so a freshly constructed bean reports 1 from getIntelligencePrice even if
     * no value is ever set.
     */
    private int intelligencePrice=1;//是否智能定价

    public int getCarCategory() {
        return carCategory;
    }

    public void setCarCategory(int carCategory) {
        this.carCategory = carCategory;
    }

    public int getRentedCategory() {
        return rentedCategory;
    }

    public void setRentedCategory(int rentedCategory) {
        this.rentedCategory = rentedCategory;
    }

    public int getDfreezeCategory() {
        return dfreezeCategory;
    }

    /**
     * Accepts any int; nothing limits the stored value to 0 or 1.
     */
    public void setDfreezeCategory(int dfreezeCategory) {
        this.dfreezeCategory = dfreezeCategory;
    }

    public int getDeleteCategory() {
        return deleteCategory;
    }

    public void setDeleteCategory(int deleteCategory) {
        this.deleteCategory = deleteCategory;
    }

    public int getIsReceiveEnterprise() {
        return isReceiveEnterprise;
    }

    public void setIsReceiveEnterprise(int isReceiveEnterprise) {
        this.isReceiveEnterprise = isReceiveEnterprise;
    }

    public int getCarStoreId() {
        return carStoreId;
    }

    public void setCarStoreId(int carStoreId) {
        this.carStoreId = carStoreId;
    }

    /**
     * Returns the float as stored; widening it to double later keeps the float's rounding, e.g.
     * 0.1f becomes 0.10000000149011612.
     */
    public float getDriverMoney() {
        return driverMoney;
    }

    public void setDriverMoney(float driverMoney) {
        this.driverMoney = driverMoney;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCarCheckId() {
        return carCheckId;
    }

    public void setCarCheckId(int carCheckId) {
        this.carCheckId = carCheckId;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public String getDrivingPermitPersion() {
        return drivingPermitPersion;
    }

    public void setDrivingPermitPersion(String drivingPermitPersion) {
        this.drivingPermitPersion = drivingPermitPersion;
    }

    public String getCarLicense() {
        return carLicense;
    }

    public void setCarLicense(String carLicense) {
        this.carLicense = carLicense;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public String getCarCoverImg() {
        return carCoverImg;
    }

    public void setCarCoverImg(String carCoverImg) {
        this.carCoverImg = carCoverImg;
    }

    public String getCarImgFace() {
        return carImgFace;
    }

    public void setCarImgFace(String carImgFace) {
        this.carImgFace = carImgFace;
    }

    public String getCarImgLeftAfter() {
        return carImgLeftAfter;
    }

    public void setCarImgLeftAfter(String carImgLeftAfter) {
        this.carImgLeftAfter = carImgLeftAfter;
    }

    public String getCarImgInsideCenter() {
        return carImgInsideCenter;
    }

    public void setCarImgInsideCenter(String carImgInsideCenter) {
        this.carImgInsideCenter = carImgInsideCenter;
    }

    public String getCarImgBackRow() {
        return carImgBackRow;
    }

    public void setCarImgBackRow(String carImgBackRow) {
        this.carImgBackRow = carImgBackRow;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public int getGenreId() {
        return genreId;
    }

    public void setGenreId(int genreId) {
        this.genreId = genreId;
    }

    public String getGenreName() {
        return genreName;
    }

    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getParamId() {
        return paramId;
    }

    public void setParamId(int paramId) {
        this.paramId = paramId;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDriving() {
        return driving;
    }

    public void setDriving(int driving) {
        this.driving = driving;
    }

    public int getMileageNum() {
        return mileageNum;
    }

    public void setMileageNum(int mileageNum) {
        this.mileageNum = mileageNum;
    }

    public int getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(int strategyId) {
        this.strategyId = strategyId;
    }

    public String getTravelMileage() {
        return travelMileage;
    }

    public void setTravelMileage(String travelMileage) {
        this.travelMileage = travelMileage;
    }

    public int getIntelligencePrice() {
        return intelligencePrice;
    }

    public void setIntelligencePrice(int intelligencePrice) {
        this.intelligencePrice = intelligencePrice;
    }

    public double getBasicPrice() {
        return basicPrice;
    }

    public void setBasicPrice(double basicPrice) {
        this.basicPrice = basicPrice;
    }

    public double getWorkingPrice() {
        return workingPrice;
    }

    public void setWorkingPrice(double workingPrice) {
        this.workingPrice = workingPrice;
    }

    public double getHolidaysPrice() {
        return holidaysPrice;
    }

    public void setHolidaysPrice(double holidaysPrice) {
        this.holidaysPrice = holidaysPrice;
    }

    public double getWeekendPrice() {
        return weekendPrice;
    }

    public void setWeekendPrice(double weekendPrice) {
        this.weekendPrice = weekendPrice;
    }

    public String getCarColour() {
        return carColour;
    }

    public void setCarColour(String carColour) {
        this.carColour = carColour;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public int getShortestTime() {
        return shortestTime;
    }

    public void setShortestTime(int shortestTime) {
        this.shortestTime = shortestTime;
    }

    public int getLongestTime() {
        return longestTime;
    }

    public void setLongestTime(int longestTime) {
        this.longestTime = longestTime;
    }

    public int getFuelParamId() {
        return fuelParamId;
    }

    public void setFuelParamId(int fuelParamId) {
        this.fuelParamId = fuelParamId;
    }

    public int getToOpen() {
        return toOpen;
    }

    public void setToOpen(int toOpen) {
        this.toOpen = toOpen;
    }

    public int getProducer() {
        return producer;
    }

    public void setProducer(int producer) {
        this.producer = producer;
    }

    public String getStyleYear() {
        return styleYear;
    }

    public void setStyleYear(String styleYear) {
        this.styleYear = styleYear;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getGearbox() {
        return gearbox;
    }

    public void setGearbox(String gearbox) {
        this.gearbox = gearbox;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public int getSeats() {
        return seats;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public String getCardScannerId() {
        return cardScannerId;
    }

    public void setCardScannerId(String cardScannerId) {
        this.cardScannerId = cardScannerId;
    }

    public String getStrongInsurance() {
        return strongInsurance;
    }

    public void setStrongInsurance(String strongInsurance) {
        this.strongInsurance = strongInsurance;
    }

    public String getDrivingLicenseinfo() {
        return drivingLicenseinfo;
    }

    public void setDrivingLicenseinfo(String drivingLicenseinfo) {
        this.drivingLicenseinfo = drivingLicenseinfo;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public double getDrivingDeposit() {
        return drivingDeposit;
    }

    public void setDrivingDeposit(double drivingDeposit) {
        this.drivingDeposit = drivingDeposit;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    /**
     * Reads a field declared near the end of the class; Java permits this forward reference inside
     * a method body.
     */
    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getDeliverCarService() {
        return deliverCarService;
    }

    public void setDeliverCarService(int deliverCarService) {
        this.deliverCarService = deliverCarService;
    }

    public String getCarConfigId() {
        return carConfigId;
    }

    public void setCarConfigId(String carConfigId) {
        this.carConfigId = carConfigId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLimitStartTime() {
        return limitStartTime;
    }

    public void setLimitStartTime(String limitStartTime) {
        this.limitStartTime = limitStartTime;
    }

    public String getLimitEndTime() {
        return limitEndTime;
    }

    public void setLimitEndTime(String limitEndTime) {
        this.limitEndTime = limitEndTime;
    }

    public String getMarketTime() {
        return marketTime;
    }

    public void setMarketTime(String marketTime) {
        this.marketTime = marketTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getAcceptOrderPecent() {
        return acceptOrderPecent;
    }

    public void setAcceptOrderPecent(int acceptOrderPecent) {
        this.acceptOrderPecent = acceptOrderPecent;
    }

    public int getReplyTotal() {
        return replyTotal;
    }

    public void setReplyTotal(int replyTotal) {
        this.replyTotal = replyTotal;
    }

    /**
     * Declared after their accessors; like the other late fields they start at 0 until set.
     */
    private int recommend;//是否是推荐
    private int deliverCarService;//是否送车

    public String getDeliverCarServiceDescription() {
        return deliverCarServiceDescription;
    }

    public void setDeliverCarServiceDescription(String deliverCarServiceDescription) {
        this.deliverCarServiceDescription = deliverCarServiceDescription;
    }
}
