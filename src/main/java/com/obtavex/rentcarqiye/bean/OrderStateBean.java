/*
 * Pairs an order id with an int state code; the id is a boxed Long, so it may be null.
 */
package com.obtavex.rentcarqiye.bean;

public class OrderStateBean {

	private Long carOrderId;
	private int state;
	
	public Long getCarOrderId() {
		return carOrderId;
	}

	public void setCarOrderId(Long carOrderId) {
		this.carOrderId = carOrderId;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
