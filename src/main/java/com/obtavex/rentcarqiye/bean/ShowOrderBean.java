/*
 * Public-field summary of an order's expiry string and three float amounts, with no logic.
 */
package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;

public class ShowOrderBean implements Serializable{

	public String orderPayOverTime ;//过期
	public float actualMoney ;//总价格
	public float carRentMoney ;//租车费
	public float platformEnsureMoney ;//车主分成 车主收益
	
	public ShowOrderBean(){
	}

	

}
