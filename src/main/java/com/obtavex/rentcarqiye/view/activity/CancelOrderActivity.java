/*
 * Lets the user cancel the current order by choosing one of five reasons in a radio group.
 * Choosing any reason sets reasonSelected, and getContextSimpleName then enables confirm. The
 * fifth reason also shows a free-text field with a 50-character counter. Each choice passes its
 * index to the view model through setReason. Confirm then sends the typed text through cancle. The
 * order category from DataCache decides which rule link appears and whether the compensation text
 * stays visible.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtavex.rentcarqiye.C;
import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CancelOrderModel;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.viewmodel.CancelOrderVM;
import com.obtavex.yundilibrary.utils.mvvm.IView;

import java.util.List;

/**
 * 取消订单页
 */

public class CancelOrderActivity extends BaseActivity<CancelOrderActivity, CancelOrderVM> implements View.OnClickListener, IView {
    /**
     * Starts false and becomes true on the first radio check; nothing in this class sets it back
     * to false.
     */
    private boolean reasonSelected;
    @Bind(R.id.tx_cancle_reason)
    TextView txCancleReason;
    @Bind(R.id.tx_go_rule1)
    TextView txGoRule1;
    @Bind(R.id.ll_cancle_reason)
    LinearLayout llCancleReason;
    @Bind(R.id.reason_one)
    RadioButton reasonOne;
    @Bind(R.id.reason_two)
    RadioButton reasonTwo;
    @Bind(R.id.reason_three)
    RadioButton reasonThree;
    @Bind(R.id.reason_four)
    RadioButton reasonFour;
    @Bind(R.id.reason_five)
    RadioButton reasonFive;
    @Bind(R.id.rg_cancel)
    RadioGroup rgCancel;
    @Bind(R.id.tx_go_rule2)
    TextView txGoRule2;
    @Bind(R.id.vw_line_other)
    View vwLineOther;
    @Bind(R.id.et_reason)
    EditText etReason;
    @Bind(R.id.tx_count_reason)
    TextView txCountReason;
    @Bind(R.id.rl_reason)
    RelativeLayout rlReason;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {

    }

    @Override
    public Class<CancelOrderVM> getViewModelClass() {
        return CancelOrderVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The free text is sent for every reason; the chosen reason itself reaches the
                // view model earlier through setReason.
                getViewModel().cancle(etReason.getText().toString());
            }
        });
        // Category 15 hides reasons three and four and shows the first rule link. Every other
        // category hides the compensation text and shows the second link instead.
        switch (DataCache.getInstance().mOrderInfo.getCategory()) {
            case 15:
                reasonThree.setVisibility(View.GONE);
                reasonFour.setVisibility(View.GONE);
                txGoRule1.setVisibility(View.VISIBLE);
                txGoRule2.setVisibility(View.GONE);
                break;
            default:                                    // 其他
                txCancleReason.setVisibility(View.GONE);
                txGoRule1.setVisibility(View.GONE);
                txGoRule2.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    public void initTitle() {
        setTitleBtnVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        setTitleRes(getResources().getString(R.string.cancel_order), 0, 0);
        // The counter watcher is attached here; calling initTitle twice would attach a second one.
        etReason.addTextChangedListener(new ReasonTextWatcher());
    }

    public void setMoney(String money) {
        // Inserts the money string into the cancle_compensate_reason format.
        txCancleReason.setText(String.format(getString(R.string.cancle_compensate_reason), money));
    }

    /**
     * 显示选择的原因
     */
    public void loadRadioGroup(List<CancelOrderModel> list) {
        // The list needs at least five entries or get throws IndexOutOfBoundsException; entries
        // after the fifth are ignored. Entry i labels the button whose check later calls
        // setReason(i).
        reasonOne.setText(list.get(0).cancelName);
        reasonTwo.setText(list.get(1).cancelName);
        reasonThree.setText(list.get(2).cancelName);
        reasonFour.setText(list.get(3).cancelName);
        reasonFive.setText(list.get(4).cancelName);
        rgCancel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The text field is hidden first, so only the fifth option leaves it visible.
                rlReason.setVisibility(View.GONE);
                reasonSelected = true;
                // Re-evaluates the confirm button now that a reason is chosen.
                getContextSimpleName();
                switch (checkedId) {
                    case R.id.reason_one:
                        getViewModel().setReason(0);
                        break;
                    case R.id.reason_two:
                        getViewModel().setReason(1);
                        break;
                    case R.id.reason_three:
                        getViewModel().setReason(2);
                        break;
                    case R.id.reason_four:
                        getViewModel().setReason(3);
                        break;
                    case R.id.reason_five:      // 选择其他，填写原因
                        getViewModel().setReason(4);
                        rlReason.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_cancelorder;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so confirm stays disabled until a reason has been picked.
        getContextSimpleName();
    }

    /**
     * 输入的字数
     */
    class ReasonTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, 7 typed characters show "7/50"; this only displays the length.
            txCountReason.setText(s.length() + "/50");
        }
    }

    /**
     * Enables confirm exactly when reasonSelected is true.
     */
    private void getContextSimpleName() {
        if (!reasonSelected) {
            tvConfirm.setEnabled(false);
        }
        else {
            tvConfirm.setEnabled(true);
        }
    }

    @Override
    @OnClick({R.id.tx_go_rule1, R.id.tx_go_rule2})
    public void onClick(View v) {
        // Both rule links open HtmlActivity, passing the rules title under "yundi" and the page
        // address constant under "yundi1".
        switch (v.getId()) {
            case R.id.tx_go_rule1:      // 查看取消订单规则
            case R.id.tx_go_rule2:
                Bundle bundle=new Bundle();
                bundle.putString("yundi", getString(R.string.rule_cancel));
                bundle.putString("yundi1", C.NET.H5_DINGDANQUXIAOGUIZE);
                readyGo(HtmlActivity.class,bundle);
                break;
        }
    }
}
