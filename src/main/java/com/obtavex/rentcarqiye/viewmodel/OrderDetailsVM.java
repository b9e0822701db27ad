/*
 * Chooses which detail fragment the order-details screen shows, based on the category of the order
 * cached in DataCache. Categories 12, 13, 17 and 18 get the cancelled layout, and every other
 * value gets the normal layout. refuseData fetches the order again by id, replaces the cached
 * detail bean and order, and runs the same choice again. For example, an order whose category
 * moves from 11 to 12 switches to the cancelled layout.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.support.annotation.NonNull;

import com.obtavex.rentcarqiye.bean.OrderInfo;
import com.obtavex.rentcarqiye.bean.OrderSingleBean;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.OrderDetailsActivity;
import com.obtavex.rentcarqiye.view.fragment.OrderDetailsBuildFragment;
import com.obtavex.rentcarqiye.view.fragment.OrderDetailsCancleFragment;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

/**
 * 汽车租赁 - 订单详情页 - ViewModel层
 * 功能描述： 1，待派车3 2，行程中4 3,行程已结束5，待支付11 。共4个状态
 */
public class OrderDetailsVM extends AbstractViewModel<OrderDetailsActivity> {

    /**
     * 总状态：已取消12，充值失败13，退款中17， 已退款18。共4个状态
     */
    OrderDetailsCancleFragment cancleFragment;

    /**
     * 其他状态：1，待派车3 2，行程中4 3,行程已结束5，待支付11 。共4个状态
     */
    OrderDetailsBuildFragment buildFragment;

    /**
     * View和Model层绑定
     */
    @Override
    public void onBindView(@NonNull OrderDetailsActivity orderDetailsActivity) {
        super.onBindView(orderDetailsActivity);
        if (getView() != null) {
            // The fragment is chosen as soon as the activity binds, so the order must already be
            // cached by then.
            loadFragment();
        }
    }

    /**
     * 加载Fragment
     * 根据订单类型category
     * 如果是总状态：已取消12，充值失败13，退款中17， 已退款18。共4个状态
     * 跳转到取消状态布局
     * 如果是其他状态：1，待派车3 2，行程中4 3,行程已结束5，待支付11 。共4个状态
     * 跳转到正常布局
     */
    public void loadFragment() {
        OrderInfo orderInfo = DataCache.getInstance().mOrderInfo;
        // With no cached order nothing is loaded, and the activity is left without a detail
        // fragment.
        if (null != orderInfo) {
            // For example, category 11 falls to default and gets the build fragment, while 17 gets
            // the cancel fragment. Each call creates a new fragment and stores it in the matching
            // field, leaving the other field as it was.
            switch (orderInfo.getCategory()) {
                //已取消12，充值失败13，退款中17， 已退款18。共4个状态
                case 12:
                case 13:
                case 17:
                case 18:
                    cancleFragment = new OrderDetailsCancleFragment();
                    getView().loadFragment(cancleFragment);
                    break;
                default:
                    //其他状态：1，待派车3 2，行程中4 3,行程已结束5，待支付11。共4个状态
                    buildFragment = new OrderDetailsBuildFragment();
                    getView().loadFragment(buildFragment);
                    break;
            }
        }
    }

    /**
     * 只在成功刷新 底部支付使用
     */
    public void refuseData() {
        //网络请求
        OrderInfo orderInfo = DataCache.getInstance().mOrderInfo;
        if (null != orderInfo) {
            // This needs a cached order, since that order's id is what gets queried.
            Net.get().querCarOrderDetail(orderInfo.getCarOrderId()).showProgress(getView()).execute(new OnYDNetEventListener() {
                @Override
                public void netRequestSuccess(YDNetEvent ydNetEvent) {
                    OrderSingleBean orderSingleBean = (OrderSingleBean) ydNetEvent.getNetResult();
                    // The detail bean is cached even when it is null; only a non-null bean
                    // replaces the cached order.
                    DataCache.getInstance().mOrderSingleBean = orderSingleBean;
                    if (null != orderSingleBean){
                        // The cached order must be replaced before loadFragment runs, because
                        // loadFragment reads the category from the cache.
                        DataCache.getInstance().mOrderInfo = orderSingleBean.getCarOrder();
                        loadFragment();
                    }
                }

                @Override
                public boolean netRequestFail(YDNetEvent ydNetEvent) {
                    return false;
                }
            });
        }

    }
}
