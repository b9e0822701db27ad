/*
 * Shows a pull-to-refresh list of orders and drives payment for them, with PayListVM doing the
 * loading and paying. onResume, pull-down and the TENANT_ORDER or TENANT_ORDER_PAY push events all
 * call setIsRefresh(true) then loadListData, while pull-up sets the flag to false first. Results
 * come back through refreshData or moreData, which replace or append rows and ask the view model
 * for a new total. Tapping tv_confirm either starts createPayOrder or offers to set a pay
 * password; showInputPassWord collects six characters for pay, and showPaySuccess counts down
 * three seconds before finish opens MainActivity.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtavex.rentcarqiye.C;
import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.OrderInfo;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.utils.DialogUtils;
import com.obtavex.rentcarqiye.utils.TimerUtil;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.adapter.PayListAdapter;
import com.obtavex.rentcarqiye.view.widget.CommonDialog;
import com.obtavex.rentcarqiye.view.widget.PassWordInputView;
import com.obtavex.rentcarqiye.viewmodel.PayListVM;
import com.obtavex.yundilibrary.utils.adapter.core.OnItemChildClickListener;
import com.obtavex.yundilibrary.utils.event.OnRegistYDEventListener;
import com.obtavex.yundilibrary.utils.event.YDEvent;
import com.obtavex.yundilibrary.utils.mvvm.IView;
import com.obtavex.yundilibrary.utils.refreshlayout.YDRefreshHolderUtil;
import com.obtavex.yundilibrary.utils.refreshlayout.YDRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayListActivity extends BaseActivity<PayListActivity, PayListVM> implements View.OnClickListener, OnRegistYDEventListener, IView {

    ///刷新布局（下拉和加载）
    @Bind(R.id.rl_refresh)
    YDRefreshLayout mRefreshLayout;
    @Bind(R.id.lv_listview)

    ListView mListview;
    /**
     * Footer row linking to the find-car screen; inflated once in initView and attached only
     * through listViewAddFoot.
     */
    private View footView;
    public PayListAdapter mAdapter;
    @Bind(R.id.tx_total_fee)
    TextView txTotalFee;
    TimerUtil timer;
    @Bind(R.id.tx_wait_pay_fee)
    TextView txWaitPayFee;
    /**
     * Last value passed to setTotalFee; showPaySuccess reads it to print the amount paid.
     */
    private float totalFee = 0;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_paylist;
    }

    @Override
    public Class<PayListVM> getViewModelClass() {
        return PayListVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.pay_list_title);
        footView = View.inflate(context, R.layout.listview_pay_foot, null);
        footView.findViewById(R.id.tv_find).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(CAccurateFindCarActivity.class);
            }
        });
        //创建Adapter对象
        mAdapter = new PayListAdapter(this);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {

                // The tapped order goes into the static DataCache.mOrderInfo because readyGo gets
                // no bundle; a child view other than bt_cancel only updates that field.
                DataCache.getInstance();
                DataCache.mOrderInfo = mAdapter.getItem(position);
                switch (childView.getId()) {

                    //取消订单
                    case R.id.bt_cancel:
                        readyGo(CancelOrderActivity.class);

                        break;
                }
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a footer attached, the footer row reports a position equal to the adapter's
                // count, so this range check keeps footer taps from reaching getItem.
                if (position >= 0 && position < mAdapter.getCount()) {
                    DataCache.getInstance();
                    DataCache.mOrderInfo = mAdapter.getItem(position);
                    readyGo(OrderDetailsActivity.class);
                }
            }
        });
        mListview.setAdapter(mAdapter);

        mRefreshLayout.setRefreshViewHolder(YDRefreshHolderUtil.getHolder(PayListActivity.this));
        // Both gestures call the same loadListData; only the isRefresh flag set just before it
        // differs, true for pull-down and false for pull-up.
        mRefreshLayout.setDelegate(new YDRefreshLayout.RefreshLayoutDelegate() {
            @Override
            public void onRefreshLayoutBeginRefreshing(YDRefreshLayout refreshLayout) {

                getViewModel().setIsRefresh(true);
                getViewModel().loadListData();
            }

            @Override
            public boolean onRefreshLayoutBeginLoadingMore(YDRefreshLayout refreshLayout) {
                getViewModel().setIsRefresh(false);
                getViewModel().loadListData();
                return false;
            }
        });

        // Shows a zero total until a load reports a real one.
        setTotalFee(0);

    }

    @Override
    protected void getBundleExtras(@NonNull Bundle bundle) {

    }

    @Override
    protected View getStatusTargetView() {
        return  mListview;
    }

    public void setDataView() {
        setDataView(mListview);
    }

    /**
     * Replaces every row with datas, has the view model recompute the total and stops the
     * pull-down indicator; moreData is the appending counterpart and stops the pull-up indicator.
     */
    public void refreshData(List<OrderInfo> datas) {
        mAdapter.setDatas(datas);
        getViewModel().setTotalFee();
        mRefreshLayout.endRefreshing();
    }

    public void moreData(List<OrderInfo> datas) {
        mAdapter.addMoreDatas(datas);
        getViewModel().setTotalFee();
        mRefreshLayout.endLoadingMore();
    }

    /**
     * Stops only the indicator matching isRefresh and leaves the rows as they are: true stops
     * pull-down, false stops pull-up.
     */
    public void endLoading(boolean isRefresh) {
        if (isRefresh) {
            mRefreshLayout.endRefreshing();
        } else {
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * addFooterView would add footView a second time, so when a footer is already present it is
     * removed and added back, leaving one copy at the end.
     */
    public void listViewAddFoot() {
        if (mListview.getFooterViewsCount() > 0) {
            mListview.removeFooterView(footView);
            mListview.addFooterView(footView);
        } else {
            mListview.addFooterView(footView);
        }
    }

    /**
     * Countdown started by showPaySuccess; finish cancels and clears it.
     */
    private TimerUtil payTimer;
    @OnClick({R.id.tv_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                DataCache.getInstance();
                // Only the value 1 goes straight to createPayOrder; any other value shows a dialog
                // whose right button opens GUpdateLoginPassActivity with TYPE 1 and the
                // set-password title.
                if (DataCache.mOrderListBean.getHasPayPassword() == 1) {
                    getViewModel().createPayOrder();
                } else {
                    DialogUtils.showDoubleButtonDialog(context, getString(R.string.tips), getString(R.string.set_pay_pass_des), getString(R.string.cancel), getString(R.string.sure), R.color.c5, R.color.c15_2, true, new CommonDialog.OnDialogDoubleButtonCallback() {
                        @Override
                        public void leftClick() {

                        }

                        @Override
                        public void rightClick() {
                            Bundle bundle = new Bundle();
                            bundle.putInt(GUpdateLoginPassActivity.TYPE, 1);
                            bundle.putString(GUpdateLoginPassActivity.TITLE, getString(R.string.set_pay_pass));
                            readyGo(GUpdateLoginPassActivity.class, bundle);
                        }
                    });
                }

                break;
            default:
        }
    }

    public void setTime(long time, boolean isSelect) {

    }


    /**
     * Stores the value for showPaySuccess and formats it into pay_list_total_fee, so that string
     * needs a placeholder that accepts a float.
     */
    public void setTotalFee(float totalFee) {
        this.totalFee = totalFee;
        txTotalFee.setText(String.format(getString(R.string.pay_list_total_fee), totalFee));

    }


    /**
     * Shared by showInputPassWord, PassWordTextWatcher and keyboardHandler; each new popup
     * replaces both fields.
     */
    private PassWordInputView passWordInputView;

    private PopupWindow inputPopup;

    /**
     * left is shown unchanged in tx_balance. The popup fills the screen and is focusable so the
     * password view can take input; message 1 is posted 100 ms later so keyboardHandler asks for
     * the keyboard after the popup has been shown.
     */
    public void showInputPassWord(String left) {
        View view = getLayoutInflater().inflate(R.layout.popup_input_password, null);
        TextView txBalance = view.findViewById(R.id.tx_balance);
        txBalance.setText(left);
        passWordInputView = view.findViewById(R.id.PassWordView);
        passWordInputView.addTextChangedListener(new PassWordTextWatcher());
        inputPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        inputPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        inputPopup.setFocusable(true);
        inputPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        inputPopup.setOutsideTouchable(true);
        inputPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        keyboardHandler.sendEmptyMessageDelayed(1, 100);

    }

    /**
     * Acts only when the text reaches exactly six characters: it hides the keyboard, closes the
     * popup and passes the text to PayListVM.pay; shorter input does nothing.
     */
    class PassWordTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 6) {

                InputMethodManager imm = (InputMethodManager) PayListActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // hideSoftInputFromWindow needs the password view's window token, so the keyboard
                // is hidden before the popup holding that view is dismissed.
                if (imm.isActive() && passWordInputView != null) {
                    imm.hideSoftInputFromWindow(passWordInputView.getWindowToken(), 0);

                }
                if (inputPopup != null) {
                    inputPopup.dismiss();
                }
                getViewModel().pay(s.toString());
            }

        }

    }


    /**
     * Handles only what == 1 from showInputPassWord; SHOW_FORCED opens the keyboard on the
     * password view even though the user has not tapped it.
     */
    Handler keyboardHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    if (passWordInputView != null) {
                        passWordInputView.setFocusable(true);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(passWordInputView, InputMethodManager.SHOW_FORCED);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the @OnClick method through PayListActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYDEventMain(YDEvent event) {
        // Either order push reloads the list from the first page; every other event is ignored.
        if (event.whatEquals(C.PUSH_TYPE.TENANT_ORDER_PAY) || event.whatEquals(C.PUSH_TYPE.TENANT_ORDER)) {
            getViewModel().setIsRefresh(true);
            getViewModel().loadListData();
            return;
        }

    }

    @Override
    public void onYDEventAsync(YDEvent event) {

    }

    @Override
    public void onYDEventBackgound(YDEvent event) {

    }

    @Override
    public void onYDEventPosting(YDEvent event) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads from scratch each time the screen comes to the foreground, including the first
        // start, so initView starts no load of its own.
        getViewModel().setIsRefresh(true);
        getViewModel().loadListData();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // clearTimer stops the adapter's timers together with the activity.
        if (mAdapter != null) {
            mAdapter.clearTimer();
        }

    }

    /**
     * Every exit goes to MainActivity with fragment page 1 saved. Cancelling payTimer stops a
     * later onTimeFinish from calling finish a second time, and a showing success popup is closed.
     */
    @Override
    public void finish() {
        super.finish();
        if (payTimer != null) {
            payTimer.cancel();
            payTimer = null;
        }
        if (successPopup != null) {
            successPopup.dismiss();
        }
        DataCache.getInstance().saveFragmentPag(1);
        readyGo(MainActivity.class);

    }

    /**
     * Either the confirm button or the end of the countdown calls finish. Worked tick: 2400 ms
     * remaining prints 2, because millisUntilFinished / 1000 is long division.
     */
    public void showPaySuccess() {


        View view = getLayoutInflater().inflate(R.layout.popup_pay_success, null);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();


            }
        });
        ((TextView) (view.findViewById(R.id.tx_cost))).setText(String.format(getString(R.string.pay_cost), totalFee));
        final TextView tvTime = view.findViewById(R.id.tx_time);
        successPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        successPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        successPopup.setFocusable(true);
        successPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        successPopup.setOutsideTouchable(true);
        successPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The label starts at 3 before the timer begins ticking.
        tvTime.setText(String.format(getString(R.string.pay_success_time), 3));
        payTimer = new TimerUtil(3 * 1000, 1000, new TimerUtil.TimerListenter() {
            @Override
            public void onTimeTick(long millisUntilFinished) {
                if (tvTime != null) {
                    tvTime.setText(String.format(getString(R.string.pay_success_time), millisUntilFinished / 1000));
                }
            }

            @Override
            public void onTimeFinish() {
                finish();
            }
        });
        payTimer.start();


    }

    /**
     * Kept so finish can dismiss it.
     */
    private PopupWindow successPopup;

    /**
     * Empties the list and resets the total label without changing the totalFee field.
     */
    public void clear() {
        mAdapter.clear();
        txTotalFee.setText(String.format(getString(R.string.pay_list_total_fee), 0));
    }
}
