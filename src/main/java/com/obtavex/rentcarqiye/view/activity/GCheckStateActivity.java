/*
 * Shows the review status of a company certification. getBundleExtras reads a state code from the
 * TYPE extra, and initView renders it through refreshView, which only knows code 1 (under review)
 * and code 3 (rejected). A certification push event on the main thread either tells the view model
 * to set its tag (arg1 1) or switches the screen to rejected (arg1 2). In the rejected state the
 * resubmit button is shown and opens the certification form. Pressing the title's left button
 * opens login when the cached login state is true, and then does the default handling.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.obtavex.rentcarqiye.C;
import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.viewmodel.GCheckStateVM;
import com.obtavex.yundilibrary.utils.event.YDEvent;
import com.obtavex.yundilibrary.utils.mvvm.IView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GCheckStateActivity extends BaseActivity<GCheckStateActivity, GCheckStateVM> implements View.OnClickListener, IView {
    public static final String TYPE = "type";
    /**
     * Holds the code taken from the TYPE extra. Only 1 and 3 change the views.
     */
    private int checkState;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.btn_again_submit)
    Button btnAgainSubmit;
    @Bind(R.id.id_toolbar)
    RelativeLayout idToolbar;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_remind)
    TextView tvRemind;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_g_checkstate;
    }

    @Override
    public Class<GCheckStateVM> getViewModelClass() {
        return GCheckStateVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("企业认证");
        refreshView(checkState);
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        // getInt returns 0 if TYPE is absent, and then refreshView leaves the layout's default
        // views unchanged.
        checkState = extras.getInt(TYPE);
    }

    @Override
    protected View getStatusTargetView() {
            return null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_again_submit:
                //重新提交
                readyGo(GCompanyAuthenticationActivity.class);
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which refreshView needs because it
     * changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYDEventMain(YDEvent event) {
        if (event.what == C.PUSH_TYPE.COMPANY_AUTHENTICATION) {
            if (event.arg1 == 1) {
                getViewModel().setTag();
            } else if (event.arg1 == 2) {
                // A push with arg1 2 maps to state code 3, the rejected display.
                refreshView(3);
            }
        }
    }

    /**
     * Any code other than 1 or 3 leaves the views as they are.
     */
    public void refreshView(int errCode) {
        if (errCode == 1) {
            tvState.setText("审核中");
            btnAgainSubmit.setVisibility(View.GONE);
            // check_remind and service_tel are format strings that take the kefu_tel string as
            // their argument.
            tvRemind.setText(getString(R.string.check_remind, getResources().getString(R.string.kefu_tel)));
            tvContent.setVisibility(View.GONE);
        } else if (errCode == 3) {
            tvState.setText("审核未通过");
            btnAgainSubmit.setVisibility(View.VISIBLE);
            // The click listener is only attached here, so onClick is reached only after the
            // rejected state has been shown.
            btnAgainSubmit.setOnClickListener(this);
            tvRemind.setText(getString(R.string.service_tel, getResources().getString(R.string.kefu_tel)));
            tvContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void leftBtnClick() {
        // When getLoginState is true, the login screen opens before the base left-button handling
        // runs.
        if (DataCache.getInstance().getLoginState()) {
            readyGo(GLoginActivity.class);
        }
        super.leftBtnClick();
    }
}
