/*
 * Carries the same four values as OrderListBean but wraps a single OrderInfo instead of a list.
 * The two classes share no base type, so a field added to one has to be added to the other
 * separately.
 */
package com.obtavex.rentcarqiye.bean;

public class OrderSingleBean {

	private int payTimeLimit;
	private int responseTimeLimit;
	private long severTime;
	private int hasPayPassword;
	/**
	 * Stays null until setCarOrder is called.
	 */
	private OrderInfo carOrder;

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

	public OrderInfo getCarOrder() {
		return carOrder;
	}

	public void setCarOrder(OrderInfo carOrder) {
		this.carOrder = carOrder;
	}

}
