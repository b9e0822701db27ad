/*
 * Wraps an Android Dialog built from one shared layout whose views are shown or hidden by a type
 * code. The types are single button, double button, no button, loading spinner, close icon and
 * custom content. Each constructor stores its settings and then builds the whole dialog in
 * initDialog, so cancelable and type take effect only through that call. Button clicks go to the
 * single or double button callbacks and then dismiss the dialog. The dismiss callback, once
 * installed, runs on every dismissal.
 */
package com.obtavex.rentcarqiye.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.utils.AnimationUtil;

public class CommonDialog implements View.OnClickListener {
    private Context context;

    /**
     * 点击屏幕周边能否被取消
     */
    private boolean cancelable = true;

    /**
     * Created once per instance in initDialog, and every view field below is looked up from its
     * content view.
     */
    private Dialog dialog;
    private Window window;
    /**
     * dialog的类型
     */
    private int type = NOTBUTTON_TYPE;

    /**
     * 内容区域
     */
    private FrameLayout customContentLayout;
    private LinearLayout parentLayout;
    private RelativeLayout innerLayout;
    private TextView titleView;
    private TextView contentView;
    private TextView singleButton, leftButton, rightButton;
    private View lineView;
    private LinearLayout selectLayout;
    private ImageView loadingView, closeView;

    /**
     * 单按钮回调
     */
    private OnDialogSingleButtonCallback singleButtonCallback;

    /**
     * 双按钮回调
     */
    private OnDialogDoubleButtonCallback doubleButtonCallback;

    /**
     * 取消回调
     */
    private OnDialogDismissCallBack dismissCallback;

    /**
     * 动画对象
     */
    public Animation animation;

    /**
     * Type codes read by applyTypeVisibility and adjustWidth. A value with no branch there, such
     * as CUSTOMDOUBLEBUTTON_TYPE, leaves every view as the layout defines it.
     */
    public static final int SINGLEBUTTON_TYPE = 1;
    public static final int DOUBLEBUTTON_TYPE = 2;

    public static final int NOTBUTTON_TYPE = 3;
    public static final int TYPE_CALL = 4;
    public static final int TYPE_PB = 5;
    public static final int TYPE_CLOSE = 6;

    public static final int CUSTOMSINGLEBUTTON_TYPE = 11;
    public static final int CUSTOMDOUBLEBUTTON_TYPE = 22;


    public CommonDialog(Context context) {
        this.context = context;
        initDialog();
    }

    /**
     * Keeps the default type NOTBUTTON_TYPE, so this dialog has no buttons.
     */
    public CommonDialog(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
        initDialog();
    }

    /**
     * Leaves cancelable at true, so a touch outside closes the dialog unless
     * setCanceledOnTouchOutside is called later.
     */
    public CommonDialog(Context context, int dialogType) {
        this.context = context;
        this.type = dialogType;
        initDialog();
    }

    public void setDialogDoubleButtonCallback(
            OnDialogDoubleButtonCallback doubleButtonCallback) {
        this.doubleButtonCallback = doubleButtonCallback;
    }

    public void setOnDialogSingleButtonCallback(
            OnDialogSingleButtonCallback singleButtonCallback) {
        this.singleButtonCallback = singleButtonCallback;
    }

