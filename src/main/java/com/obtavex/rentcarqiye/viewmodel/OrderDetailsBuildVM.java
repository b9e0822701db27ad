/*
 * Backs the order-details fragment for orders that are not cancelled. It fetches the account
 * balance so the fragment can show its payment password input with that balance, and then pays the
 * cached order with the entered password. pay reads the order from DataCache, so the cache must
 * hold the current order. Only category 11 orders are sent; any other category, or a null order,
 * makes pay do nothing.
 */
package com.obtavex.rentcarqiye.viewmodel;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.BalanceOfAccount;
import com.obtavex.rentcarqiye.bean.OrderInfo;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.utils.Tools;
import com.obtavex.rentcarqiye.view.fragment.OrderDetailsBuildFragment;
import com.obtavex.yundilibrary.utils.ActivityManager;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

import org.json.JSONArray;

/**
 * 汽车租赁 - 订单详情页 - 展示GridView信息 - ViewModel层
 */
public class OrderDetailsBuildVM extends AbstractViewModel<OrderDetailsBuildFragment> {

    /**
     * 获取余额
     */
    public void getBalance() {
        Net.get().getBalance().showProgress(getView()).execute(new OnYDNetEventListener() {
            @Override
            public void netRequestSuccess(YDNetEvent ydNetEvent) {
                if (getView() != null) {
                    BalanceOfAccount balanceOfAccount = (BalanceOfAccount) ydNetEvent.getNetResult();
                    // The balance is formatted by Tools.getBigStr before it reaches the password
                    // input.
                    getView().showInputPassWord(Tools.getBigStr(balanceOfAccount.getBalance()));
                }
            }

            @Override
            public boolean netRequestFail(YDNetEvent ydNetEvent) {
                // Returning false leaves the failure to the network layer, which toasts the
                // server's message.
                return false;
            }
        });
    }

    /**
     * 支付,订单类型是11时才能调用
     */
    public void pay(String payPassword) {
        OrderInfo orderInfo = DataCache.getInstance().mOrderInfo;
        if (orderInfo != null && orderInfo.getCategory() == 11) {
            // The order id goes in as the single element of a JSON array, so one order is sent in
            // list form.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(orderInfo.getCarOrderId());
            Net.get().payUserOrder(jsonArray.toString(), payPassword).showProgress(getView()).execute(new OnYDNetEventListener() {
                @Override
                public void netRequestSuccess(YDNetEvent ydNetEvent) {
                    // On success the toast is shown and then the current top activity in the app's
                    // activity stack is finished.
                    ToastUtils.showCustomMessage(R.string.pay_success);
                    ActivityManager.getAppManager().finishActivity();
                }

                @Override
                public boolean netRequestFail(YDNetEvent ydNetEvent) {
                    ToastUtils.showCustomMessage(R.string.pay_fail);
                    return false;
                }
            });
        }
    }

}
