package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;

/**
 * A coupon the user could apply to an order (ShowCarOrderBean.couponUsers).
 */
public class CouponUsers implements Serializable {
}