    public void setDialogDismissCallback(OnDialogDismissCallBack dismissCallback) {
        this.dismissCallback = dismissCallback;
        // The listener is set on the dialog itself, so button clicks, the close icon, outside
        // touches and dismiss() all end in dialogDismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                CommonDialog.this.dismissCallback.dialogDismiss();
            }
        });
    }

    /**
     * 初始化Dialog
     */
    private void initDialog() {
        dialog = new Dialog(context, R.style.translucentDialogStyle);
        window = dialog.getWindow();
        // Android requires requestWindowFeature to run before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Order matters here. The content view must exist before findViews looks up its children,
        // and findViews must run before applyTypeVisibility and bindClicks use those views.
        dialog.setContentView(R.layout.dialog_common_app);
        dialog.setCanceledOnTouchOutside(cancelable);
        adjustWidth();
        findViews();
        applyTypeVisibility();
        bindClicks();


    }

    public Dialog getDialog(){
        return dialog;
    }

    private void bindClicks() {
        singleButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    private void applyTypeVisibility() {
        // Each branch only hides or shows views for its type; any view a branch does not touch
        // keeps the layout's default visibility.
        if (type == SINGLEBUTTON_TYPE) {
            selectLayout.setVisibility(View.GONE);
        } else if (type == DOUBLEBUTTON_TYPE) {
            singleButton.setVisibility(View.GONE);
            selectLayout.setVisibility(View.VISIBLE);
        } else if (type == DOUBLEBUTTON_TYPE) {
            singleButton.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            selectLayout.setVisibility(View.GONE);
        } else if (type == TYPE_CALL) {
        } else if (type == TYPE_PB) {
            lineView.setVisibility(View.GONE);
            selectLayout.setVisibility(View.GONE);
            singleButton.setVisibility(View.GONE);
            // The loading type starts its animation at once and keeps it in the public animation
            // field.
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setImageResource(R.mipmap.pb_loading);
            animation = AnimationUtil.getAnimation();
            loadingView.startAnimation(animation);
        } else if (type == NOTBUTTON_TYPE) {
            // The no-button type leaves only the content text, with its own text colour and
            // background.
            titleView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            singleButton.setVisibility(View.GONE);
            selectLayout.setVisibility(View.GONE);
            contentView.setTextColor(context.getResources().getColor(R.color.c1));
            innerLayout.setBackgroundResource(R.drawable.bg_common_tra_dialog);
        } else if (type == TYPE_CLOSE) {
            titleView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.GONE);
            singleButton.setVisibility(View.GONE);
            selectLayout.setVisibility(View.GONE);
            contentView.setTextColor(context.getResources().getColor(R.color.c7));
            closeView.setVisibility(View.VISIBLE);
        } else if (type == CUSTOMSINGLEBUTTON_TYPE) {
            customContentLayout.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.GONE);
        }
    }

    private void findViews() {
        customContentLayout = (FrameLayout) dialog.findViewById(R.id.fl_custom_content);
        parentLayout = (LinearLayout) dialog.findViewById(R.id.rl_parent);
        innerLayout = (RelativeLayout) dialog.findViewById(R.id.rl_parent_in);
        titleView = (TextView) dialog.findViewById(R.id.tv_dialogTile);
        contentView = (TextView) dialog.findViewById(R.id.tv_dialogContent);
        singleButton = (TextView) dialog.findViewById(R.id.singleButton);
        leftButton = (TextView) dialog.findViewById(R.id.leftBtn);
        rightButton = (TextView) dialog.findViewById(R.id.rightBtn);
        selectLayout = (LinearLayout) dialog.findViewById(R.id.selectLin);
        lineView = dialog.findViewById(R.id.lineView);
        loadingView = (ImageView) dialog.findViewById(R.id.iv_pb);
        closeView = (ImageView) dialog.findViewById(R.id.iv_close);
    }

    /**
     * 调整dialog的宽度
     */
    private void adjustWidth() {
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        //WindowManager 控制窗口显示
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the display width divided by 1.38, truncated; for example, a 1080 px display
        // gives 782 px.
        int width = (int) (display.getWidth() / 1.38);// 宽度按照这个来
        int height;
        if (type == TYPE_CALL) {
            height = display.getHeight() / 7;
        } else {
            height = (int) (display.getHeight() / 4.18);// 高度先按照这个来
        }
        lp.width = width;
        window.setAttributes(lp);
    }

    public void addCostomView(View customView) {
        // The view goes into the custom content area, which applyTypeVisibility makes visible only
        // for CUSTOMSINGLEBUTTON_TYPE.
        customContentLayout.addView(customView);
    }

    public void setDialogTitle(String title) {
        titleView.setText(title);
    }

    public void setDialogContent(String content) {
        contentView.setText(content);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * 设置双按钮的左按钮文本和颜色
     *
     * @param left
     * @param color
     */
    public void setLeftBtn(String left, int color) {
        leftButton.setText(left);
        // color is a colour resource id, and 0 keeps the current text colour; the right and single
        // button setters follow the same rule.
        if (color != 0)
            leftButton.setTextColor(context.getResources().getColor(color));
    }

    public void setRightBtn(String right, int color) {
        rightButton.setText(right);
        if (color != 0)
            rightButton.setTextColor(context.getResources().getColor(color));
    }

    /**
     * 设置单按钮内容
     *
     * @param singleText
     */
    public void setSingleButton(String singleText, int color) {
        singleButton.setText(singleText);
        if (color != 0)
            singleButton.setTextColor(context.getResources().getColor(color));
    }

    /**
     * show
     */
    public void show() {
        try {
            // Any exception from Dialog.show is printed and not rethrown, so callers never see a
            // failed show.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each button expects its callback to be set before it is clicked. The callback runs
            // first and the dialog is dismissed after it returns, so a dismiss callback fires
            // after the button callback.
            case R.id.singleButton:
                singleButtonCallback.onClick();
                dialog.dismiss();
                break;
            case R.id.leftBtn:
                doubleButtonCallback.leftClick();
                dialog.dismiss();
                break;
            case R.id.rightBtn:
                doubleButtonCallback.rightClick();
                dialog.dismiss();
                break;
            // The close icon only dismisses the dialog and calls no button callback.
            case R.id.iv_close:
                dialog.dismiss();
                break;
        }
    }

    public interface OnDialogSingleButtonCallback {
        void onClick();
    }

    /**
     * leftClick and rightClick are called for leftBtn and rightBtn, and the dialog is dismissed
     * after each one.
     */
    public interface OnDialogDoubleButtonCallback {
        void leftClick();
        void rightClick();
    }

    public interface OnDialogDismissCallBack {
        void dialogDismiss();
    }
}
