/*
 * Shows one rental order's details and drives its payment and cancellation actions from the order
 * cached in DataCache. After ButterKnife binds the views in onCreateView, initView keeps the host
 * as OrderDetailsActivity and calls setInfo. setInfo fills the labels, chooses which controls show
 * for the order category and, for categories 10 and 11, starts a one-second TimerUtil countdown to
 * the response or payment deadline. Clicks arrive in onClick; when a pay password exists, confirm
 * asks the view model for the balance, and showInputPassWord opens a popup whose sixth typed
 * character goes to the view model's pay call. onDestroyView stops the timer, spinner, popup and
 * pending keyboard message.
 */
package com.obtavex.rentcarqiye.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.OrderInfo;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.utils.TimeUtil;
import com.obtavex.rentcarqiye.utils.TimerUtil;
import com.obtavex.rentcarqiye.view.activity.CToDriverEvaluateActivity;
import com.obtavex.rentcarqiye.view.activity.CancelOrderActivity;
import com.obtavex.rentcarqiye.view.activity.CarDetailsActivity;
import com.obtavex.rentcarqiye.view.activity.GUpdateLoginPassActivity;
import com.obtavex.rentcarqiye.view.activity.OrderDetailsActivity;
import com.obtavex.rentcarqiye.view.fragment.base.BaseFragment;
import com.obtavex.rentcarqiye.view.widget.PassWordInputView;
import com.obtavex.rentcarqiye.viewmodel.OrderDetailsBuildVM;
import com.obtavex.yundilibrary.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OrderDetailsBuildFragment extends BaseFragment<OrderDetailsBuildFragment, OrderDetailsBuildVM> implements View.OnClickListener {

    @Bind(R.id.tx_pay_time)
    TextView txPayTime;
    @Bind(R.id.im_card)
    ImageView imCard;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.tx_cardnumber)
    TextView txCardnumber;
    @Bind(R.id.bt_cancel)
    Button btCancel;
    @Bind(R.id.tx_take_car_time)
    TextView txTakeCarTime;
    @Bind(R.id.tx_return_car_time)
    TextView txReturnCarTime;
    @Bind(R.id.tx_car_time_lenght)
    TextView txCarTimeLenght;
    @Bind(R.id.tx_car_place)
    TextView txCarPlace;
    @Bind(R.id.tx_car_type)
    TextView txCarType;
    @Bind(R.id.tx_car_rental)
    TextView txCarRental;
    @Bind(R.id.tx_platform_support_fee)
    TextView txPlatformSupportFee;
    @Bind(R.id.tx_driving_fee)
    TextView txDrivingFee;
    @Bind(R.id.tx_totle_fee)
    TextView txTotleFee;
    @Bind(R.id.tx_totle_fee_pay)
    TextView txTotleFeePay;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tx_state)
    TextView txState;
    @Bind(R.id.tx_car_name)
    TextView txCarName;
    @Bind(R.id.ll_go_car_details)
    LinearLayout llGoCarDetails;
    @Bind(R.id.tx_rental)
    TextView txRental;
    @Bind(R.id.rb_ratingbar)
    RatingBar rbRatingbar;
    @Bind(R.id.im_loading)
    ImageView imLoading;
    @Bind(R.id.tx_pay2_time)
    TextView txPay2Time;
    @Bind(R.id.tx_other_state)
    TextView txOtherState;
    @Bind(R.id.tx_talk)
    TextView txTalk;
    /**
     * Created anew on each showInputPassWord call. It is kept so the text watcher can close it
     * after six characters and onDestroyView can close one left open.
     */
    private PopupWindow popupWindow;
    /**
     * The password field inside the current popup. The delayed handler message reads it to show
     * the keyboard, and the watcher reads it to hide the keyboard.
     */
    private PassWordInputView passWordInput;
    /**
     * Set in initView by casting getActivity(), so hosting this fragment in another activity
     * throws ClassCastException there. Used for the popup's inflater and the input method service.
     */
    private OrderDetailsActivity activity;

    /**
     * Holds the countdown setInfo started. The category 10 branch cancels any previous one before
     * replacing it, and onDestroyView cancels and clears it.
     */
    private TimerUtil countDownTimer;
    /**
     * Becomes true when the payment countdown finishes or when setInfo finds no payment time left.
     * onClick then refuses to start payment. Nothing in this class sets it back to false.
     */
    private boolean overTime = false;

    @Override
    protected int tellMeLayout() {
        return R.layout.fragment_orderdetailsbuild;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before setInfo and before any click, since the popup, keyboard handler and
        // watcher all read activity.
        activity = (OrderDetailsActivity) getActivity();
        setInfo();
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Nullable
    @Override
    public Class<OrderDetailsBuildVM> getViewModelClass() {
        return OrderDetailsBuildVM.class;
    }

    @Override
    public void reLoadData() {
    }

    @OnClick({R.id.tv_confirm, R.id.ll_go_car_details, R.id.bt_cancel})
    @Override
    public void onClick(View v) {
        // All three ids in the @OnClick list reach here; any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Checked first, so an expired payment window only shows a message and never opens
                // the password flow.
                if (overTime) {
                    ToastUtils.showCustomMessage(R.string.cant_pay_with_over_time);
                    return;
                }
                // When the cached flag equals 1, the balance request goes to the view model. Any
                // other value opens GUpdateLoginPassActivity with TYPE 1 instead.
                if (DataCache.getInstance().mOrderSingleBean.getHasPayPassword() == 1) {
                    getViewModel().getBalance();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt(GUpdateLoginPassActivity.TYPE, 1);
                    readyGo(GUpdateLoginPassActivity.class, bundle);
                }
                break;
            case R.id.ll_go_car_details:
                // With no cached order nothing happens, so the car-details screen is never opened
                // without data.
                if(DataCache.getInstance().mOrderInfo!=null) {
                    OrderInfo mOrderInfo = DataCache.getInstance().mOrderInfo;
                    Bundle bundle = new Bundle();
                    // Appending an empty string turns the car id into the string the bundle
                    // carries.
                    bundle.putString("CARID", mOrderInfo.getCarId() + "");
                    // Brand and genre are joined with no separator, for example brand "X" and
                    // genre "Y" give "XY". A null or empty genre leaves just the brand.
                    if (!TextUtils.isEmpty(mOrderInfo.getGenreName())) {
                        bundle.putString("BRANDNAME", mOrderInfo.getBrandName() +mOrderInfo.getGenreName());
                    } else {
                        bundle.putString("BRANDNAME", mOrderInfo.getBrandName());
                    }
                    bundle.putString("TAKECAR", mOrderInfo.getEstimateTakeCarTime());
                    bundle.putString("RETURNCAR", mOrderInfo.getEstimateStillCarTime());
                    readyGo(CarDetailsActivity.class, bundle);
                }
                break;
            case R.id.bt_cancel:
                // Category 16 is where setInfo relabels this button with the evaluate string, so
                // here the same button opens CToDriverEvaluateActivity with type 2. Every other
                // category opens CancelOrderActivity. The cached order must be non-null at this
                // point.
                if (DataCache.getInstance().mOrderInfo.getCategory() == 16){
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",2);
                    readyGo(CToDriverEvaluateActivity.class,bundle);
                }else {
                    readyGo(CancelOrderActivity.class);
                }
                break;
        }
    }

    /**
     * Does nothing when no order is cached. Otherwise it writes every bound field from that order,
     * so it needs the views already bound by onCreateView.
     */
    public void setInfo() {
        if(DataCache.getInstance().mOrderInfo!=null){
            OrderInfo mOrderInfo = DataCache.getInstance().mOrderInfo;
            Net.imageLoader(mOrderInfo.getCarCoverImg(), imCard, R.mipmap.sel_car_photo, R.mipmap.sel_siftings_photo);
            // The rental label gets the yuan sign, the actual money and a trailing slash.
            txRental.setText("￥" + mOrderInfo.getActualMoney() + "/");
            String[] mStrings = mContext.getResources().getStringArray(R.array.journeying_info);
            // Categories map onto the journeying_info array by subtracting 9. Only indexes from 1
            // to the last array index are used: category 12 shows entry 3 when the array has at
            // least four entries. Categories outside that range leave both state labels unchanged.
            int index = mOrderInfo.getCategory() - 9;
            if(index > 0 && index < mStrings.length ){
                txState.setText(mStrings[index]);
                txOtherState.setText(mStrings[index]);
            }
            txCarName.setText(mOrderInfo.getBrandName() + (TextUtils.isEmpty(mOrderInfo.getGenreName()) ? "" : mOrderInfo.getGenreName()));
            String carNum = mOrderInfo.getLicensePlate();
            // Plates longer than three characters keep their first two and last three characters
            // with two asterisks between, for example "AB12345" becomes "AB**345". Shorter plates
            // show as they are.
            if (carNum.length() > 3) {
                carNum = carNum.substring(0, 2) + "**" + carNum.substring(carNum.length() - 3, carNum.length());
            }
            txCardnumber.setText(carNum);
            // The rating bar and the text label both show the comment level; the label uses its
            // plain string form.
            rbRatingbar.setRating((float) mOrderInfo.getCommentLevel());
            textView.setText(mOrderInfo.getCommentLevel() + "");
            String takeCar = mOrderInfo.getEstimateTakeCarTime();
            String returnCar = mOrderInfo.getEstimateStillCarTime();
            txTakeCarTime.setText(takeCar);
            txReturnCarTime.setText(returnCar);
            // Both times use the minute-precision pattern. If either fails to parse, the exception
            // is swallowed and the duration label keeps its previous text.
            try {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Calendar clt = Calendar.getInstance();
                Calendar clt1 = Calendar.getInstance();
                clt.setTime(df.parse(takeCar));
                clt1.setTime(df.parse(returnCar));
                // The length is the millisecond difference between the two times. For example,
                // take at 10:00 and return at 12:30 on the same day give 9000000 ms, which
                // TimeUtil.getFormatTime4 formats.
                txCarTimeLenght.setText(TimeUtil.getFormatTime4(df.parse(returnCar).getTime() - df.parse(takeCar).getTime()));
            } catch (Exception e) {

            }

            txCarPlace.setText(mOrderInfo.getAddress());
            // Values 2 and 3 both show the airport string. Values outside 0 to 4 leave the type
            // label unchanged.
            switch (mOrderInfo.getCarType()) {
                case 0:
                    txCarType.setText(getString(R.string.selfdrive));
                    break;
                case 1:
                    txCarType.setText(getString(R.string.business));
                    break;
                case 2:
                    txCarType.setText(getString(R.string.airport));
                    break;
                case 3:
                    txCarType.setText(getString(R.string.airport));
                    break;
                case 4:
                    txCarType.setText(getString(R.string.personalitycar));
                    break;
            }

            // Every listed category sets the same seven views: confirm, both countdown labels,
            // cancel, spinner and both state labels. Only categories 10 and 11 start a countdown.
            // Unlisted categories keep the layout's visibilities.
            switch (mOrderInfo.getCategory()) {
                case 10:
                    // 响应时限倒计时
                    tvConfirm.setVisibility(View.GONE);
                    txPayTime.setVisibility(View.VISIBLE);
                    btCancel.setVisibility(View.VISIBLE);
                    imLoading.setVisibility(View.VISIBLE);
                    txState.setVisibility(View.VISIBLE);

                    txOtherState.setVisibility(View.GONE);
                    txPay2Time.setVisibility(View.GONE);
                    try {
                        SimpleDateFormat mSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date mDate = mSDF.parse(mOrderInfo.getUpdateTime());
                        // Remaining time is the response limit in minutes converted to
                        // milliseconds, plus the order's update time, minus the cached server
                        // time. For example, a 15-minute limit with the update at 10:00:00 and the
                        // server at 10:05:00 leaves 900000 - 300000 = 600000 ms, or ten minutes.
                        long end = DataCache.getInstance().mOrderListBean.getResponseTimeLimit() * 60 * 1000 + mDate.getTime() - DataCache.getInstance().mOrderListBean.getSeverTime();

                        if(end  > 0 ){
                            // A timer left from an earlier setInfo call is cancelled first, so it
                            // stops writing the label before the new one starts.
                            if (countDownTimer!=null){
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            // The spinner rotates while the response countdown runs and is cleared
                            // by onTimeFinish.
                            imLoading.startAnimation(createLoadingAnimation());
                            // Ticks every 1000 ms with the milliseconds left, which
                            // TimeUtil.getFormatTime3 formats.
                            countDownTimer =new TimerUtil(end, 1000, new TimerUtil.TimerListenter() {
                                @Override
                                public void onTimeTick(long millisUntilFinished) {
                                    if (txPayTime != null)
                                        txPayTime.setText(TimeUtil.getFormatTime3(millisUntilFinished));
                                }
                                @Override
                                public void onTimeFinish() {
                                     // Views are checked for null because ButterKnife.unbind in
                                     // onDestroyView sets these fields to null.
                                     if(txPayTime!=null)
                                    txPayTime.setText(getString(R.string.over_time));
                                    if(imLoading!=null)
                                   imLoading.clearAnimation();
                                }
                            });
                            countDownTimer.start();

                        }else{
                            // With no time left, the label shows the over-time text at once and no
                            // timer or spinner animation starts.
                            txPayTime.setText(getString(R.string.over_time));
                        }

                    } catch (Exception e) {

                    }
                    break;
                case 11:
                    // 支付时限倒计时
                    tvConfirm.setVisibility(View.VISIBLE);
                    txPayTime.setVisibility(View.GONE);
                    btCancel.setVisibility(View.VISIBLE);
                    imLoading.setVisibility(View.GONE);
                    txState.setVisibility(View.GONE);

                    txOtherState.setVisibility(View.VISIBLE);
                    txOtherState.setTextColor(getResources().getColor(R.color.c13));
                    txPay2Time.setVisibility(View.VISIBLE);
                    try {
                        SimpleDateFormat mSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date mDate = mSDF.parse(mOrderInfo.getUpdateTime());
                        // Same arithmetic as the response deadline but with the payment limit. For
                        // example, a 30-minute limit with 10 minutes already past leaves 1800000 -
                        // 600000 = 1200000 ms.
                        long end = DataCache.getInstance().mOrderListBean.getPayTimeLimit() * 60 * 1000 + mDate.getTime() - DataCache.getInstance().mOrderListBean.getSeverTime();

                        if(end > 0 ) {

                            countDownTimer =new TimerUtil(end, 1000, new TimerUtil.TimerListenter() {
                                @Override
                                public void onTimeTick(long millisUntilFinished) {
                                    if (txPay2Time != null)
                                        txPay2Time.setText(TimeUtil.getFormatTime3(millisUntilFinished));
                                }

                                @Override
                                public void onTimeFinish() {
                                    if(txPay2Time!=null)
                                    txPay2Time.setText(getString(R.string.over_time));
                                    overTime = true;
                                }
                            });
                           countDownTimer.start();
                        }else{
                            txPay2Time.setText(getString(R.string.over_time));
                            overTime = true;
                        }
                    } catch (Exception e) {

                    }
                    break;
                // Categories 12 and 13 show only the other state label and offer neither the
                // confirm nor the cancel button.
                case 12:
                    tvConfirm.setVisibility(View.GONE);
                    txPayTime.setVisibility(View.GONE);
                    btCancel.setVisibility(View.GONE);
                    imLoading.setVisibility(View.GONE);
                    txState.setVisibility(View.GONE);

                    txOtherState.setVisibility(View.VISIBLE);
                    txPay2Time.setVisibility(View.GONE);
                    break;
                case 13:
                    tvConfirm.setVisibility(View.GONE);
                    txPayTime.setVisibility(View.GONE);
                    btCancel.setVisibility(View.GONE);
                    imLoading.setVisibility(View.GONE);
                    txState.setVisibility(View.GONE);

                    txOtherState.setVisibility(View.VISIBLE);
                    txPay2Time.setVisibility(View.GONE);
                    break;
                // Categories 14 to 16 keep the cancel button and show the other state label, each
                // in its own colour.
                case 14:
                    tvConfirm.setVisibility(View.GONE);
                    txPayTime.setVisibility(View.GONE);
                    btCancel.setVisibility(View.VISIBLE);
                    imLoading.setVisibility(View.GONE);
                    txState.setVisibility(View.GONE);

                    txOtherState.setVisibility(View.VISIBLE);
                    txOtherState.setTextColor(getResources().getColor(R.color.c7));
                    txPay2Time.setVisibility(View.GONE);
                    break;
                case 15:
                    tvConfirm.setVisibility(View.GONE);
                    txPayTime.setVisibility(View.GONE);
                    btCancel.setVisibility(View.VISIBLE);
                    imLoading.setVisibility(View.GONE);
                    txState.setVisibility(View.GONE);

                    txOtherState.setVisibility(View.VISIBLE);
                    txOtherState.setTextColor(getResources().getColor(R.color.c15_2));
                    txPay2Time.setVisibility(View.GONE);
                    break;
                case 16:
                    tvConfirm.setVisibility(View.GONE);
                    txPayTime.setVisibility(View.GONE);
                    btCancel.setVisibility(View.VISIBLE);
                    btCancel.setText(R.string.evaluate);
                    imLoading.setVisibility(View.GONE);
                    txState.setVisibility(View.GONE);

                    txOtherState.setVisibility(View.VISIBLE);
                    txOtherState.setTextColor(getResources().getColor(R.color.c5_2));
                    txPay2Time.setVisibility(View.GONE);
                    break;
            }

            // 显示订单描述
            if(mOrderInfo.getDescription()!=null && mOrderInfo.getDescription().length()>0){
                // Reached only for a non-empty description; otherwise the talk label keeps its
                // layout text.
                txTalk.setText(mOrderInfo.getDescription());
            }

            // Each fee goes through the money_unit pattern string. The total fills both the total
            // label and the amount-to-pay label.
            txCarRental.setText(String.format(getString(R.string.money_unit) , mOrderInfo.getActualMoney()));
            txPlatformSupportFee.setText(String.format(getString(R.string.money_unit) , mOrderInfo.getPlatformEnsureMoney()));
            txDrivingFee.setText(String.format(getString(R.string.money_unit) , mOrderInfo.getDriverMoney()));
            txTotleFee.setText(String.format(getString(R.string.money_unit) , mOrderInfo.getTotalMoney()));
            txTotleFeePay.setText(String.format(getString(R.string.money_unit) , mOrderInfo.getTotalMoney()));
        }
    }

    /**
     * Builds a fresh full-screen popup on each call, shows the given balance in it and attaches
     * the six-character watcher to the password field. The keyboard is brought up 100 ms later
     * through the handler.
     */
    public void showInputPassWord(String balance) {
        View view = activity.getLayoutInflater().inflate(R.layout.popup_input_password, null);
        ((TextView) view.findViewById(R.id.tx_balance)).setText(balance);
        passWordInput = view.findViewById(R.id.PassWordView);
        passWordInput.addTextChangedListener(new PasswordTextWatcher());
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable so the password field takes key input. Together with the transparent
        // background, setOutsideTouchable lets touches outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The delay lets the popup attach to its window before the keyboard request. Message 1 is
        // the only one the handler acts on.
        handler.sendEmptyMessageDelayed(1, 100);
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment, so
     * handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    if (passWordInput != null) {
                        passWordInput.setFocusable(true);
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // SHOW_FORCED raises the keyboard even though the request comes from code
                        // rather than a tap on the field.
                        imm.showSoftInput(passWordInput, InputMethodManager.SHOW_FORCED);
                    }
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding right after the base class creates the view fills the @Bind fields that setInfo
        // writes to.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Must run before unbind, which sets imLoading to null.
        imLoading.clearAnimation();
        super.onDestroyView();
        ButterKnife.unbind(this);

        // The timer is stopped after unbind, which is why its callbacks check their labels for
        // null.
        if(countDownTimer !=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Closes a password popup still showing and drops its pending keyboard request.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        handler.removeMessages(1);
    }


    /**
     * Watches the password field and acts only when its text reaches exactly six characters.
     */
    class PasswordTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 6) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only while the input method is active and the field
                // exists. The popup then closes before the password is passed on.
                if (imm.isActive()) {
                    if (passWordInput != null) {
                        imm.hideSoftInputFromWindow(passWordInput.getWindowToken(), 0);
                    }
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // 直接调用支付借口
                getViewModel().pay(s.toString());
            }
        }
    }

    /**
     * Returns a new rotation about the view's centre, turning from 0 to 359 degrees once per
     * second at constant speed and restarting forever. Only the category 10 spinner uses it.
     */
    private Animation createLoadingAnimation() {
        Animation animation = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

}
