/*
 * Holds the order form for CSubmitOrderActivity, filled through its setters, and asks the server
 * for a price quote for the chosen car and pickup and return times. It also validates the rental
 * period and submits the order with the quoted amounts. Binding the view initialises it and
 * requests the first quote, which needs carDetailModel to be set beforehand. calculateDayCount
 * fills days and hours, which checkData and addCarOrder read. A successful submit opens
 * PayListActivity and finishes the current activity; error 40001 shows an explanatory dialog and
 * then requests a new quote for the submitted times.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CarDetailModel;
import com.obtavex.rentcarqiye.bean.CostModel;
import com.obtavex.rentcarqiye.bean.ShowOrderBean;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.utils.DateUtils;
import com.obtavex.rentcarqiye.utils.DialogUtils;
import com.obtavex.rentcarqiye.view.activity.CSubmitOrderActivity;
import com.obtavex.rentcarqiye.view.activity.PayListActivity;
import com.obtavex.rentcarqiye.view.adapter.CommonAdapter;
import com.obtavex.rentcarqiye.view.widget.CommonDialog;
import com.obtavex.yundilibrary.utils.ActivityManager;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SubmitOrderVM extends AbstractViewModel<CSubmitOrderActivity> {
    private List<CostModel> costModels = new ArrayList<CostModel>();//费用构成
    private String carId;//车子id
    /**
     * Defaults to 1 and is replaced by setDeductibles.
     */
    private int deductibles = 1;
    private CommonAdapter<CostModel> costAdapter;
    private Dialog loadingDialog;
    private String selectCarType;
    private int voucher;
    private String takeCarAddress;
    private long dayCount;
    private String takeCarTime;
    private String stillCarTime;
    private CarDetailModel carDetailModel;
    /**
     * Latest server quote. It is null before the first reply and after a failed request, and
     * addCarOrder will not submit while it is null.
     */
    private ShowOrderBean showOrder;
    private int oilCompute;

    public String getSelectCarType() {
        return selectCarType;
    }

    public void setSelectCarType(String selectCarType) {
        this.selectCarType = selectCarType;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    private boolean isAgree = true;

    public void setIsAgree(boolean isAgree) {
        this.isAgree = isAgree;
    }

    public void setTakeCarAddress(String takeCarAddress) {
        this.takeCarAddress = takeCarAddress;
    }


    public void setOilCompute(int oilCompute) {
        this.oilCompute = oilCompute;
    }

    public int getOilCompute() {
        return oilCompute;
    }

    public void setEstimateTakeCarTime(String time) {
        takeCarTime = time;
    }

    public void setEstimateStillCarTime(String time) {
        stillCarTime = time;
    }

    public String getEstimateTakeCarTime() {
        return takeCarTime;
    }

    public String getEstimateStillCarTime() {
        return stillCarTime;
    }

    public void setCarDetailModel(CarDetailModel carDetailModel) {
        this.carDetailModel = carDetailModel;
    }

    public void setVoucher(int voucher) {
        this.voucher = voucher;
    }

    public void setDeductibles(int type) {
        deductibles = type;
    }


    @Override
    public void onBindView(@NonNull CSubmitOrderActivity view) {
        super.onBindView(view);
        if (getView() != null) {
            this.getView().initTitle();
            this.getView().initData();
            showCarOrder(takeCarTime, stillCarTime);
        }
    }

    /**
     * The parameters shadow the fields of the same name, so the defaults chosen here are not
     * stored back. An empty pickup time becomes 10:00 on the date DateUtils.getDayLater(1, ...)
     * returns, and an empty return time becomes 10:00 on the date getDayLater(2, ...) returns.
     * ":00" seconds are appended because the times are kept as yyyy-MM-dd HH:mm.
     */
    public void showCarOrder(String takeCarTime, String stillCarTime) {
        if (TextUtils.isEmpty(takeCarTime)) {
            takeCarTime = new SimpleDateFormat("yyyy-MM-dd").format(DateUtils.getDayLater(1, "yyyy-MM-dd").getTime()) + " 10:00";
        }
        if (TextUtils.isEmpty(stillCarTime)) {
            stillCarTime = new SimpleDateFormat("yyyy-MM-dd").format(DateUtils.getDayLater(2, "yyyy-MM-dd").getTime()) + " 10:00";
        }
        Net.get().showOrder(carDetailModel.car.carId, takeCarTime + ":00", stillCarTime + ":00").showProgress(getView()).execute(new OnYDNetEventListener() {
            @Override
            public void netRequestSuccess(YDNetEvent event) {
                showOrder = (ShowOrderBean) event.getNetResult();
                if (getView() != null) {
                    getView().setPrice(showOrder);
                }
            }

            @Override
            public boolean netRequestFail(YDNetEvent event) {
                if (event != null && !TextUtils.isEmpty(event.repMsg)) {
                    Log.d("orderlog", event.repMsg);
                } else {
                    Log.d("orderlog", "价格获取出错");
                }
                // The price of other times is dropped, so addCarOrder asks for one. Returning true
                // here means the failure is only logged, with no toast.
                showOrder = null;
                return true;
            }
        });
    }


    /**
     * 初始化免赔信息dialog
     */
    public Dialog initFreeInfoDialog() {

        Dialog dialog = new Dialog(getView(), R.style.dialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_freeinfo);

        return dialog;
    }

    /**
     * days and hours come from the last calculateDayCount call. Missing agreement, car type or
     * times return false without a toast. A rental under one day needs at least 1 hour (0 days 2
     * hours passes, 0 days 0 hours is rejected), and a negative day count is rejected.
     */
    public boolean checkData() {
        boolean result = false;
        if (isAgree && !TextUtils.isEmpty(selectCarType) && !TextUtils.isEmpty(takeCarTime) && !TextUtils.isEmpty(stillCarTime)) {
            if (days == 0) {
                if (hours >= 1) {
                    result = true;
                } else {
                    ToastUtils.showCustomMessage("租车时间过短，请重新选择租车时间");
                }
            } else if (days < 0) {
                ToastUtils.showCustomMessage("租车时间过短，请重新选择租车时间");
            } else {
                result = true;
            }
        }
        return result;
    }

    public void addCarOrder(String renterName, String takeCarDate, String stillCarDate, String useCarMark, String payMode, String cityCode) {
        if (!isAgree) {
            ToastUtils.showCustomMessage("必须同意服务协议");
            return;
        }
        if (TextUtils.isEmpty(selectCarType)) {
            ToastUtils.showCustomMessage("请选择用车类型");
            return;
        }
        if (TextUtils.isEmpty(takeCarDate)) {
            ToastUtils.showCustomMessage("取车时间不可以为空");
            return;
        }
        if (TextUtils.isEmpty(stillCarDate)) {
            ToastUtils.showCustomMessage("还车时间不可以为空");
            return;
        }
        // The local days, toHour and toMin measure from now to pickup, while this.days and
        // this.hours are the rental length from calculateDayCount. For example, pickup 3 hours
        // from now gives days 0 and toHour 3 and passes; 1.5 hours gives toHour 1 and is rejected.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        java.util.Date currDate = Calendar.getInstance().getTime();
        String currDateStr = formatter.format(currDate);
        Long dateDiff = DateUtils.dateDiff(currDateStr, takeCarDate, "yyyy-MM-dd HH:mm");
        int days = new Long(dateDiff / (1000 * 60 * 60 * 24)).intValue();
        int toHour = new Long(dateDiff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)).intValue();
        int toMin = new Long(dateDiff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60) / (1000 * 60)).intValue();
        if (days <= 0 && toHour < 2) {
            ToastUtils.showCustomMessage("用车时间必须大于当前时间2小时哦，\n请调整一下用车时间吧");
            return;
        }
        if (this.days <= 0 && this.hours <= 0) {
            ToastUtils.showCustomMessage("时间段错误，调整一下用车时间吧");
            return;
        }

        if (days <= 0 && toHour <= 0 && toMin <= 0) {
            ToastUtils.showCustomMessage("当前取车/还车时间不可用，请重新选择取车/还车时间");
            return;
        }
        if (showOrder == null) {
            ToastUtils.showCustomMessage("未获取到费用，请重试");
            return;
        }
        // The leading 1 and the three quoted amounts are sent as strings exactly as the last quote
        // returned them.
        Net.get().createCarOrder(1, renterName, takeCarDate, stillCarDate, useCarMark, payMode, cityCode, showOrder.carRentMoney + "", showOrder.actualMoney + "", showOrder.platformEnsureMoney + "").showProgress(getView()).execute(new OnYDNetEventListener() {
            @Override
            public void netRequestSuccess(YDNetEvent event) {
                if (event.requestOK() && getView() != null) {
                    getView().readyGo(PayListActivity.class);
                    ActivityManager.getAppManager().finishActivity();
                }
            }

            @Override
            public boolean netRequestFail(YDNetEvent event) {
                if (event != null && !TextUtils.isEmpty(event.repMsg)) {
                    // For code 40001, the dialog's single button requests a fresh quote for the
                    // submitted dates. Other messages appear as a toast, and a missing message
                    // falls back to a generic retry toast.
                    if (event.arg1 == 40001) {
                        DialogUtils.showSingleButtonDialog(getView(), "说明", event.repMsg, "知道了", R.color.c15_2, false,
                                new CommonDialog.OnDialogSingleButtonCallback() {
                                    @Override
                                    public void onClick() {
                                        showCarOrder(takeCarDate, stillCarDate);
                                    }
                                });
                    } else {
                        ToastUtils.showCustomMessage(event.repMsg);
                    }
                } else {
                    ToastUtils.showCustomMessage("预订出错，请重试");
                }
                return true;
            }
        });
    }

    /**
     * Finishes CSubmitOrderActivity through ActivityManager whenever any message reaches it,
     * whatever the message holds.
     */
    private Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ActivityManager.getAppManager().finishActivity(CSubmitOrderActivity.class);
        }
    };

    /**
     * The first call creates and shows the dialog through DialogUtils. Later calls reuse it,
     * posting a delayed SLEEP message to DialogUtils.mHandler before showing it again.
     */
    public void showDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showTransDialog(message, getView());
        } else {
            DialogUtils.mHandler.sendEmptyMessageDelayed(DialogUtils.SLEEP, DialogUtils.SLEEP_TIME);
            loadingDialog.show();
        }
    }

    long days = 0;
    long hours = 0;
    long minutes = 0;

    /**
     * Splits a millisecond difference into whole units. For example, 90,061,000 ms gives 1 day
     * (86,400,000), and the remainder of 3,661,000 gives 1 hour, 1 minute and 1 second. Only the
     * day count is kept in dayCount; seconds are only logged. The view must be bound, because
     * getView() is called without a null check.
     */
    public void calculateDayCount(Long diff) {
        days = 0;
        hours = 0;
        minutes = 0;
        days = diff / (1000 * 60 * 60 * 24);
        hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        minutes = ((diff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60);
        long second = (((diff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60)) / 1000;

        dayCount = days;

        Log.d("orderlog", "时间相差：" + days + "天" + hours + "小时" + minutes + "分钟" + second + "秒。");
        getView().setDayCountText(days, hours, minutes);
    }

    /**
     * Waits one second on a new thread, then requests the quote again with the stored pickup and
     * return times.
     */
    public void reloadPrice() {
        ToastUtils.showCustomMessage("价格获取失败，正重新获取中，请稍后...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(1000);
                showCarOrder(takeCarTime, stillCarTime);
            }
        }).start();
    }
}
