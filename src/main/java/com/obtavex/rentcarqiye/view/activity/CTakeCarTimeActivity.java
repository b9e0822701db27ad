/*
 * Lets the user pick a take-car date and a return-car date on a two-date calendar, then an hour
 * and minute for each from a popup wheel. The extras supply the car id and the minimum and maximum
 * rent time, and these go to the view model. Picking a date stores both dates in the view model
 * and opens the popup for the chosen side. Wheel changes set the hour, and the sure button checks
 * the result against the earliest, minimum and maximum limits. Commit returns both finished times
 * as the activity result. The takeCarSelected flag records which side is active and drives both
 * the tab colours and the calendar's select-first mode.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.utils.ResUtil;
import com.obtavex.rentcarqiye.utils.TimeUtil;
import com.obtavex.yundilibrary.utils.widget.TipDialog;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.widget.wheelviews.WheelViews;
import com.obtavex.rentcarqiye.viewmodel.CTakeCarTimeVM;
import com.obtavex.yundilibrary.utils.ActivityManager;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.mvvm.IView;
import com.obtavex.yundiuser.view.widget.datepicker.bizs.themes.DPCNTheme;
import com.obtavex.yundiuser.view.widget.datepicker.bizs.themes.DPTManager;
import com.obtavex.yundiuser.view.widget.datepicker.cons.DPMode;
import com.obtavex.yundiuser.view.widget.datepicker.views.DatePicker;

import java.util.Calendar;
import java.util.Map;

public class CTakeCarTimeActivity extends BaseActivity<CTakeCarTimeActivity,CTakeCarTimeVM> implements View.OnClickListener,IView {

    /**
     * Keys of the extras this screen reads: the car id as a long, and the minimum and maximum rent
     * time as numeric strings.
     */
    public static final String CARID = "CARID";
    public static final String RENTTIMEMIN = "RENTTIMEMIN";
    public static final String RENTTIMEMAX = "RENTTIMEMAX";

    @Bind(R.id.datapicker)
    DatePicker datapicker;

    @Bind(R.id.tv_take_time)
    TextView tvTakeTime;
    @Bind(R.id.ll_take_car)
    LinearLayout llTakeCar;
    @Bind(R.id.tv_return_time)
    TextView tvReturnTime;
    @Bind(R.id.ll_return_car)
    LinearLayout llReturnCar;
    @Bind(R.id.tx_rent_time)
    TextView txRentTime;
    @Bind(R.id.tv_commit)
    TextView tv_commit;

    @Bind(R.id.tv_take_car)
    TextView tv_take_car;
    @Bind(R.id.ll_takeCar)
    LinearLayout ll_takeCar;

    @Bind(R.id.tv_return_car)
    TextView tv_return_car;
    @Bind(R.id.ll_returnCar)
    LinearLayout ll_returnCar;
    /**
     * True while the take side is active, false while the return side is active.
     */
    private boolean takeCarSelected;
    /**
     * Holds the most recent popup; each date selection replaces it with a new one.
     */
    private PopupWindow timePopup;

    /**
     * TAKETIME1 and TAKETIME2 are the result extra keys for the take and return times, and
     * TAKETIME is the result code given to setResult.
     */
    public static final String TAKETIME1 = "TAKETIME1";
    public static final String TAKETIME2 = "TAKETIME2";
    public static final int TAKETIME = 100;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_ctakecartime;
    }

    @Override
    public Class<CTakeCarTimeVM> getViewModelClass() {
        return CTakeCarTimeVM.class;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        // Bundle.getLong returns 0 when the car id extra is absent.
        getViewModel().setCarId(extras.getLong(CARID));
        getViewModel().setDatapickerDay();

        // Integer.parseInt throws NumberFormatException if either rent-time extra is missing or
        // not a whole number, so both must be present. txRentTime is used here as well, so the
        // views are already bound when extras are read.
        int rentTimeMin = Integer.parseInt(extras.getString(RENTTIMEMIN));
        int rentTimeMax = Integer.parseInt(extras.getString(RENTTIMEMAX));
        getViewModel().setRentTime(rentTimeMin,rentTimeMax);
        // Shows the allowed range as min~max, with each bound formatted by
        // TimeUtil.getFormatDayHour.
        txRentTime.setText(TimeUtil.getFormatDayHour(rentTimeMin)+"~"+TimeUtil.getFormatDayHour(rentTimeMax));

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.take_car_time_title);

        Calendar cal=Calendar.getInstance();
        int year=cal.get(Calendar.YEAR);  //获取年
        // Calendar.MONTH starts at 0, so March gives 2 and the +1 turns it into 3 for the picker.
        int month=cal.get(Calendar.MONTH)+1;   //获取月
        datapicker.setDate(year,month);

        // The theme is set on the shared manager before the mode and listeners are set.
        DPTManager.getInstance().setTheme(new DPCNTheme());
        datapicker.setMode(DPMode.DOUBLE);
        datapicker.setOnDoubleDataSelectListener(new DatePicker.OnDoubleDataSelectListener() {
            @Override
            public void onSelect(String date1, String date2, boolean isFirst) {
                // Both dates are stored on every selection, and isFirst tells which of them the
                // user just tapped.
                getViewModel().setFlag(isFirst);
                getViewModel().setTime1Day(date1);
                getViewModel().setTime2Day(date2);
                if (isFirst) {
                    takeCarSelected = true;
                    getContextSimpleName();
                    showTimePopup(date1);
                } else {
                    takeCarSelected = false;
                    getContextSimpleName();
                    showTimePopup(date2);
                }
            }
        });

        datapicker.setOnErrorListener(new DatePicker.OnErrorListener() {
            @Override
            public void onError(String errorMsg) {
                // Picker errors are shown as a tip dialog with the message the picker passed in.
                TipDialog tip = new TipDialog(context,2);
                tip.setTipText(errorMsg);
                tip.setSureTextColor(getResources().getColor(R.color.c13));
                tip.show();
            }
        });

        //设置日历选择最大限制天数。。
        int maxtime = getViewModel().getRentMax();
        // Divides by 24 and rounds up. For example, a max of 50 gives 50/24 = 2 with a remainder
        // of 2, so 3 days; a max of 48 gives exactly 2.
        int day = (maxtime)/24;
        if( (maxtime)%24 >0){
            day = day + 1;
        }
        datapicker.setMaxSelectDay(day);
    }

    @Override
    protected View getStatusTargetView() {
        // No status target view is given for this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate has returned.
        ButterKnife.bind(this);
    }

    /**
     * The tv_cancel and tv_sure cases are reached only from the popup buttons, which showTimePopup
     * wires to this same listener. So timePopup is set whenever those cases run.
     */
    @OnClick({R.id.tv_commit,R.id.ll_take_car,R.id.ll_return_car})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_commit:
                // An empty take time, or one that is exactly "null null", counts as not chosen. In
                // that case a toast is shown and the screen stays open.
                if(TextUtils.isEmpty(getViewModel().getFinishFirstTime())||"null null".equals(getViewModel().getFinishFirstTime())){
                    ToastUtils.showCustomMessage("请选择取车时间");
                    break;
                }

                // A return time with no day (it starts with the space) or with an unset day or hour counts as unset.
                if(TextUtils.isEmpty(getViewModel().getFinishSceondTime())||getViewModel().getFinishSceondTime().startsWith(" ")||getViewModel().getFinishSceondTime().contains("null")){
                    ToastUtils.showCustomMessage("请选择还车时间");
                    break;
                }
                // Both finished times are returned under the TAKETIME1 and TAKETIME2 keys with
                // result code TAKETIME, and the screen closes through ActivityManager.
                Intent data = new Intent();
                data.putExtra(TAKETIME1,getViewModel().getFinishFirstTime());
                data.putExtra(TAKETIME2,getViewModel().getFinishSceondTime());
                setResult(TAKETIME,data);
                ActivityManager.getAppManager().finishActivity();

                break;
            case R.id.tv_cancel:
                // Cancel clears the calendar selection and closes the popup without changing the
                // shown times.
                datapicker.resetData();
                timePopup.dismiss();
                break;
            case R.id.tv_sure:
                // A too-early take time skips the min/max checks below, so nothing is written
                // into the take and return texts.
                if (getViewModel().checkEarliest()) {
                    datapicker.resetData();
                    takeCarSelected = true;
                    getContextSimpleName();
                    datapicker.setIsSelectFirst(takeCarSelected);

                    TipDialog tip = new TipDialog(context,2);
                    tip.setTipText(ResUtil.getString(R.string.less_earliest_time));
                    tip.setSureTextColor(getResources().getColor(R.color.c13));
                    tip.show();
                }

                // If the min or max check fails, the selection is reset and focus moves to the
                // return side. The take and return texts are updated only when all checks pass.
                else if(getViewModel().checkMin()){
                    datapicker.resetData();
                    takeCarSelected = false;
                    getContextSimpleName();
                    datapicker.setIsSelectFirst(takeCarSelected);
                    TipDialog tip = new TipDialog(context,2);
                    tip.setTipText(ResUtil.getString(R.string.less_min_time));
                    tip.setSureTextColor(getResources().getColor(R.color.c13));
                    tip.show();
                }else if(getViewModel().checkMax()){
                    datapicker.resetData();
                    takeCarSelected = false;
                    getContextSimpleName();
                    datapicker.setIsSelectFirst(takeCarSelected);
                    TipDialog tip = new TipDialog(context,2);
                    tip.setTipText(ResUtil.getString(R.string.over_max_time));
                    tip.setSureTextColor(getResources().getColor(R.color.c13));
                    tip.show();
                }else{
                    tvTakeTime.setText(getViewModel().getTime1());
                    tvReturnTime.setText(getViewModel().getTime2());
                }
                // The popup closes whichever check fails or passes.
                timePopup.dismiss();
                break;
            // Tapping a tab only switches the active side and the calendar's select-first mode.
            // Dates already chosen stay as they are.
            case R.id.ll_take_car:
                takeCarSelected = true;
                getContextSimpleName();
                datapicker.setIsSelectFirst(takeCarSelected);
                break;
            case R.id.ll_return_car:
                takeCarSelected = false;
                getContextSimpleName();
                datapicker.setIsSelectFirst(takeCarSelected);
                break;
        }
    }

    /**
     * Any message sent to this handler just redraws the date picker; the contents of the message
     * are not used.
     */
    public Handler updateHandler = new Handler () {
        @Override
        public void handleMessage (Message msg) {
            //在此可接受子线程发来的消息，并且做UI操作
            super.handleMessage(msg);
            datapicker.invalidate();
        }
    };

    private void showTimePopup(String date) {
        // The popup layout is inflated without a parent, and its cancel and sure buttons route
        // back to onClick.
        View menuView = getLayoutInflater().inflate(R.layout.popup_select_time, null);
        TextView tv_cancel = menuView.findViewById(R.id.tv_cancel);
        TextView tv_sure = menuView.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        // The popup fills the screen, takes focus and can be closed by touching outside it. It
        // opens from the bottom with a slide animation.
        timePopup = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        timePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        timePopup.setFocusable(true);
        timePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        timePopup.setOutsideTouchable(true);
        //设置弹出窗体动画效果
        timePopup.setAnimationStyle(R.style.popwin_anim_style_bottom);
        timePopup.showAtLocation(menuView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WheelViews wheelViews = menuView.findViewById(R.id.wheelviews);
        wheelViews.setOffset(2);
        wheelViews.setOnDataChangeListener(new WheelViews.OnDataChangeListener() {

            @Override
            public void onDataChange(Map<String, Map<String, Object>> selectedValue,
                                     String currentKey) {
                // Joins the selected hour and minute items as hour:minute. For example, "09" and
                // "30" become "09:30", which is stored as the time for the active side.
                String value_h = (String) selectedValue.get(CTakeCarTimeVM.TIME_h).get(WheelViews.ITEM);
                String value_m= (String) selectedValue.get(CTakeCarTimeVM.TIME_m).get(WheelViews.ITEM);
                getViewModel().setTimeHour(value_h + ":" + value_m);
            }
        });
        // The wheel data is built by the view model for the chosen date, and the selection then
        // starts at (0,0).
        wheelViews.setData(getViewModel().getWheelViewsData(date));
        wheelViews.setSelection(0,0);
    }

    /**
     * Recolours the tabs. The active side gets c7_3 text on a c15_2 background, and the other side
     * gets c5_3 text on a c2_2 background.
     */
    private void getContextSimpleName() {
        if(takeCarSelected){
            tv_take_car.setTextColor(getResources().getColor(R.color.c7_3));
            ll_takeCar.setBackgroundColor(getResources().getColor(R.color.c15_2));

            tv_return_car.setTextColor(getResources().getColor(R.color.c5_3));
            ll_returnCar.setBackgroundColor(getResources().getColor(R.color.c2_2));

        }
        else{
            tv_take_car.setTextColor(getResources().getColor(R.color.c5_3));
            ll_takeCar.setBackgroundColor(getResources().getColor(R.color.c2_2));

            tv_return_car.setTextColor(getResources().getColor(R.color.c7_3));
            ll_returnCar.setBackgroundColor(getResources().getColor(R.color.c15_2));
        }
    }
}
