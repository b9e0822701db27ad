/*
 * Lets the user pick a start date and an end date for a recharge-record query, then hands both
 * back to the calling screen. Both labels start at today's date. Tapping either label opens one
 * shared year-month-day picker, and pickerTarget records which label the next onDateSet result
 * belongs to. onDateSet compares the chosen instant with the other side's stored millis so that
 * the start never falls after the end, and it keeps startMillis and endMillis in step with the
 * label text. The query button returns the two label strings as result extras and closes the
 * screen.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.utils.DensityUtil;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.widget.pickerview.TimePickerDialog;
import com.obtavex.rentcarqiye.view.widget.pickerview.data.Type;
import com.obtavex.rentcarqiye.view.widget.pickerview.listener.OnDateSetListener;
import com.obtavex.rentcarqiye.viewmodel.GQueryRecordVM;
import com.obtavex.yundilibrary.utils.mvvm.IView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 交易记录查询界面
 */

public class GQueryRecordActivity extends BaseActivity<GQueryRecordActivity, GQueryRecordVM> implements View.OnClickListener,
        OnDateSetListener, IView {

    /**
     * These are the extra keys under which the query button stores the formatted start and end
     * dates in the result intent.
     */
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";

    @Bind(R.id.item_start)
    TextView itemStart;
    @Bind(R.id.item_end)
    TextView itemEnd;
    @Bind(R.id.btn_query)
    Button btnQuery;

    private TimePickerDialog datePickerDialog;
    /**
     * This is set in onClick just before the picker opens and read in onDateSet to route the
     * chosen date.
     */
    private int pickerTarget;   //1--开始选择器 2--结束选择器

    /**
     * These are the millisecond values behind the two labels and are used only for the ordering
     * checks. The result intent carries the label text instead.
     */
    private long startMillis = 0;
    private long endMillis = 0;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_g_queryrecord;
    }

    @Override
    public Class<GQueryRecordVM> getViewModelClass() {
        return GQueryRecordVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setTitle("查询充值记录");
        itemStart.setOnClickListener(this);
        itemEnd.setOnClickListener(this);
        btnQuery.setOnClickListener(this);

        // Both labels and both millis begin at the current time, so the ordering checks have a
        // baseline before the user picks anything.
        itemStart.setText(getDateToString(System.currentTimeMillis()));
        itemEnd.setText(getDateToString(System.currentTimeMillis()));

        endMillis = System.currentTimeMillis();
        startMillis = System.currentTimeMillis();
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {

    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the matching ViewBinder; those fields stay null until
        // this call.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_start:
                pickerTarget = 1;
                showDatePicker(pickerTarget);
                break;
            case R.id.item_end:
                pickerTarget = 2;
                showDatePicker(pickerTarget);
                break;
            case R.id.btn_query:
                // The result carries the yyyy-MM-dd strings shown in the labels, not the millis
                // values.
                Intent intent = new Intent();
                intent.putExtra(START_TIME, itemStart.getText().toString());
                intent.putExtra(END_TIME, itemEnd.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }

    // 时间选择器
    private void showDatePicker(int target) {
        // The dialog is built only on first use and reused after that. Its range and starting
        // position therefore come from the clock at that first call.
        if (datePickerDialog == null) {
            // The lower bound is 30 years of 365 days back: 1000L*60*60*24*365*30 =
            // 946,080,000,000 ms. The long literal is needed because this far exceeds int range.
            // The upper bound is now, so future dates cannot be chosen.
            datePickerDialog = new TimePickerDialog.Builder()
                    .setCallBack(this)
                    .setCancelStringId("取消")
                    .setSureStringId("确定")
                    .setYearText("年")
                    .setMonthText("月")
                    .setDayText("日")
                    .setCyclic(true)
                    .setMinMillseconds(System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 365 * 30)
                    .setMaxMillseconds(System.currentTimeMillis())
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                    .setType(Type.YEAR_MONTH_DAY)
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.c5))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.c1))
                    .setWheelItemTextSize(DensityUtil.px2sp(context, 30))
                    .build();
            datePickerDialog.show(getSupportFragmentManager(), "year_month_day");
        } else {
            datePickerDialog.show(getSupportFragmentManager(), "year_month_day");
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String dateFormat = getDateToString(millseconds);

        // In the start picker, a value later than endMillis is refused with a tip and leaves the
        // label and startMillis unchanged, while an equal value passes. For example, with the end
        // set three days ago, choosing a start two days ago is refused.
        if (pickerTarget == 1) {
            if (TextUtils.isEmpty(itemEnd.getText().toString())) {
                startMillis = millseconds;
                itemStart.setText(dateFormat);
            } else {
                if (millseconds <= endMillis) {
                    startMillis = millseconds;
                    itemStart.setText(dateFormat);
                } else {
                    showTipDialog("开始时间不能大于结束时间", "知道了");
                }
            }

        } else {
            // The end picker uses the mirror test: a value below startMillis is refused and a
            // value equal to it is accepted. If the other label is empty, the choice is taken
            // without any comparison.
            if (TextUtils.isEmpty(itemStart.getText().toString())) {
                endMillis = millseconds;
                itemEnd.setText(dateFormat);
            } else {
                if (millseconds < startMillis) {
                    showTipDialog("结束时间不能小于开始时间", "知道了");
                } else {
                    endMillis = millseconds;
                    itemEnd.setText(dateFormat);
                }
            }
        }

    }

    //格式化时间戳
    public String getDateToString(long time) {
        // Formats in the device's default time zone, giving a four-digit year and a two-digit
        // month and day. A new formatter is created on each call, so no formatter instance is
        // shared.
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }
}
