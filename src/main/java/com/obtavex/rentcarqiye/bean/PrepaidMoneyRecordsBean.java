/*
 * Recharge record whose state and type getters turn the stored int codes into Chinese labels,
 * while amount, time and id pass through unchanged.
 */
package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;

public class PrepaidMoneyRecordsBean implements Serializable{

	private double rechargeAmount;
	private String rechargeTime;
	private int rechargeId;
	private int state;
	private int rechargeType;
		
	public PrepaidMoneyRecordsBean() {
		super();
	}


	public double getRechargeAmount() {
		return rechargeAmount;
	}


	public void setRechargeAmount(double rechargeAmount) {
		this.rechargeAmount = rechargeAmount;
	}


	public String getRechargeTime() {
		return rechargeTime;
	}


	public void setRechargeTime(String rechargeTime) {
		this.rechargeTime = rechargeTime;
	}


	/**
	 * 0 gives the pending-review label, 1 the success label and 2 the failure label. Any other
	 * code returns an empty string, and the int itself has no getter.
	 */
	public String getState() {
		String stateText = "";
		if (state == 0) {
			stateText = "待审核";
		} else if (state == 1) {
			stateText = "充值成功";
		} else if (state == 2) {
			stateText = "充值失败";
		}
		return stateText;
	}


	public void setState(int state) {
		this.state = state;
	}

	/**
	 * 1 gives WeChat, 2 Alipay and 3 bank card. 0, which is the default when the type is never
	 * set, and any other code give an empty string.
	 */
	public String getRechargeType() {
		String typeText = "";
		if(rechargeType == 1){
			typeText = "微信";
		}else if(rechargeType == 2){
			typeText = "支付宝";
		}else if(rechargeType == 3){
			typeText = "银行卡";
		}
		return typeText;
	}


	public void setRechargeType(int rechargeType) {
		this.rechargeType = rechargeType;
	}


	public int getRechargeId() {
		return rechargeId;
	}


	public void setRechargeId(int rechargeId) {
		this.rechargeId = rechargeId;
	}


}
