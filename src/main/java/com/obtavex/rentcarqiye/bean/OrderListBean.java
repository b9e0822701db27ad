/*
 * Wraps a list of orders together with four values that describe it: two int time limits, the
 * severTime long and the hasPayPassword int flag. OrderSingleBean carries the same four values
 * around a single OrderInfo.
 */
package com.obtavex.rentcarqiye.bean;

import java.util.List;

public class OrderListBean {

	private int payTimeLimit;
	private int responseTimeLimit;
	private long severTime;
	private int hasPayPassword;
	/**
	 * Holds whatever list the setter received and starts null rather than empty, so check it
	 * before iterating.
	 */
	private List<OrderInfo> carOrderVoList;

	public int getPayTimeLimit() {
		return payTimeLimit;
	}

	public void setPayTimeLimit(int payTimeLimit) {
		this.payTimeLimit = payTimeLimit;
	}

	public int getResponseTimeLimit() {
		return responseTimeLimit;
	}

	public void setResponseTimeLimit(int responseTimeLimit) {
		this.responseTimeLimit = responseTimeLimit;
	}

	public long getSeverTime() {
		return severTime;
	}

	public void setSeverTime(long severTime) {
		this.severTime = severTime;
	}

	public int getHasPayPassword() {
		return hasPayPassword;
	}

	public void setHasPayPassword(int hasPayPassword) {
		this.hasPayPassword = hasPayPassword;
	}

	public List<OrderInfo> getCarOrderVoList() {
		return carOrderVoList;
	}

	public void setCarOrderVoList(List<OrderInfo> carOrderVoList) {
		this.carOrderVoList = carOrderVoList;
	}

}
