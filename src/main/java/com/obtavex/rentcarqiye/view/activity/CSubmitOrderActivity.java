/*
 * Shows the order form for one car: details from a CarDetailModel in the launch bundle, rental
 * times picked in CTakeCarTimeActivity, a service type from a tag list, and submission through
 * SubmitOrderVM. getBundleExtras puts the model and incoming take and return times into the view
 * model, and initData reads them back to fill the views. Day-count and price results come in
 * through the public setDayCountText and setPrice. The confirm button's enabled state mirrors
 * getViewModel().checkData() and is refreshed after the agree toggle, a tag selection, a time
 * result and on resume.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtavex.rentcarqiye.C;
import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CarDetailModel;
import com.obtavex.rentcarqiye.bean.LinerBean;
import com.obtavex.rentcarqiye.bean.ShowOrderBean;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.utils.ArithUtil;
import com.obtavex.rentcarqiye.utils.DateUtils;
import com.obtavex.rentcarqiye.utils.DialogUtils;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.adapter.CarConfigAdapter;
import com.obtavex.rentcarqiye.view.widget.CommonDialog;
import com.obtavex.rentcarqiye.viewmodel.SubmitOrderVM;
import com.obtavex.yundilibrary.utils.SystemTool;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.mvvm.IView;
import com.example.sinmon.flowtaglayout.FlowTagLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CSubmitOrderActivity extends BaseActivity<CSubmitOrderActivity, SubmitOrderVM> implements View
        .OnClickListener, IView {

    public static final int LOCATIONMODEL = 1;
    public static final String NICKNAME = "NICKNAME";
    public static final int OILCOAS = 2;
    public static final String RETURNCARTIME = "RETURNCARTIME";
    public static final String SUBITORDERSUCCESS = "SUBITORDERSUCCESS";
    public static final String TAKECARTIME = "TAKECARTIME";
    /**
     * Serves as both the request code for the time picker and the result code onActivityResult
     * requires, so the picker must finish with this same value for its times to be applied.
     */
    public static final int TAKETIME = 100;
    public static final int VOUCHER = 3;

    @Bind(R.id.tv_takeCarAdress)
    EditText tvTakeCarAdress;
    @Bind(R.id.et_description)
    EditText etDescription;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.rb_agree)
    RadioButton rbAgree;
    @Bind(R.id.tv_agree)
    TextView tv_agree;
    @Bind(R.id.tv_carImg)
    ImageView tvCarImg;
    @Bind(R.id.tv_brandName)
    TextView tvBrandName;
    @Bind(R.id.tv_carLicense)
    TextView tvCarLicense;
    @Bind(R.id.tv_styleYear)
    TextView tvStyleYear;
    @Bind(R.id.rb_grade)
    RatingBar rbGrade;
    @Bind(R.id.tv_point)
    TextView tvPoint;

    @Bind(R.id.tv_take_time)
    TextView tvTakeTime;
    @Bind(R.id.tv_returnTime)
    TextView tvReturnTime;
    @Bind(R.id.tv_dayCount)
    TextView tvDayCount;
    @Bind(R.id.tv_rent)
    TextView tvRent;
    @Bind(R.id.tv_safeguard)
    TextView tvSafeguard;
    @Bind(R.id.tv_deposit)
    TextView tvDeposit;
    @Bind(R.id.tv_cost_b)
    TextView tvCostB;
    @Bind(R.id.tv_yj_b)
    TextView tvYjB;
    @Bind(R.id.rl_rdew)
    RelativeLayout rlRdew;

    @Bind(R.id.car_config)
    FlowTagLayout carConfigFlowTag;

    /**
     * Last non-null price result passed to setPrice; updatePriceViews reads it, so it must only be
     * called after setPrice has stored one.
     */
    private ShowOrderBean showOrderBean;
    /**
     * Built in initView; setPrice and updatePriceViews need initView to have run first. The
     * pattern gives exactly two decimals and at least one integer digit, e.g. 5 -> "5.00", 0.5 ->
     * "0.50".
     */
    private DecimalFormat priceFormat;
    private CarDetailModel carDetailModel;

    /**
     * Built on the first tv_freeInfo click by showFreeInfoDialog and reused on every later click.
     */
    private Dialog freeInfoDialog;
    /**
     * Whole days from the latest setDayCountText call.
     */
    private int dayCount;

    @Bind(R.id.nikeName)
    TextView nikeName;

    @Bind(R.id.tv_dayPrice)
    TextView tv_dayPrice;

    @Bind(R.id.tv_acceptOrderPecent)
    TextView tv_acceptOrderPecent;

    @Bind(R.id.tv_respondTime)
    TextView tv_respondTime;

    CarConfigAdapter carConfigAdapter;

    /**
     * Raw time strings from the most recent picker result, kept even when they fail the validity
     * check.
     */
    private String takeTimeText, returnTimeText;
    public CarDetailModel getCarDetailModel() {
        return carDetailModel;
    }

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_submitorder;
    }

    @Override
    public Class<SubmitOrderVM> getViewModelClass() {
        return SubmitOrderVM.class;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Deferred with post so the scroll to the top runs after the pending layout pass, when the
        // content has a measured height to scroll.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        priceFormat = new DecimalFormat("#0.00");

        loadCarConfigFlowTag();
        initListeners();

    }

    /**
     * Fills the car section from carDetailModel and does nothing when it is null. The time rows
     * use the times stored in the view model and show a computed duration only when both are
     * non-empty.
     */
    public void initData() {

        if (carDetailModel != null) {

            nikeName.setText(carDetailModel.car.nickName);

            tv_acceptOrderPecent.setText(String.format(getString(R.string.acceptorderpecent),
                    carDetailModel.car.acceptOrderPecent + "%"));
            // Rounds respondTime up to whole units of 60: 30 -> 1, 61 -> 61/60+1 = 2, 120 ->
            // 120/60 = 2. A value of zero or less shows a fixed text instead.
            if (carDetailModel.car.respondTime > 0) {
                if (carDetailModel.car.respondTime <= 60) {
                    tv_respondTime.setText(String.format(getString(R.string.respondtime),
                             "1分钟"));
                } else if (carDetailModel.car.respondTime % 60 != 0) {
                    tv_respondTime.setText(String.format(getString(R.string.respondtime),
                            (carDetailModel.car.respondTime / 60 + 1) + "分钟"));
                } else if (carDetailModel.car.respondTime % 60 == 0) {
                    tv_respondTime.setText(String.format(getString(R.string.respondtime),
                            (carDetailModel.car.respondTime / 60) + "分钟"));
                }
            }else {
                    tv_respondTime.setText("0秒\n响应时间");
                }

            Net.imageLoader(carDetailModel.car.carCoverImg, tvCarImg, R.mipmap.signin_local_gallry,
                    R.mipmap.signin_local_gallry);

            tvBrandName.setText(carDetailModel.car.brandName + carDetailModel.car.genreName);
            // Masks the licence to its first two characters, "****" and its last character, e.g.
            // "AB12345" -> "(AB****5)". The string must be non-null and at least two characters
            // long for both substring calls to succeed.
            tvCarLicense.setText("(" + carDetailModel.car.carLicense.substring(0, 2) + "****" +
                    carDetailModel.car.carLicense.substring(carDetailModel.car.carLicense.length() -
                            1, carDetailModel.car.carLicense.length()) + ")");

            // With a style year, shows the year plus the model name when there is one. Without a
            // year, shows the model name alone, or leaves the view untouched when both are empty.
            if (!TextUtils.isEmpty(carDetailModel.car.styleYear)) {
                tvStyleYear.setText(carDetailModel.car.styleYear + "款 ");
                if (!TextUtils.isEmpty(carDetailModel.car.modelName)) {
                    tvStyleYear.setText(carDetailModel.car.styleYear + "款 " + carDetailModel.car
                            .modelName);
                }
            } else {
                if (!TextUtils.isEmpty(carDetailModel.car.modelName)) {
                    tvStyleYear.setText(carDetailModel.car.modelName);
                }
            }
            if (!TextUtils.isEmpty(carDetailModel.car.commentLevel)) {
                // Parsed only when non-empty; text that is not a number makes parseFloat throw.
                // tvPoint below shows the raw text either way.
                rbGrade.setRating(Float.parseFloat(carDetailModel.car.commentLevel));
            }
            tvPoint.setText(carDetailModel.car.commentLevel);
            tvTakeCarAdress.setText(carDetailModel.car.address);
            getViewModel().setCarId(carDetailModel.car.carId);

            if (!TextUtils.isEmpty(getViewModel().getEstimateTakeCarTime()) && !TextUtils.isEmpty
                    (getViewModel().getEstimateStillCarTime())) {
                tvTakeTime.setText(getViewModel().getEstimateTakeCarTime());
                tvReturnTime.setText(getViewModel().getEstimateStillCarTime());
                // Both times use the "yyyy-MM-dd HH:mm" pattern, the same one onActivityResult
                // uses for picker times. The difference is handed to the view model to derive the
                // day count.
                long time = DateUtils.dateDiff(getViewModel().getEstimateTakeCarTime(), getViewModel()
                        .getEstimateStillCarTime(), "yyyy-MM-dd HH:mm");
                getViewModel().calculateDayCount(time);
            } else {
                // Placeholders when either time is missing; onClick still reads these view texts
                // for the order.
                tvTakeTime.setText("—— ——");
                tvReturnTime.setText("—— ——");
                tvDayCount.setText("总租车时间：0天0小时0分钟");
            }
        }

    }

    private void initListeners() {
        // Each agree toggle updates the view model flag first, so updateConfirmButton's checkData
        // call sees the new value.
        rbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getViewModel().setIsAgree(isChecked);
                updateConfirmButton();
            }
        });

        tvTakeCarAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              tvTakeCarAdress.setFocusable(true);
            }
        });

    }

    /**
     * An empty bundle returns early. Otherwise the extras must hold a CarDetailModel under
     * "CARDETAILMODEL" with a non-null car, because car.address is read right away. Take and
     * return times are stored as given and may be null.
     */
    @Override
    protected void getBundleExtras(@NonNull Bundle bundle) {

        if (null == bundle) {
            return;
        }
        carDetailModel = (CarDetailModel) bundle.getSerializable("CARDETAILMODEL");
        getViewModel().setCarDetailModel(carDetailModel);
        getViewModel().setTakeCarAddress(carDetailModel.car.address);
        getViewModel().setEstimateTakeCarTime(bundle.getString(TAKECARTIME));
        getViewModel().setEstimateStillCarTime(bundle.getString(RETURNCARTIME));
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    public void initTitle() {
        setTitleBtnVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        setLeftRes("", R.mipmap.nav_back, 0);
        setTitleRes(getResources().getString(R.string.submit_order), 0, 0);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_agree, R.id.ll_takeTime, R.id.tv_rentInfo, R.id.tv_freeInfo})
    @Override
    public void onClick(View v) {
        // One handler for every bound click source, chosen by view id.
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Sends whatever the time views currently display, so the text there must be in
                // the format the view model expects; the button is enabled only when checkData
                // allows it.
                getViewModel().addCarOrder(carDetailModel.car.carId,tvTakeTime.getText().toString(),tvReturnTime.getText().toString(),
                        getViewModel().getSelectCarType(),tvTakeCarAdress.getText().toString(),
                        etDescription.getText().toString());
                break;
            case R.id.tv_agree:
                // The agreement page opens in HtmlActivity with its title under "yundi" and its
                // address under "yundi1".
                Bundle bundle = new Bundle();
                bundle.putString("yundi", "协议说明");
                bundle.putString("yundi1", C.NET.H5_XIEYISHUOMING);
                readyGo(HtmlActivity.class, bundle);
                break;
            case R.id.tv_rentInfo:
                DialogUtils.showSingleButtonDialog(context, getResources().getString(R.string
                                .rent_calculation),
                        getResources().getString(R.string.rent_calculation_info), getResources()
                                .getString(R.string.kown), R.color.c8_new, true, new
                                CommonDialog.OnDialogSingleButtonCallback() {
                            // Empty callback: the button adds no action beyond what the dialog
                            // itself does.
                            @Override
                            public void onClick() {

                            }
                        });
                break;

            case R.id.tv_freeInfo:

                // The first click builds and shows the dialog; later clicks reshow the same
                // instance with its listeners already in place.
                if (freeInfoDialog == null) {
                    showFreeInfoDialog();
                } else {
                    freeInfoDialog.show();
                }
                break;
            case R.id.ll_takeTime:
                Bundle timeBundle= new Bundle();
              // carId must be a numeric string, or parseLong throws. The shortest and longest
              // rental times go to the picker as strings, unchanged.
              timeBundle.putLong("CARID",Long.parseLong(carDetailModel.car.carId));

                timeBundle.putString("RENTTIMEMIN",carDetailModel.car.shortestTime);
                timeBundle.putString("RENTTIMEMAX",carDetailModel.car.longestTime);
                readyGoForResult(CTakeCarTimeActivity.class, TAKETIME, timeBundle);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the dialog from the view model and wires it up. The two title views each toggle their
     * detail text between visible and gone, and tv_iknow dismisses. On every dismissal, however it
     * happens, both details collapse, so each reopening starts folded.
     */
    private void showFreeInfoDialog() {
        freeInfoDialog = getViewModel().initFreeInfoDialog();
        final TextView meFreeView = freeInfoDialog.findViewById(R.id.tv_free_service);
        final TextView freeInfoView = freeInfoDialog.findViewById(R.id.tv_free_info);
        TextView freeCalculateView = freeInfoDialog.findViewById(R.id.tv_free_calculate);
        final TextView calculateInfoView = freeInfoDialog.findViewById(R.id.tv_calculate_info);
        TextView iKnowView = freeInfoDialog.findViewById(R.id.tv_iknow);

        meFreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (freeInfoView.getVisibility() == View.VISIBLE) {
                    freeInfoView.setVisibility(View.GONE);
                } else {
                    freeInfoView.setVisibility(View.VISIBLE);
                }
            }
        });
        freeCalculateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calculateInfoView.getVisibility() == View.VISIBLE) {
                    calculateInfoView.setVisibility(View.GONE);
                } else {
                    calculateInfoView.setVisibility(View.VISIBLE);
                }
            }
        });
        iKnowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freeInfoDialog.dismiss();
            }
        });

        freeInfoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                calculateInfoView.setVisibility(View.GONE);
                freeInfoView.setVisibility(View.GONE);
            }
        });
        freeInfoDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies only a result whose request and result codes are both TAKETIME; any other result
        // just refreshes the confirm button below.
        if (requestCode == TAKETIME && resultCode == TAKETIME) {
            if (data != null) {
                takeTimeText = data.getExtras().getString("TAKETIME1");
                returnTimeText = data.getExtras().getString("TAKETIME2");

                // Rejects empty text and the literal "null null" for either time, leaving the
                // previous times and views unchanged.
                if (!TextUtils.isEmpty(takeTimeText) && !"null null".equals(takeTimeText)
                        && !TextUtils.isEmpty(returnTimeText) && !"null null".equals(returnTimeText)) {
                    tvTakeTime.setText(takeTimeText);
                    getViewModel().setEstimateTakeCarTime(takeTimeText);
                    tvReturnTime.setText(returnTimeText);
                    getViewModel().setEstimateStillCarTime(returnTimeText);
                    // Recomputes the duration and asks the view model for a price for the new
                    // range, with the same date pattern initData uses.
                    long time = DateUtils.dateDiff(takeTimeText, returnTimeText, "yyyy-MM-dd HH:mm");
                    getViewModel().calculateDayCount(time);
                    getViewModel().showCarOrder(takeTimeText,returnTimeText);
                }

            }
        }
        // Runs for every result, including a cancelled pick, so the button matches the view
        // model's current data.
        updateConfirmButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateConfirmButton();
        // Hides the keyboard each time the screen returns to the foreground, e.g. after the time
        // picker closes.
        SystemTool.hideKeyboardSafe(context);

    }

    /**
     * Enables confirm only while checkData returns true.
     */
    private void updateConfirmButton() {
        if (getViewModel().checkData()) {
            tvConfirm.setEnabled(true);
        } else {
            tvConfirm.setEnabled(false);
        }
    }

    /**
     * Formats the duration as days, hours and minutes, e.g. (2, 3, 15) -> label + "2天3小时15分钟".
     * days is narrowed to int for dayCount, so a value beyond the int range wraps.
     */
    public void setDayCountText(long days, long hours, long minutes) {
        dayCount = new Long(days).intValue();
        tvDayCount.setText("总租车时间：" + days + "天" + hours + "小时" + minutes + "分钟");
    }

    /**
     * A null result shows a toast and keeps the earlier prices on screen. A non-null one is
     * cached, the daily rate is shown, e.g. 300 -> "￥300.00/日", and the totals are refreshed.
     */
    public void setPrice(ShowOrderBean showOrderBean) {
        if (showOrderBean != null) {
            this.showOrderBean = showOrderBean;
            tv_dayPrice.setText("￥" + priceFormat.format(showOrderBean.carRentMoney) + "/日");
            updatePriceViews();
        } else {
            ToastUtils.showCustomMessage("价格获取失败");
        }
    }

    /**
     * The total is ArithUtil.add of the rent and guarantee amounts passed as strings, e.g. 600 and
     * 50 -> "650.00元".
     */
    private void updatePriceViews() {
        tvRent.setText(priceFormat.format(showOrderBean.actualMoney) + "元");
        tvSafeguard.setText(priceFormat.format(showOrderBean.platformEnsureMoney) + "元");
        tvCostB.setText(priceFormat.format(ArithUtil.add(showOrderBean.actualMoney + "", showOrderBean
                .platformEnsureMoney + "")) + "元");
    }




    /**
     * Fills the tag list with five fixed service names and allows at most one checked tag. The
     * chosen tag's position is stored in the view model as the car type string.
     */
    public void loadCarConfigFlowTag() {
        String[] serviceNames = {"接送机服务", "会议接送", "城际接送", "旅游用车", "企业班车服务"};

        List<LinerBean> data = new ArrayList<>();
        for (String serviceName : serviceNames) {
            data.add(new LinerBean(serviceName));
        }
        carConfigAdapter = new CarConfigAdapter(context);
        carConfigAdapter.setDatas(data);
        carConfigFlowTag.setAdapter(carConfigAdapter);

        carConfigFlowTag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        carConfigAdapter.notifyDataSetChanged();

        carConfigFlowTag.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {

            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Each index in turn overwrites the car type, so the last index wins, e.g. picking
                // the third tag stores "2". An empty selection clears it to "". The button is
                // refreshed either way.
                if (selectedList.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (Integer i : selectedList) {
                        getViewModel().setSelectCarType(i+"");
                    }
                    Log.d("submitorder","selectCarType=="+ getViewModel().getSelectCarType());
                } else {
                    Log.d("submitorder","配置为空");

                    getViewModel().setSelectCarType("");
                }
                updateConfirmButton();
            }
        });
    }

}
