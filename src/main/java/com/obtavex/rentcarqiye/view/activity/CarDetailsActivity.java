/*
 * Shows one rental car's details and lets the user book it, collect it or open its reviews. The
 * start extras give the car id, brand name, planned pick-up and return times and a day count; the
 * id and times go to CarDetailsVM. Public load and set methods then take data and fill the bound
 * views. Shared fields set the needed order: setCarDetailModel before loadCarInfo and the rent or
 * review taps, notifyPrice before loadBaseDataList, and loadCarConfigFlowTag before the config
 * icon tap. Booking and collecting need login; when logged out they set tryLogin and open
 * GLoginActivity, and onResume refetches once the user returns logged in.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CanRentTimeModel;
import com.obtavex.rentcarqiye.bean.CarConfigBean;
import com.obtavex.rentcarqiye.bean.CarDetailModel;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.utils.ArithUtil;
import com.obtavex.rentcarqiye.utils.DateUtils;
import com.obtavex.rentcarqiye.utils.DialogUtils;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.adapter.CommonAdapter;
import com.obtavex.rentcarqiye.view.widget.CommonDialog;
import com.obtavex.rentcarqiye.view.widget.NoScrollListView;
import com.obtavex.rentcarqiye.viewmodel.CarDetailsVM;
import com.obtavex.yundilibrary.utils.mvvm.IView;
import com.example.sinmon.flowtaglayout.FlowTagLayout;
import com.youth.banner.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 类描述：车辆详情页
 */
public class CarDetailsActivity extends BaseActivity<CarDetailsActivity, CarDetailsVM> implements View.OnClickListener,IView {

