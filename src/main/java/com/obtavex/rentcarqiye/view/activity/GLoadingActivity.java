/*
 * Waits 1.5 seconds and then routes by cached state: a first launch goes to the guide screen, a
 * logged-in user goes to the main screen or asks the view model for the company state, and anyone
 * else goes to login. initView sets up a translucent status bar, posts the delayed message that
 * triggers jumpActivity, and starts AutoUpdateService. onDestroy removes that pending message.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.service.AutoUpdateService;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.widget.SystemBarTintManager;
import com.obtavex.rentcarqiye.viewmodel.GLoadingVM;
import com.obtavex.yundilibrary.utils.ActivityManager;
import com.obtavex.yundilibrary.utils.mvvm.IView;

/**
 * Describe:启动执行中间界面
 */
public class GLoadingActivity extends BaseActivity<GLoadingActivity, GLoadingVM> implements IView {

    /**
     * Any message it receives triggers jumpActivity; the only message sent to it is the delayed
     * one from initView.
     */
    private Handler jumpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            jumpActivity();
        }
    };

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_g_loading;
    }

    @Override
    public Class<GLoadingVM> getViewModelClass() {
        return GLoadingVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Makes the status bar translucent on API 19 and above and tints it with the transparent
        // colour.
        this.getContextSimpleName();
        //加启动延时
        jumpHandler.sendEmptyMessageDelayed(0, 1500);
        // 自动升级
        AutoUpdateService.startService(this);

    }

    // 透明状态栏
    private void getContextSimpleName() {
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.transparent);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent-status bit and leaves the window's other flags as
        // they were.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 获取bundle中的值
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }


    public void jumpActivity() {
        // A false flag means the guide has not been shown yet; the flag is set true before
        // GuideActivity starts, so later launches skip the guide.
        if (!DataCache.getInstance().isFirstOpenApp()) {
            //引导页
            DataCache.getInstance().setIsFirstOpenApp(true);
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
            ActivityManager.getAppManager().finishActivity();
        } else if (DataCache.getInstance().getLoginState()) {
            // Without a cached company state, the view model's getCompanyState is called instead
            // of navigating from here.
            if (DataCache.getInstance().getCompanyTenantState()) {
                readyGo(MainActivity.class);
            } else
                getViewModel().getCompanyState();//取不到认证状态，重新取
            ActivityManager.getAppManager().finishActivity();
        } else {
            readyGo(GLoginActivity.class);
            ActivityManager.getAppManager().finishActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending messages keeps jumpActivity from running after the screen is destroyed
        // within the 1.5-second delay.
        jumpHandler.removeCallbacksAndMessages(null);
        jumpHandler = null;
    }

}
