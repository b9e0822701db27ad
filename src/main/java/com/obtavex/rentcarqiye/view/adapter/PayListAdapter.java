/*
 * Binds the awaiting-payment order list and runs a countdown for each row. fillData sets the
 * status, the masked car name and the fee lines. It then works out the remaining time from the
 * order's update time, a per-category limit and the server time held in DataCache. Running timers
 * live in a map keyed by row position as a string. Each bind cancels any timer already at that
 * position before starting a new one, and setDatas cancels them all before new data replaces the
 * old.
 */
package com.obtavex.rentcarqiye.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.OrderInfo;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.utils.TimeUtil;
import com.obtavex.rentcarqiye.utils.Timer2Util;
import com.obtavex.yundilibrary.utils.adapter.core.AdapterViewAdapter;
import com.obtavex.yundilibrary.utils.adapter.core.ViewHolderHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代付款适配器
 */
public class PayListAdapter extends AdapterViewAdapter<OrderInfo> {

    /**
     * Keys are positions converted to strings, so row 3 is "3". At most one timer is kept per key.
     */
    Map<String, Timer2Util> timers = new HashMap<>();
    public PayListAdapter(Context context) {
        super(context, R.layout.item_pay_order);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, final OrderInfo model) {
        Net.imageLoader(model.getCarCoverImg(), helper.getIamgeView(R.id.im_card), R.mipmap.signin_local_gallry, R.mipmap.signin_local_gallry);
        //状态
        String[] rentInfo = mContext.getResources().getStringArray(R.array.journeying_info);
        int index = model.getCategory() - 9;
        // Index 0, and indexes past the end of the array, leave the status text unchanged.
        if(index > 0 && index < rentInfo.length){
            helper.setText(R.id.tx_state, rentInfo[index]);
        }
        String platNumber = model.getLicensePlate();
        // Same masking as elsewhere: "AB12345" becomes "AB**345".
        if (platNumber.length() > 3) {
            platNumber = platNumber.substring(0, 2) + "**" + platNumber.substring(platNumber.length() - 3, platNumber.length());
        }
        String cardNamer = model.getBrandName() + model.getGenreName() + "(" + platNumber + ")";
        helper.setText(R.id.tx_cardnumber, cardNamer);

        //其他信息
        helper.setText(R.id.tx_rental, String.format(mContext.getString(R.string.pay_list_rental), model.getActualMoney()));
        helper.setText(R.id.tx_platform_support_fee, String.format(mContext.getString(R.string.pay_list_platform), model.getPlatformEnsureMoney()));
        helper.setText(R.id.tx_driving_fee, String.format(mContext.getString(R.string.pay_list_driving_fee), model.getDriverMoney()));


        //取消订单按钮
        helper.setVisibility(R.id.bt_cancel, View.VISIBLE);

        //时间
        try {
            String formate = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(formate);
            // A missing or badly formatted update time throws here. The catch then skips all
            // timing, leaving the time view as it was.
            Date date = sdf.parse(model.getUpdateTime());


            long time = 0;//剩余时间
            helper.setVisibility(R.id.tx_time, View.VISIBLE);
            if(model.getCategory() == 10){
                DataCache.getInstance();
                // Remaining ms = limit minutes × 60000 + update time − server time. With a
                // 15-minute limit and the server 5 minutes past the update, 900000 − 300000 =
                // 600000 ms, a ten-minute countdown.
                time = DataCache.mOrderListBean.getResponseTimeLimit() * 60 * 1000 + date.getTime() - DataCache.getInstance().mOrderListBean.getSeverTime();
                helper.setTextColor(R.id.tx_state, R.color.c15_2);
                helper.setTextColor(R.id.tx_time, R.color.c15_2);

            }else if(model.getCategory() == 11){
                DataCache.getInstance();
                // Same formula, using the payment limit instead of the response limit.
                time = DataCache.mOrderListBean.getPayTimeLimit() * 60 * 1000 + date.getTime() - DataCache.getInstance().mOrderListBean.getSeverTime();
                helper.setTextColor(R.id.tx_state, R.color.c13);
                helper.setTextColor(R.id.tx_time, R.color.c13);
            }else {
                helper.setVisibility(R.id.tx_time, View.GONE);
                helper.setTextColor(R.id.tx_state, R.color.c5_2);
                // Rows in other categories show no countdown, so any timer left at this position
                // from an earlier bind is cancelled and dropped.
                if (timers.get(position + "") != null) {
                    Timer2Util timer2Util = timers.get(position + "");
                    timer2Util.cancel();
                    timers.remove(position + "");
                }
            }

            final TextView timeView = (TextView) helper.getView(R.id.tx_time);
            // The tag records which position this view now shows, and the timer callbacks compare
            // it with their own position. A recycled view may have moved to another row, and this
            // check stops an old timer from writing its text into it.
            timeView.setTag(position);
            //取消订单按钮
            helper.getView(R.id.bt_cancel).setTag(position);

            if (time > 0) {
                // Cancelling first keeps two timers from writing to the same position.
                if (timers.get(position + "") != null) {
                    Timer2Util timer2Util = timers.get(position + "");
                    timer2Util.cancel();
                    timers.remove(position + "");
                }
                Timer2Util timer2Util =  new Timer2Util(position, time, 1000, new Timer2Util.TimerListenter() {
                    @Override
                    public void onTimeTick(int position, long currentTime) {
                        if(timeView != null && (int)timeView.getTag() == position) {
                            timeView.setText(TimeUtil.getFormatTime3(currentTime));
                        }
                    }

                    @Override
                    public void onTimeFinish(int i) {
                        if(timeView != null && (int)timeView.getTag() == i) {
                            timeView.setText(mContext.getString(R.string.over_time));
                        }
                    }
                });
                timer2Util.start();
                timers.put(position + "", timer2Util);
            } else {
                if(timeView != null){
                    timeView.setText(mContext.getString(R.string.over_time));
                }
            }

        } catch (Exception e) {
        }


    }

    @Override
    protected void setItemChildListener(ViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.bt_cancel);
    }

    @Override
    public void setDatas(List<OrderInfo> datas) {
        // Timers are cancelled before super.setDatas, so getCount still reflects the old list
        // whose positions the keys were built from.
        clearTimer();
        super.setDatas(datas);
    }

    /**
     * Cancels the timers at keys 0 to getCount()−1, then empties the map.
     */
    public void clearTimer() {
        for (int i = 0; i < getCount(); i++) {
            if (timers.get(i + "") != null) {
                Timer2Util timer2Util = timers.get(i + "");
                timer2Util.cancel();
            }
        }
        timers.clear();
    }
}