    /**
     * Keys of the start extras read in getBundleExtras. CARID and BRANDNAME are also the literal
     * keys onClick writes for the review list screen.
     */
    public static final String CARID = "CARID";
    public static final String BRANDNAME = "BRANDNAME";
    public static final String TAKECAR = "TAKECAR";
    public static final String RETURNCAR = "RETURNCAR";
    public static final String DAY = "DAY";
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.ll_canRentTime)          // 可租时间
            LinearLayout llCanRentTime;
    @Bind(R.id.lv_baseDataList)         // 基本资料
            NoScrollListView lvBaseDataList;
    @Bind(R.id.carDataFlowTag)          // 车辆数据
            FlowTagLayout carDataFlowTag;
    @Bind(R.id.discountFlowTag)         // 车型优惠
            FlowTagLayout discountFlowTag;
    @Bind(R.id.tv_marketPrice)
    TextView tvMarketPrice;             // 市场价
    @Bind(R.id.ll_date_root)
    LinearLayout llDateRoot;
    @Bind(R.id.tv_rentCar)
    TextView tvRentCar;                 //  立即订车
    @Bind(R.id.tv_tenancy)
    TextView tvTenancy;                 // 起止时间
    @Bind(R.id.tv_cost)
    TextView tvCost;                    // 费用参考
    @Bind(R.id.tv_deposit)
    TextView tvDeposit;                 // 押金
    @Bind(R.id.tv_mileage)
    TextView tvMileage;                 // 限制里程
    @Bind(R.id.tv_drivingYears)
    TextView tvDrivingYears;            //驾龄
    @Bind(R.id.tv_trafficControls)
    TextView tvTrafficControls;         // 交管罚款
    @Bind(R.id.tv_userName)
    TextView tvUserName;                // 车主姓名
    @Bind(R.id.tv_percent)
    TextView tvPercent;                 // 接单率
    @Bind(R.id.tv_bargain)
    TextView tvBargain;                 // 收单笔数
    @Bind(R.id.tv_response)
    TextView tvResponse;                //  时时响应
    @Bind(R.id.tv_collect)
    TextView tvCollect;                 //  收藏
    @Bind(R.id.tv_evaluateList)
    TextView tvEvaluateList;            //查看全部评论
    @Bind(R.id.tv_evaluateContent)
    TextView tvEvaluateContent;         // 评论内容
    @Bind(R.id.tv_showMoreEvaluate)
    TextView tvShowMoreEvaluate;        //  查看更多
    @Bind(R.id.tv_description)
    TextView tvDescription;             //  车辆描述
    @Bind(R.id.rb_evaluateGrade)
    RatingBar rbEvaluateGrade;          //  评论回复的评级分数
    @Bind(R.id.tv_brandName)
    TextView tvBrandName;               // 品牌名称
    @Bind(R.id.tv_carLicense)
    TextView tvCarLicense;               // 车牌号
    @Bind(R.id.tv_styleYear)
    TextView tvStyleYear;               // 车型
    @Bind(R.id.tv_point)
    TextView tvPoint;                   // 分数
    @Bind(R.id.rb_carGrade)
    RatingBar carGrade;                 // 评级
    @Bind(R.id.tv_price)
    TextView tvPrice;                   // 每天的价格
    @Bind(R.id.item_evaluate)
    View item_evaluate;
    @Bind(R.id.rl_carConfig)
    RelativeLayout rl_carConfig;
    @Bind(R.id.ll_carConfig)
    LinearLayout ll_carConfig;
    @Bind(R.id.iv_carConfig)
    ImageView iv_carConfig;
    @Bind(R.id.item_car_description)
    View item_car_description;
    @Bind(R.id.v_carConfigLine)
    View v_carConfigLine;
    @Bind(R.id.nslv)
    NestedScrollView nslv;
    @Bind(R.id.tv_day)
    TextView tv_day;//日均 今日

    //车名
    @Bind(R.id.rl_carName)
    LinearLayout rlCarName;
    //车名
    @Bind(R.id.rl_carName2)
    RelativeLayout rlCarName2;
    @Bind(R.id.tv_brandName2)
    TextView tvBrandName2;
    @Bind(R.id.tv_carLicense2)
    TextView tvCarLicense2;

    /**
     * Car id from the extras; sent to the view model, the collect calls and the review list.
     */
    private String carId;                       // 车辆ID
    private String brandName;                   // 品牌名字
    private Calendar calendar;                  // 日历
    /**
     * Calendar day of week, taken once in initView, where Sunday is 1, Friday 6 and Saturday 7.
     * notifyPrice treats 1, 6 and 7 as weekend days, and the value is not refreshed if the screen
     * stays open past midnight.
     */
    private int dayOfWeek;                      // 星期
    /**
     * Today's date as yyyy-MM-dd, the key notifyPrice looks up in the holiday map.
     */
    private String today;                       // 今天
    /**
     * Integer part of today's price as chosen by notifyPrice; loadBaseDataList parses it, so it
     * must be set first.
     */
    private String dailyPrice;                  // 每日的价格
    /**
     * Last non-empty text passed to setDescription, shown in full by the description dialog.
     */
    private String description;                 // 车辆描述
    /**
     * Set only through setCarDetailModel and null until then, yet loadCarInfo and the rent and
     * review taps dereference it.
     */
    private CarDetailModel carDetail;

    private String extraText1;                  // 额外的参数
    private String extraText2;                  // 额外的参数
    private String extraText3;                  // 额外的参数

    private List<CarConfigBean> carConfigList;  // 车辆配置的列表
    /**
     * Set when a login-gated action sends the user to log in; onResume consumes it once.
     */
    public boolean tryLogin;                    // 是否要登陆

    /**
     * After loadEvaluate this is the caller's list itself, not a copy.
     */
    private List<CarDetailModel.RepliesBean> replies = new ArrayList<>();
    /**
     * Mean rating and count from the last loadEvaluate, passed to the review list screen.
     */
    private float averageStar = 0.0f;
    private int evaluateCount = 0;
    /**
     * Taken from the first reply in loadEvaluate; null until then.
     */
    String carUserId;
    private Dialog transDialog;
    /**
     * Built by loadCarConfigFlowTag from the full config list and shown by the config icon tap.
     */
    private Dialog carDataDialog;
    private int rentDays;// 租车天数

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_cardetails;
    }

    @Override
    public Class<CarDetailsVM> getViewModelClass() {
        return CarDetailsVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Captures the day and date once for the price rules in notifyPrice.
        calendar = Calendar.getInstance();
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // initTitle uses brandName, so getBundleExtras must already have run. carDetail is still
        // null here, so the collect label starts as 收藏 and the view model's collect flag as false.
        initTitle();
        // tvMarketPrice must already be bound here. setFlags replaces the paint's flags with
        // strike-through alone, so the market price is drawn crossed out.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        // Pick-up and return times go only to the view model; loadCarInfo and the rent tap read
        // them back through its getters.
        if (extras != null) {
            carId = extras.getString(CARID);
            brandName = extras.getString(BRANDNAME);
            getViewModel().setCarId(carId);
            getViewModel().setEstimateTakeCarTime(extras.getString(TAKECAR));
            getViewModel().setEstimateStillCarTime(extras.getString(RETURNCAR));
            // Bundle.getInt gives 0 when DAY is absent.
            rentDays = extras.getInt(DAY);
        }
    }

    @Override
    protected View getStatusTargetView() {
        return nslv;
    }

    @Override
    public void rightAddClick() {

    }

    /**
     * 加载轮播图
     */
    public void loadBanner(List<String> imageUrl, String[] images, List<String> imageTitle) {
        // Auto-plays in a loop, switching slides every 5000 ms. Only images feeds the slides; each
        // entry is cast to String and loaded as an image URL, with the same drawable used as
        // placeholder and error image.
        banner.setBannerStyle(Banner.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(6);
        banner.isAutoPlay(true);
        banner.isCirculation(true);
        banner.setDelayTime(5000);
        banner.setBackgroundColor(getResources().getColor(R.color.c6));
        banner.setImages(images, ImageView.ScaleType.CENTER_CROP, new Banner.OnLoadImageListener() {
            @Override
            public void OnLoadImage(ImageView imageView, Object object) {
                Net.imageLoader((String) object, imageView, R.mipmap.signin_local_gallry, R.mipmap.signin_local_gallry);
            }
        });
        banner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
            @Override
            public void OnBannerClick(View view, int position) {
                Bundle data = new Bundle();
            }
        });
    }

    /**
     * Keeps the label and the view model's collect flag in step, so rightClick can choose between
     * collect and cancel. Logged out always gives 收藏 and false. Logged in follows carDetail's
     * carCollectionFlag, which only counts if carDetail was set before this call.
     */
    public void initTitle() {
        setTitleBtnVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        setTitleRes(brandName, 0, 0);
        setRightRes("收藏", 0, 0);
        if (!DataCache.getInstance().getLoginState()) {
            setRightRes("收藏", 0, 0);
            getViewModel().setIsCollect(false);
        } else {
            if (carDetail != null && carDetail.carCollectionFlag) {
                setRightRes("已收藏", 0, 0);
                getViewModel().setIsCollect(true);
            } else {
                setRightRes("收藏", 0, 0);
                getViewModel().setIsCollect(false);
            }
        }
    }

    /**
     * Replaces only the right button label; the view model's collect flag is left as it is.
     */
    public void restRightBtn(String data) {
        setRightRes(data, 0, 0);
    }

    /**
     * Adds one equal-width cell per entry (zero width, weight 1) showing the weekday via
     * DateUtils.getWeek, the day of month and the price. Cells are appended without clearing
     * llCanRentTime, so a second call adds a second set.
     */
    public void loadRentTime(List<CanRentTimeModel> model) {
        for (int i = 0; i < model.size(); i++) {
            View item = View.inflate(context, R.layout.item_can_rent, null);
            item.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            TextView week = item.findViewById(R.id.tv_week);
            TextView day = item.findViewById(R.id.tv_day);
            TextView price = item.findViewById(R.id.tv_price);
            week.setText(DateUtils.getWeek(model.get(i).calendar.get(Calendar.DAY_OF_WEEK)));
            day.setText(model.get(i).calendar.get(Calendar.DATE) + "");
            price.setText(model.get(i).price);
            llCanRentTime.addView(item);
        }
    }

    /**
     * Every clickable view routes here and is told apart by id; the view binder wraps each
     * listener against double taps.
     */
    @Override
    @OnClick({R.id.tv_rentCar, R.id.ll_date_root, R.id.tv_deposit, R.id.tv_evaluateList,R.id.tv_showMoreEvaluate,
            R.id.item_evaluate, R.id.iv_carConfig, R.id.tv_showDescription})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rentCar:
                // Logged out: remember the attempt and open login, and onResume refetches details
                // if the user comes back logged in. Logged in: pass the serialized detail model
                // and both planned times to the order screen.
                if (!DataCache.getInstance().getLoginState()) {
                    tryLogin = true;
                    readyGo(GLoginActivity.class);
                } else {
                    Bundle gotoOrder = new Bundle();
                    gotoOrder.putSerializable("CARDETAILMODEL", carDetail);
                    gotoOrder.putString("TAKECARTIME", getViewModel().getEstimateTakeCarTime());
                    gotoOrder.putString("RETURNCARTIME", getViewModel().getEstimateStillCarTime());
                    readyGo(CSubmitOrderActivity.class, gotoOrder);
                }
                break;
            // Information-only dialog; its single button callback does nothing.
            case R.id.tv_deposit:
                DialogUtils.showSingleButtonDialog(context, "押金说明", "1.押金将在订单结束后48小时内归还;\n" +
                        "2.押金可使用信用卡、储蓄卡、微信等多种支付方式支付;\n" +
                        "3.该押金为租车押金，不包括1500-2500违章押金;", "我知道了", R.color.c8_new, true, new CommonDialog.OnDialogSingleButtonCallback() {
                    @Override
                    public void onClick() {

                    }
                });
                break;
            case R.id.iv_carConfig:
                // carDataDialog exists only after loadCarConfigFlowTag, which makes this icon
                // visible only when there are more than four configs.
                carDataDialog.show();
                break;
            // All three review entries open the same list with the count and mean from
            // loadEvaluate. carDetail must be set, since the title joins brandName and genreName
            // with a space.
            case R.id.item_evaluate:
            case R.id.tv_evaluateList:
            case R.id.tv_showMoreEvaluate: // 查看评论
                Bundle gotoEval = new Bundle();
                gotoEval.putInt("USER_TYPE", 1);
                gotoEval.putInt("TOTALCOUNT", evaluateCount);
                gotoEval.putFloat("TOTALSTAR", averageStar);
                gotoEval.putString("CARID", carId);
                gotoEval.putString("BRANDNAME", carDetail.car.brandName+" "+carDetail.car.genreName);
                gotoEval.putString("CARUSERID", carUserId);
                readyGo(BCommentDetailListActivity.class, gotoEval);
                break;
            // description is null unless setDescription has received non-empty text.
            case R.id.tv_showDescription: // 查看车辆描述
                DialogUtils.showCloseButtonDialog(context, "车辆描述", description, false);
                break;
        }
    }

    public void showDialog(String msg) {
        if (transDialog == null) {
            // The first call creates the dialog through DialogUtils. Later calls reuse it with the
            // new message, queue message 100 on DialogUtils.mHandler after 2000 ms, and show it again.
            transDialog = DialogUtils.showTransDialog(msg, activity);
        } else {
            ((TextView) transDialog.findViewById(R.id.tv_dialogContent)).setText(msg);
            DialogUtils.mHandler.sendEmptyMessageDelayed(DialogUtils.SLEEP, DialogUtils.SLEEP_TIME);
            transDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers through CarDetailsActivity$$ViewBinder.
        // Binding throws if any bound id is missing from the content view, so the layout must be
        // in place before this line.
        ButterKnife.bind(this);
    }

    /**
     * Shows adpt in discountFlowTag with tag selection turned off; the tags come from the adapter,
     * and mData is not read.
     */
    public void loadCarTypeFlowTag(List<String> mData, CommonAdapter<String> adpt) {
        discountFlowTag.setAdapter(adpt);
        discountFlowTag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);
        adpt.notifyDataSetChanged();
    }

    /**
     * Builds six built-in entries in a fixed order: car age, gearbox, mileage, seats,
     * displacement, fuel. Each is skipped when its car field is empty, except fuel, which falls
     * back to 车主未设置; the server list follows them. The whole list feeds carDataDialog while the
     * row shows the first four. Example: with carAge and seats empty and two server configs, the
     * row shows gearbox, mileage, displacement and fuel, the dialog has six entries, and the
     * expand icon appears.
     */
    public void loadCarConfigFlowTag(CarDetailModel carDetail, List<CarConfigBean> carConfigBeen) {
        int[] imgs = {R.mipmap.hand_type, R.mipmap.car_ic_at, R.mipmap.car_ic_m, R.mipmap.car_ic_people,
                R.mipmap.displacement, R.mipmap.oil_type};
        List<CarConfigBean> configList = new ArrayList<>();//车辆详情配置
        for (int i = 0; i < imgs.length; i++) {
            CarConfigBean configBean = new CarConfigBean();
            if (i == 0) {
                if (TextUtils.isEmpty(carDetail.car.carAge)) {
                    continue;
                }
                configBean.cfImg = imgs[i];
                configBean.setConfigName("车龄" + carDetail.car.carAge + "年");
            }
            if (i == 1) {
                if (TextUtils.isEmpty(carDetail.car.gearbox)) {
                    continue;
                }
                configBean.cfImg = imgs[i];
                // Gearbox "0" reads as manual; any other non-empty value reads as automatic.
                if ("0".equals(carDetail.car.gearbox))
                    configBean.setConfigName("手动挡");
                else
                    configBean.setConfigName("自动挡");
            }
            if (i == 2) {
                if (TextUtils.isEmpty(carDetail.car.travelMileage)) {
                    continue;
                }
                configBean.cfImg = imgs[i];
                configBean.setConfigName("行驶" + carDetail.car.travelMileage + "KM");
            }
            if (i == 3) {
                if (TextUtils.isEmpty(carDetail.car.seats)) {
                    continue;
                }
                configBean.cfImg = imgs[i];
                configBean.setConfigName("可载" + carDetail.car.seats + "人");
            }
            if (i == 4) {
                if (TextUtils.isEmpty(carDetail.car.displacement)) {
                    continue;
                }
                configBean.cfImg = imgs[i];
                configBean.setConfigName("排量" + carDetail.car.displacement);
            }
            // Fuel is always added, so the built-in part has at least one entry.
            if (i == 5) {
                configBean.cfImg = imgs[i];
                if(!TextUtils.isEmpty(carDetail.car.fuelName)){
                    configBean.setConfigName("燃油类型" + carDetail.car.fuelName);
                }else{
                    configBean.setConfigName("车主未设置");
                }
            }
            configList.add(configBean);

        }
        if (carConfigBeen != null && carConfigBeen.size() > 0) {
            configList.addAll(carConfigBeen);
        }
        // The config block is shown whenever this runs, even if only the fuel entry exists.
        rl_carConfig.setVisibility(View.VISIBLE);
        v_carConfigLine.setVisibility(View.VISIBLE);
        carDataDialog = getViewModel().initCarDataDialog(configList);
        // Clears earlier cells so a repeated call does not stack rows.
        ll_carConfig.removeAllViews();

        // 最多显示前四项配置
        for (int i = 0; i < 4 && i < configList.size(); i++) {
            View item = View.inflate(context, R.layout.item_cardata_label, null);
            item.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            TextView labelView = item.findViewById(R.id.label_name);
            ImageView iconView = item.findViewById(R.id.iv_icon);
            labelView.setText(configList.get(i).getConfigName());
            // Built-in entries carry a drawable id; entries with cfImg 0 load getConfigImg as a
            // URL, with a fallback drawable.
            if (configList.get(i).cfImg != 0) {
                iconView.setImageResource(configList.get(i).cfImg);
            }else{
                Net.imageLoader(configList.get(i).getConfigImg(), iconView, R.mipmap.car_rental_business, R.mipmap.car_rental_business);
            }
            ll_carConfig.addView(item);
        }
        // The expand icon that opens carDataDialog appears only when entries beyond the first four
        // exist.
        if (configList.size() > 4) {
            iv_carConfig.setVisibility(View.VISIBLE);
        } else {
            iv_carConfig.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the flow tag and the divider but leaves rl_carConfig as it is.
     */
    public void setGoneCarConfigFlowTag() {
        carDataFlowTag.setVisibility(View.GONE);
        v_carConfigLine.setVisibility(View.GONE);

    }

    /**
     * The period, deposit, mileage and driving years come from the parameters; the cost line uses
     * the dailyPrice field, and the price parameter is not read.
     */
    public void loadBaseDataList(String sTime, String eTime, String price, String deposit, String limitKilo, String driverYears) {
        tvTenancy.setText("租期：" + sTime + "-" + eTime);
        // Adds a fixed 56 to the parsed dailyPrice and prints the float: "300" gives
        // "费用：356.0元(300+56)". A null dailyPrice makes parseFloat throw.
        tvCost.setText("费用：" + (Float.parseFloat(dailyPrice)+56) + "元(" + dailyPrice+"+56)");
        tvDeposit.setText("押金：" + deposit + "元");
        tvMileage.setText("里程限制：" + limitKilo + "公里");
        // Only "0", "1" and "2" are mapped; any other value leaves the previous text.
        if("0".equals(driverYears)){
            tvDrivingYears.setText("租客驾龄要求：不限");
        }else if("1".equals(driverYears)){
            tvDrivingYears.setText("租客驾龄要求：1年");
        }else if("2".equals(driverYears)){
            tvDrivingYears.setText("租客驾龄要求：2年");
        }
    }

    @Override
    public void rightClick() {
        // Collect toggle: logged out goes to login with tryLogin set; logged in calls cancel or
        // collect according to the view model flag that initTitle set.
        if (!DataCache.getInstance().getLoginState()) {
            tryLogin = true;
            readyGo(GLoginActivity.class);
        } else {
            if (getViewModel().isCollect()) {
                getViewModel().cancelCollectCar(carId);
            } else {
                getViewModel().collectCar(carId);
            }
        }
    }

    /**
     * bargain fills the collect counter and paymentCount the deals counter; an empty string shows
     * 0 in either.
     */
    public void loadUserData(String userName, String percent, int time, String bargain, String paymentCount) {
        if (!TextUtils.isEmpty(userName)) {
            tvUserName.setText("车主：" + userName);
        } else {
            tvUserName.setText("车主信息");
        }
        if (!TextUtils.isEmpty(percent)) {
            tvPercent.setText(percent + "%\n" + "接单率");
        } else {
            tvPercent.setText("0%\n" + "接单率");
        }
        if (!TextUtils.isEmpty(paymentCount)) {
            tvBargain.setText(paymentCount + "单\n" + "已成交");
        } else {
            tvBargain.setText("0单\n" + "已成交");
        }
        // time is divided by 60 and rounded up, with at least 1: 45 gives 1, 120 gives 2 and 121
        // gives 3. Zero or a negative value prints 0秒.
        if (time > 0) {
            if (time <= 60) {
                tvResponse.setText("1"+ "分钟\n" + "响应时间");
            } else {
                if(time % 60 != 0){
                    tvResponse.setText((time / 60 +1)+ "分钟\n" + "响应时间");
                }else if(time % 60 == 0){
                    tvResponse.setText(time / 60 + "分钟\n" + "响应时间");
                }
            }
        } else {
            tvResponse.setText("0秒\n" + "响应时间");
        }

        if (!TextUtils.isEmpty(bargain)) {
            tvCollect.setText(bargain + "次\n" + "被收藏");
        } else {
            tvCollect.setText("0次\n" + "被收藏");
        }
    }

    /**
     * data must be non-empty: the mean divides by its size, and the first reply supplies
     * carUserId, the rating and the text. Each interstellar must parse as a float; ratings 4, 5
     * and 3 give averageStar 4.0.
     */
    public void loadEvaluate(List<CarDetailModel.RepliesBean> data) {
        evaluateCount = data.size();
        float total = 0.0f;
        for (int i = 0; i < data.size(); i++) {
            total += Float.parseFloat(data.get(i).interstellar);
        }
        averageStar = total / evaluateCount;

        // Empties the list held so far, then adopts data itself, so later changes to data show
        // through replies.
        replies.clear();
        replies = data;
        carUserId = replies.get(0).carUserId;
        tvEvaluateList.setText("查看全部评论(" + evaluateCount + "条)");
        rbEvaluateGrade.setRating(Float.parseFloat(data.get(0).interstellar));
        tvEvaluateContent.setText(data.get(0).replyContent);
    }

    /**
     * Empty text hides the section and keeps the earlier description for the dialog.
     */
    public void setDescription(String description) {
        if (!TextUtils.isEmpty(description)) {
            item_car_description.setVisibility(View.VISIBLE);
            tvDescription.setText(description);
            this.description = description;
        } else {
            item_car_description.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one of two name rows by the length of brand, model and a three-character gearbox word.
     * "大众 帕萨特 手动挡" is 10 characters, so the first row is used; over 12 switches to the second.
     * carDetail must be set.
     */
    public void loadCarInfo(int type, String brandName, String modelName, String genreName, String carLicense, String styleName
            , String styleYear, String score, String marketPrice, String dailyPrice) {
        if (("" + brandName + " " + modelName +" "+ "手动挡").length() > 12) {
            rlCarName.setVisibility(View.GONE);
            rlCarName2.setVisibility(View.VISIBLE);
            // Gearbox "0" or "1" adds manual or automatic; another non-empty value leaves the name
            // text unset, and an empty one shows brand and model alone.
            if(!TextUtils.isEmpty(carDetail.car.gearbox)){
                if ("0".equals(carDetail.car.gearbox))
                    tvBrandName2.setText(brandName + " " + modelName +" "+ "手动挡");
                else if ("1".equals(carDetail.car.gearbox))
                    tvBrandName2.setText(brandName + " " + modelName +" "+"自动挡");
            }else{
                tvBrandName2.setText(brandName + " " + modelName );
            }
            if (!TextUtils.isEmpty(carLicense)) {
                // Masks the plate to its first two characters and its last one: "京A12345" becomes
                // "(京A****5)". A plate shorter than two characters throws.
                tvCarLicense2.setText("("+carLicense.substring(0,2)+"****" + carLicense.substring(carLicense.length()-1,carLicense.length())+")");
            }
        }else{
            rlCarName.setVisibility(View.VISIBLE);
            rlCarName2.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(carDetail.car.gearbox)){
                if ("0".equals(carDetail.car.gearbox))
                    tvBrandName.setText(brandName + " " + modelName +" "+ "手动挡");
                else if ("1".equals(carDetail.car.gearbox))
                    tvBrandName.setText(brandName + " " + modelName +" "+"自动挡");
            }else {
                tvBrandName.setText(brandName + " " + modelName);
            }
            if (!TextUtils.isEmpty(carLicense)) {
                tvCarLicense.setText("("+carLicense.substring(0,2)+"****" + carLicense.substring(carLicense.length()-1,carLicense.length())+")");
            }
        }
        // Style name and year combine as "name款 year", and either one alone is shown alone; if
        // both are empty, tvStyleYear keeps its old text.
        if (!TextUtils.isEmpty(styleName)) {
            tvStyleYear.setText(styleName + "款 ");
            if (!TextUtils.isEmpty(styleYear)) {
                tvStyleYear.setText(styleName + "款 " + styleYear);
            }
        } else {
            if (!TextUtils.isEmpty(styleYear)) {
                tvStyleYear.setText(styleYear);
            }
        }

        // The rating is set only for a non-empty score, yet tvPoint always prints it, so a null
        // score shows " (null)".
        if (!TextUtils.isEmpty(score)) {
            carGrade.setRating(Float.parseFloat(score));
        }
        tvPoint.setText(" (" + score + ")");

        // With a return time and an enterprise average price, the result of ArithUtil.add on
        // avgPrice and driverMoney is shown, cut at its first dot, with 日均. Otherwise the
        // dailyPrice parameter is shown, also cut at the dot, with 今日: "299.50" gives "￥299/".
        if (!TextUtils.isEmpty(getViewModel().getEstimateStillCarTime())) {
            if(carDetail.enterpriseFee!=null&&!TextUtils.isEmpty(carDetail.enterpriseFee.avgPrice)){//平台价钱
                tvPrice.setText("￥" + (""+ArithUtil.add(carDetail.enterpriseFee.avgPrice,carDetail.car.driverMoney)).split("\\.")[0]+"/");
                tv_day.setText("日均");
            }else if (!TextUtils.isEmpty(dailyPrice)) {
                tvPrice.setText("￥" + dailyPrice.split("\\.")[0]+"/");
                tv_day.setText("今日");
            }
        } else {
            // Without a return time, dailyPrice must be non-null or split throws.
            tvPrice.setText("￥" + dailyPrice.split("\\.")[0]+"/");
            tv_day.setText("今日");
        }

        // type 0 shows the market price with 元, 1 hides it, and other values leave it as it was.
        if (type == 0) {
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setText("市场价：" + marketPrice + "元");
        } else if (type == 1) {
            tvMarketPrice.setVisibility(View.GONE);
            tvMarketPrice.setText("市场价：" + marketPrice);
        }
    }

    /**
     * Chooses today's price: an entry for today in the holiday map picks holidaysPrice; otherwise
     * Friday to Sunday pick weekendPrice and other days workingPrice. A null or empty map skips
     * the holiday check. The integer part is shown and stored in dailyPrice for loadBaseDataList;
     * on a Saturday with no entry for today, weekendPrice "280.00" shows "￥280/今日".
     */
    public void notifyPrice(Map<String, String> marketData, CarDetailModel carDetailHasPlan) {
        if (marketData != null && marketData.size() > 0) {
            if (marketData.containsKey(today)) {
                tvPrice.setText("￥" + carDetailHasPlan.car.holidaysPrice.split("\\.")[0]+"/"+"今日");
                dailyPrice = carDetailHasPlan.car.holidaysPrice.split("\\.")[0];
            } else {
                if (dayOfWeek == 7 || dayOfWeek == 1 || dayOfWeek == 6) {
                    tvPrice.setText("￥" + carDetailHasPlan.car.weekendPrice.split("\\.")[0]+"/"+"今日");
                    dailyPrice = carDetailHasPlan.car.weekendPrice.split("\\.")[0];
                } else {
                    tvPrice.setText("￥" + carDetailHasPlan.car.workingPrice.split("\\.")[0]+"/"+"今日");
                    dailyPrice = carDetailHasPlan.car.workingPrice.split("\\.")[0];

                }
            }
        } else {
            if (dayOfWeek == 7 || dayOfWeek == 1 || dayOfWeek == 6) {
                tvPrice.setText("￥" + carDetailHasPlan.car.weekendPrice.split("\\.")[0]+"/"+"今日");
                dailyPrice = carDetailHasPlan.car.weekendPrice.split("\\.")[0];
            } else {
                tvPrice.setText("￥" + carDetailHasPlan.car.workingPrice.split("\\.")[0]+"/"+"今日");
                dailyPrice = carDetailHasPlan.car.workingPrice.split("\\.")[0];

            }
        }
        // intelligencePrice 0 hides the market price; 1 only changes its text, so its visibility
        // stays as loadCarInfo left it.
        if (carDetailHasPlan.car.intelligencePrice == 0) {//没有市场价
            tvMarketPrice.setVisibility(View.GONE);
        } else if (carDetailHasPlan.car.intelligencePrice == 1) {//有市场价
            tvMarketPrice.setText("市场价：" + carDetailHasPlan.car.basicPrice);
        }

    }
    public void setGoneEvaluate(){
        item_evaluate.setVisibility(View.GONE);
    }
    private void toggleLoading(boolean show) {
    }

    public void setCarDetailModel(CarDetailModel carDetailModel) {
        // Must run before loadCarInfo, the rent and review taps, and any initTitle call that
        // should show the collected state.
        carDetail = carDetailModel;
    }

    public void setTvRentCar(int visibility){
        tvRentCar.setVisibility(visibility);
    }

    @Override
    protected void onRetryListener() {
        super.onRetryListener();
        // Retry reloads the details through the view model.
        getViewModel().getCarDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the login check, so a user who returns still logged out is
        // not checked again until the next gated tap. If the user is now logged in, the details
        // are refetched.
        if (tryLogin) {
            tryLogin = false;
            if (DataCache.getInstance().getLoginState()) {
                getViewModel().getCarDetails();
            }
        }
    }

    /**
     * 变为可点击状态
     */
    public void setButtom() {
        // Re-enables the rent button; nothing here disables it.
        tvRentCar.setEnabled(true);
    }

}
