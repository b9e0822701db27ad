/*
 * Drives the order-cancellation screen for the order held in DataCache's mOrderInfo, so that order
 * must be cached before binding. When bound, it sets up the title, fills the view with five fixed
 * reason rows and fetches the cancellation fee. The view reports the chosen row through setReason.
 * cancle then maps the order category to an order type, picks the note text and posts the
 * cancellation, closing the screen on success.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.support.annotation.NonNull;

import com.obtavex.rentcarqiye.bean.CancelOrderModel;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.CancelOrderActivity;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrderVM extends AbstractViewModel<CancelOrderActivity> {
    /**
     * Rows built by loadReasons; the position of a row in this list is the index that setReason is
     * expected to receive.
     */
    private List<CancelOrderModel> cancelReasons = new ArrayList<>();
    /**
     * Index of the chosen row in cancelReasons; it is 0 (the first row) until setReason is called.
     */
    private int reason;
    /**
     * Fee parsed from the last successful fee response; it stays 0.0 until then.
     */
    private double fee = 0.0;

    @Override
    public void onBindView(@NonNull CancelOrderActivity view) {
        super.onBindView(view);
        if (getView() != null) {
            getView().initTitle();
            loadReasons();
        }
        // The fee request sits outside the view check, so it is sent on every bind.
        getFee();
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    private void loadReasons() {
        cancelReasons.clear();
        // Builds exactly five rows in index order 0 to 4; the last one, index 4, is the option
        // whose label cancle replaces with the user's own text.
        for (int i = 0; i < 5; i++) {
            CancelOrderModel cancelOrderModel = new CancelOrderModel();
            switch (i) {
                case 0:
                    cancelOrderModel.cancelName = "行程改变";
                    break;
                case 1:
                    cancelOrderModel.cancelName = "误操作下单";
                    break;

                case 2:
                    cancelOrderModel.cancelName = "车辆无法出租";
                    break;
                case 3:
                    cancelOrderModel.cancelName = "车主无法在下单地址交接车";
                    break;
                case 4:
                    cancelOrderModel.cancelName = "其他";
                    break;

            }
            cancelReasons.add(cancelOrderModel);
        }
        getView().loadRadioGroup(cancelReasons);
    }

    public void getFee() {
        long carOrderId = DataCache.getInstance().mOrderInfo.getCarOrderId();
        // The response body is expected to be a JSON string, and only its tenantLiquidated number
        // is used: {"tenantLiquidated":20.5} shows "20.5". A malformed body is caught and only
        // logged, leaving the previous amount on screen.
        Net.get().cancelCarOrderFee(carOrderId, 1).showProgress(getView()).execute(new OnYDNetEventListener() {
            @Override
            public void netRequestSuccess(YDNetEvent event) {
                String feeJson = (String) event.getNetResult();

                try {
                    JSONObject cancleFeeInfo = new JSONObject(feeJson);
                    fee = cancleFeeInfo.getDouble("tenantLiquidated");
                    if (getView() != null) {
                        getView().setMoney("" + fee);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean netRequestFail(YDNetEvent event) {
                return false;
            }
        });
    }

    /**
     * Precondition: reason must be 0 to 4, the range of rows built by loadReasons.
     */
    public void cancle(String text) {
        int orderType = 0;
        // Category 10 maps to order type 1, 11 to 2, and any other category to 8; a category of
        // 12, for example, sends 8.
        if (DataCache.getInstance().mOrderInfo.getCategory() == 10) {
            orderType = 1;
        } else if (DataCache.getInstance().mOrderInfo.getCategory() == 11) {
            orderType = 2;
        } else {
            orderType = 8;
        }
        String rejectReasons = cancelReasons.get(reason).cancelName;
        String notedText = rejectReasons;
        // For the last row, the typed text is sent instead of the row's label.
        if (reason == 4) {
            notedText = text;
        }
        // The id is sent as a string here, while getFee passes the same id as a long.
        String carOrderId = DataCache.getInstance().mOrderInfo.getCarOrderId() + "";
        Net.get().cancelCarOrder(carOrderId, orderType, 0, notedText).showProgress(getView()).execute(new OnYDNetEventListener() {
            @Override
            public void netRequestSuccess(YDNetEvent event) {
                // Shows the server's message, then closes the screen if it is still attached.
                ToastUtils.showCustomMessage(event.repMsg);
                if (getView() != null) {
                    getView().finish();
                }
            }

            @Override
            public boolean netRequestFail(YDNetEvent event) {
                return false;
            }
        });
    }
}
