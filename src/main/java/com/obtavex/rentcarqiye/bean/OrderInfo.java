/*
 * Mutable, Serializable record of one car order, made of private fields that each have a getter
 * and setter which read or overwrite the field with no checks, conversion or derived values.
 * OrderListBean holds a list of these and OrderSingleBean holds one, so both share this order
 * shape. Amounts are doubles and timestamps are strings kept as given. Identifiers are ints except
 * the order id, which is a long.
 */
package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole object go through Java serialization, and every field
 * type below is a primitive or a String, which serialize as well.
 */
public class OrderInfo implements Serializable {

	/**
	 * Money amounts here and in driverMoney, platformEnsureMoney and totalMoney are doubles, so
	 * sums can pick up binary rounding: 0.1 + 0.2 gives 0.30000000000000004. Round before showing
	 * or comparing them.
	 */
	private double actualMoney;
	private String address;
	private String brandName;
	private String carAddress;
	private String carCoverImg;
	/**
	 * carId, carUserId and userId are ints, so they top out at 2147483647.
	 */
	private int carId;
	/**
	 * The order id alone is a long, so it can hold ids past the int range, such as 3000000000.
	 * OrderStateBean keeps the same id as a boxed Long instead.
	 */
	private long carOrderId;
	private String carTelephone;
	/**
	 * carType and category are bare int codes that nothing here limits or names, and an unset one
	 * reads as 0.
	 */
	private int carType;
	private int carUserId;
	private String carUserName;
	private int category;
	/**
	 * A double, so fractional values such as 4.5 are kept as they are.
	 */
	private double commentLevel;
	private String coverImg;
	/**
	 * Time fields are strings stored as received; nothing here parses or checks their format, and
	 * an unset one is null.
	 */
	private String createTime;
	private String description;
	private double driverMoney;
	private String estimateStillCarTime;
	private String estimateTakeCarTime;
	private String genreName;
	private String licensePlate;
	/**
	 * Both reply flags are ints with no values defined in this class, and each reads 0 until it is
	 * set.
	 */
	private int ownersWhetherReply;
	private double platformEnsureMoney;
	private double totalMoney;
	private String updateTime;
	private int userId;
	private String userName;
	private int tenantWhetherReply;

	public double getActualMoney() {
		return actualMoney;
	}

	public void setActualMoney(double actualMoney) {
		this.actualMoney = actualMoney;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getCarAddress() {
		return carAddress;
	}

	public void setCarAddress(String carAddress) {
		this.carAddress = carAddress;
	}

	public String getCarCoverImg() {
		return carCoverImg;
	}

	public void setCarCoverImg(String carCoverImg) {
		this.carCoverImg = carCoverImg;
	}

	public int getCarId() {
		return carId;
	}

	public void setCarId(int carId) {
		this.carId = carId;
	}

	public long getCarOrderId() {
		return carOrderId;
	}

	public void setCarOrderId(long carOrderId) {
		this.carOrderId = carOrderId;
	}

	public String getCarTelephone() {
		return carTelephone;
	}

	public void setCarTelephone(String carTelephone) {
		this.carTelephone = carTelephone;
	}

	public int getCarType() {
		return carType;
	}

	public void setCarType(int carType) {
		this.carType = carType;
	}

	public int getCarUserId() {
		return carUserId;
	}

	public void setCarUserId(int carUserId) {
		this.carUserId = carUserId;
	}

	public String getCarUserName() {
		return carUserName;
	}

	public void setCarUserName(String carUserName) {
		this.carUserName = carUserName;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public double getCommentLevel() {
		return commentLevel;
	}

	public void setCommentLevel(double commentLevel) {
		this.commentLevel = commentLevel;
	}

	public String getCoverImg() {
		return coverImg;
	}

	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public double getDriverMoney() {
		return driverMoney;
	}

	public void setDriverMoney(double driverMoney) {
		this.driverMoney = driverMoney;
	}

	public String getEstimateStillCarTime() {
		return estimateStillCarTime;
	}

	public void setEstimateStillCarTime(String estimateStillCarTime) {
		this.estimateStillCarTime = estimateStillCarTime;
	}

	public String getEstimateTakeCarTime() {
		return estimateTakeCarTime;
	}

	public void setEstimateTakeCarTime(String estimateTakeCarTime) {
		this.estimateTakeCarTime = estimateTakeCarTime;
	}

	public String getGenreName() {
		return genreName;
	}

	public void setGenreName(String genreName) {
		this.genreName = genreName;
	}

	public String getLicensePlate() {
		return licensePlate;
	}

	public void setLicensePlate(String licensePlate) {
		this.licensePlate = licensePlate;
	}

	public int getOwnersWhetherReply() {
		return ownersWhetherReply;
	}

	public void setOwnersWhetherReply(int ownersWhetherReply) {
		this.ownersWhetherReply = ownersWhetherReply;
	}

	public double getPlatformEnsureMoney() {
		return platformEnsureMoney;
	}

	public void setPlatformEnsureMoney(double platformEnsureMoney) {
		this.platformEnsureMoney = platformEnsureMoney;
	}

	public double getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(double totalMoney) {
		this.totalMoney = totalMoney;
	}

	public int getTenantWhetherReply() {
		return tenantWhetherReply;
	}

	public void setTenantWhetherReply(int tenantWhetherReply) {
		this.tenantWhetherReply = tenantWhetherReply;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
