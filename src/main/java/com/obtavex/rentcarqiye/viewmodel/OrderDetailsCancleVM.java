package com.obtavex.rentcarqiye.viewmodel;

import com.obtavex.rentcarqiye.view.fragment.OrderDetailsCancleFragment;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

/**
 * 汽车租赁 - 订单详情页 - ViewModel层
 * 功能描述： 总状态：已取消12，充值失败13，退款中17， 已退款18。共4个状态
 */
public class OrderDetailsCancleVM extends AbstractViewModel<OrderDetailsCancleFragment> {

}
