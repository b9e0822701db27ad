/*
 * Public-field price breakdown of an order. Most amounts are floats, but deductiblesMoney and
 * illegalDeposit are strings.
 */
package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShowCarOrderBean implements Serializable{

	public String deductiblesMoney ;//0不买，其余值为按钮价格
	public float carDeposit ;//非O值显示归还订单钱加转至预存款；值为0不显示
	public String illegalDeposit ;//非O值显示归还订单钱加转至预存款；值为0不显示
	
	public float deductiblesMoneyFee ;
	public float carRentMoney ;//租车费
	public float driverMoney ;
	public float platformEnsureMoney ;
	public float actualMoney ;

	public String orderPayOverTime ;

	/**
	 * Starts as an empty list, so it is not null unless a caller reassigns it.
	 */
	public List<CouponUsers> couponUsers = new ArrayList<>();

	public ShowCarOrderBean(){
	}

}
