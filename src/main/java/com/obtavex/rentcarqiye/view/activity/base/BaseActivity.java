/*
 * Base screen for the app's activities, managing a shared title bar and showing messages that
 * arrive on the bus as dialogs. The title-bar views are optional bindings. initView wires
 * whichever ones are present to hooks that subclasses can override, and setters change their text,
 * icons and visibility. onCreate registers with YDEventBusManager, and onDestroy unregisters only
 * if the registered flag says that happened. An async YDEvent carrying text is forwarded through
 * handler, which shows a tip dialog only when this activity is the one ActivityManager reports as
 * current.
 */
package com.obtavex.rentcarqiye.view.activity.base;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.utils.Tools;
import com.obtavex.rentcarqiye.view.activity.GLoginActivity;
import com.obtavex.yundilibrary.utils.ActivityManager;
import com.obtavex.yundilibrary.utils.Log;
import com.obtavex.yundilibrary.utils.event.YDEvent;
import com.obtavex.yundilibrary.utils.event.YDEventBusManager;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;
import com.obtavex.yundilibrary.utils.mvvm.IView;
import com.obtavex.yundilibrary.utils.mvvm.base.BaseLibActivity;
import com.obtavex.yundilibrary.utils.widget.TipDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<T extends IView, RM extends AbstractViewModel<T>> extends
        BaseLibActivity<T, RM> {

    /**
     * Title-bar views filled by the ButterKnife binder. Each one is null when the inflated layout
     * lacks its id, so every method below either checks for null or needs the layout to contain
     * the view.
     */
    @Nullable
    @Bind(R.id.btn_back)
    TextView btnBack;// 返回键
    @Nullable
    @Bind(R.id.tv_menu)
    TextView btnMenu;// 右菜单
    @Nullable
    @Bind(R.id.tv_menu_add)
    TextView btnMenuAdd;// 右菜单
    @Nullable
    @Bind(R.id.tv_title)
    TextView btnTitle;// 标题
    @Nullable
    @Bind(R.id.ll_btn_back)
    LinearLayout llBtnBack;
    @Nullable
    @Bind(R.id.ll_menu)
    LinearLayout llMenu;
    @Nullable
    @Bind(R.id.ll_menu_add)
    LinearLayout llMenuAdd;
    @Nullable
    @Bind(R.id.line_bottom)
    View line_bottom;

    /**
     * Always 1, so in handler only the class-name comparison decides whether a dialog is shown.
     */
    private final int activityType = 1;

    //判断是否注册了eventbus
    private boolean registered;
    /**
     * Records the flag that onDestroy reads, and registers with the bus when the flag is true.
     * Passing false only clears the flag; it does not unregister.
     */
    @Subscribe
    public void setIsRegistYDEvent(boolean flag){
        this.registered = flag;
        if(flag){
            YDEventBusManager.instance.registEvent(BaseActivity.this);
        }
    }
    /**
     * 设置底部线可见不可见
     *
     * @param v
     */
    public void setBottomLineVisible(int v) {
        // Takes a View visibility constant such as View.GONE. The layout must contain line_bottom,
        // because the field is used without a null check.
        line_bottom.setVisibility(v);

    }

    /**
     * 设置底部线颜色
     *
     * @param v
     */
    public void setBottomLineRes(int v) {
        // v goes straight to setBackgroundColor, so it must be a color value such as 0xFFCCCCCC,
        // not a resource id.
        line_bottom.setBackgroundColor(v);
    }

    @Override
    public void setTitle(int i) {
        if(btnTitle != null){
            btnTitle.setText(i);
        }
    }

    public void setTitle(String title) {
        if (null != btnTitle) {
            btnTitle.setText(title);
        }
    }

    public void setTitleColors(int resId) {
        // Takes a color resource id and resolves it through getResources().
        btnTitle.setTextColor(getResources().getColor(resId));
    }

    @Override
    public void tokenVerifyFailed() {
        // Login state, token and default request are cleared only when the cache says the user is
        // logged in. readyGo(GLoginActivity.class) runs in both cases.
        if(DataCache.getInstance().getLoginState()){
            DataCache.getInstance().saveLoginState(false);
            DataCache.getInstance().clearToken();
            Net.NetInstance.clearDefaultRequest();
        }
        readyGo(GLoginActivity.class);
    }

    public void setTitleRes(String text, int imgId, int padding) {
        setTextWithDrawable(btnTitle, text, imgId, padding);
    }

    public void setLeftRes(String text, int imgId, int padding) {
        setTextWithDrawable(btnBack, text, imgId, padding);
    }

    public void setRightRes(String text, int imgId, int padding) {
        setTextWithDrawable(btnMenu, text, imgId, padding);
    }

    public void setRightAddRes(String text, int imgId, int padding) {
        setTextWithDrawable(btnMenuAdd, text, imgId, padding);
    }

    public void setRightTextColor(int colorFF000000) {
        // The argument is resolved as a color resource id.
        btnMenu.setTextColor(getResources().getColor(colorFF000000));
    }

    private void setTextWithDrawable(TextView tv, String text, int imgId, int padding) {

        // Returns without change when the target view is absent from the layout.
        if (null == tv)
            return;
        Log.d("zhou", "rightimage");
        // Appending an empty string makes a null text show as "null" rather than fail.
        tv.setText(text + "");
        Drawable drawable = null;
        // A bad image id makes getDrawable throw. The exception is caught, so the text is still
        // set and the drawables are cleared below.
        try {
            drawable = getResources().getDrawable(imgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == drawable) {
            tv.setCompoundDrawables(null, null, null, null);
        } else {
            // Insets the bounds by padding on every side. A 48x48 drawable with padding 4 gets
            // bounds 4,4,44,44 and is drawn at 40x40.
            drawable.setBounds(padding, padding, drawable.getIntrinsicWidth() - padding,
                    drawable.getIntrinsicHeight() - padding);
            tv.setCompoundDrawables(null, null, drawable, null);//只放右边
        }

    }

    public void setTitleBtnVisibility(int ll_btn_back, int tv_title, int tv_menu, int tv_menu_add) {
        // Each argument is a View visibility constant for the view its name matches. None of the
        // four views is null-checked here.
        llBtnBack.setVisibility(ll_btn_back);
        btnTitle.setVisibility(tv_title);
        llMenu.setVisibility(tv_menu);
        llMenuAdd.setVisibility(tv_menu_add);
    }

    public void leftBtnClick() {
        // Default back behaviour. Subclasses override this and the empty hooks to react to
        // title-bar taps.
        finish();
    }

    public void rightClick() {

    }

    public void rightAddClick() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. The flag set here is what lets onDestroy unregister.
        setIsRegistYDEvent(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(registered){
            YDEventBusManager.instance.unRegistEvent(BaseActivity.this);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Forces portrait before wiring listeners. Each listener is attached only when its
        // optional view was bound.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Log.d("zhou", "initView");
        if (null != llBtnBack) {
            llBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    leftBtnClick();
                }
            });
        }

        if (null != btnTitle) {
            btnTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    titleClick();
                }
            });
        }

        if (null != llMenu) {
            llMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    rightClick();
                }
            });
        }

        if (null != llMenuAdd) {
            llMenuAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    rightAddClick();
                }
            });
        }
    }
    public void titleClick() {

    }

    public void showTipDialog(String msg, String btnMsg) {
        // Passes 3 to the TipDialog constructor, where showSelectDialog passes 1. This overload
        // sets no callback.
        TipDialog mDialog = new TipDialog(BaseActivity.this, 3);
        mDialog.setTipText("提示");
        mDialog.setTipText(msg);
        mDialog.setSureText(btnMsg);
        mDialog.show();
    }

    public void showTipDialog(String msg, String btnMsg, TipDialog.Callback callback) {
        // Same as the two-argument form, but hands callback to the dialog so that confirming runs
        // caller code.
        TipDialog mDialog = new TipDialog(BaseActivity.this, 3);
        mDialog.setTipText("提示");
        mDialog.setTipText(msg);
        mDialog.setSureText(btnMsg);
        mDialog.setCallback(callback);
        mDialog.show();
    }


    /**
     * 提示框
     *
     * @param msg
     * @param sureTxT
     * @param cancleTxT
     * @param callback
     */
    public void showSelectDialog(String msg, String sureTxT, String cancleTxT, TipDialog.Dialogcallback callback) {
        // Built from the inherited context field with 1 as the second argument, and adds a cancel
        // label and a Dialogcallback.
        TipDialog dialog = new TipDialog(context, 1);
        dialog.setTipText("提示");
        dialog.setTipText(msg);
        dialog.setSureText(sureTxT);
        dialog.setcancleText(cancleTxT);
        dialog.setDialogCallback(callback);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The JPush calls here and in onPause report each resume and pause of this activity.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }


    /**
     * Created along with the activity, so messages posted from the bus's background thread are
     * handled on the thread that built the activity, where dialogs can be shown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    final String message = (String) msg.obj;
                    ActivityManager activityManager = ActivityManager.getAppManager();
                    // getShortClassName may carry a prefix such as .view.activity.GLoginActivity.
                    // Cutting after the last dot leaves GLoginActivity, which is compared with
                    // this activity's own simple name.
                    final String className = activityManager.currentActivity().getComponentName().getShortClassName();
                    Log.i("ww", className);
                    String simpleName = className.substring(className.lastIndexOf(".") + 1);
                    String contextName = getContextSimpleName();
                    // 只在当前前台的页面弹出提示
                    if (activityType == 1 && simpleName.equals(contextName)) {
                        // On confirm, the screen goes to GLoginActivity through readyGoThenKill
                        // only when two things hold: the current name contains
                        // GCheckStateActivity, and the cached user's getCompanyTenant() returns 2.
                        showTipDialog(message, "知道了", new TipDialog.Callback() {
                            @Override
                            public void btnConfirm() {
                                if(className.contains("GCheckStateActivity")){
                                    int isSubmit = DataCache.getInstance().getUser().getCompanyTenant();
                                    if(isSubmit == 2){
                                        readyGoThenKill(GLoginActivity.class);
                                    }
                                }
                            }
                        });

                    }

                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onYDEventAsync(YDEvent event){
        // Runs on a background thread because of ThreadMode.ASYNC. Text that Tools.isNullString
        // rejects is dropped, and anything else is posted to handler with what set to 1.
        String message = (String) event.obj;
        if (!Tools.isNullString(message)) {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = message;
            handler.sendMessage(msg);
        }
    }

    private String getContextSimpleName(){
        // Relies on context.toString() having the Object form package.Class@hash. For
        // a.b.FooActivity@1a2b it returns FooActivity.
        String contextText = context.toString();
        return contextText.substring(contextText.lastIndexOf(".") + 1, contextText.indexOf("@"));
    }
}
