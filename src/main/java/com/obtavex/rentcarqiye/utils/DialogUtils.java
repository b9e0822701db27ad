/*
 * Static helpers that build and show the app's dialogs, keeping the latest tip dialog and the
 * latest common dialog in static fields so dismiss() can close them. show, showFinish and
 * showTransDialog queue a message on mHandler that closes their own dialog after SLEEP_TIME, and
 * showFinish's message also finishes the activity it saved. showPb, showloading and the button
 * dialogs stay open until the user or dismiss() closes them, and the button variants return the
 * underlying Dialog for direct control. getPhoneDialog builds a dialer prompt that is neither
 * stored nor shown.
 */
package com.obtavex.rentcarqiye.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.widget.CommonDialog;
import com.obtavex.yundilibrary.utils.widget.TipDialog;

/**
 * 弹窗工具类
 */

public class DialogUtils {

    /**
     * Each new common dialog overwrites this field, so only the most recent one can be reached
     * through dismiss().
     */
    private static CommonDialog commonDialog;
    /**
     * Each new tip or loading dialog overwrites this field.
     */
    private static TipDialog tipDialog;
    public static final int SLEEP_TIME = 2000;
    public static final int FINISH = 200;
    public static final int SLEEP = 100;
    /**
     * Set by showFinish and overwritten by each call, so a FINISH message closes whichever
     * activity the latest showFinish stored.
     */
    private static Activity finishingActivity;
    /**
     * Created when the class loads, with the looper of that thread, and shared by every delayed
     * close.
     */
    public static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // SLEEP closes the dialog it was sent for, or both held dialogs when it carries none.
            // FINISH also finishes the activity saved by showFinish.
            if (msg.what == SLEEP) {
                if (msg.obj != null) ((Dialog) msg.obj).dismiss(); else dismiss();
            }else if (msg.what == FINISH){
                ((Dialog) msg.obj).dismiss();
                // This is the activity saved by the most recent showFinish, not necessarily the
                // one that showed this dialog.
                finishingActivity.finish();
            }
        }
    };

    /**
     * 显示弹窗
     *
     * @param text 提示文言
     */
    public static void show(String text, Drawable drawable, Activity activity) {
        // The held tip or loading dialog is replaced below, so it is closed first.
        if (tipDialog != null) tipDialog.dismiss();
        // TipDialog style 2 is the icon-and-text tip used by show and showFinish.
        tipDialog = new TipDialog(activity, 2);
        tipDialog.setTipText(text);
        tipDialog.setTagImageDrawable(drawable);
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
        // Auto-closes after SLEEP_TIME (2000 ms). The message carries this dialog, so one opened
        // later stays.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(SLEEP, tipDialog), SLEEP_TIME);
    }

    /**
     * 显示弹窗
     *
     * @param text 提示文言
     */
    public static void show(String text, int drawableId, Activity activity) {
        // Same flow as the Drawable overload, with the icon given as a resource id.
        if (tipDialog != null) tipDialog.dismiss();
        tipDialog = new TipDialog(activity, 2);
        tipDialog.setTipText(text);
        tipDialog.setTagImage(drawableId);
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
        mHandler.sendMessageDelayed(mHandler.obtainMessage(SLEEP, tipDialog), SLEEP_TIME);
    }

    /**
     * 显示弹窗
     *
     * @param text 提示文言
     */
    public static Dialog showTransDialog(String text, Context context) {
        // The button-less dialog closes itself after 2000 ms; the returned Dialog lets callers
        // close it earlier.
        commonDialog = new CommonDialog(context, CommonDialog.NOTBUTTON_TYPE);
        commonDialog.setDialogContent(text);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();
        mHandler.sendMessageDelayed(mHandler.obtainMessage(SLEEP, commonDialog.getDialog()), SLEEP_TIME);
        return commonDialog.getDialog();
    }

    /**
     * 显示弹窗
     *
     * @param text 提示文言
     */
    public static void showFinish(String text, int drawableId, Activity activity) {
        if (tipDialog != null) tipDialog.dismiss();
        tipDialog = new TipDialog(activity, 2);
        tipDialog.setTipText(text);
        tipDialog.setTagImage(drawableId);
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
        // FINISH rather than SLEEP, so the handler also calls finish() on the saved activity after
        // the tip closes.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(FINISH, tipDialog), SLEEP_TIME);
        finishingActivity = activity;
    }
    /**
     * 显示弹窗
     *
     * @param text 提示文言
     */
    public static void showPb(String text, Activity activity) {
        // Style 5 has no auto-close message; it stays until dismiss() or a touch outside, and it
        // replaces tipDialog without closing the one held before.
        tipDialog = new TipDialog(activity, 5);
        tipDialog.setTipText(text);
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
    }

    /**
     * loading状态的弹出框
     */
    public static void showloading(Activity activity){
        tipDialog = new TipDialog(activity, 5);
        // Same as showPb with the text taken from the loading string resource.
        tipDialog.setTipText(activity.getResources().getString(R.string.loading));
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
    }

    /**
     * 显示一个带有关闭按钮的Dialog
     *
     * @param context   上下文
     * @param title     标题
     * @param content   内容
     * @param canCancel 是否可取消
     */
    public static void showCloseButtonDialog(Context context, String title, String content,
                                             boolean canCancel) {
        // Not auto-closed; only the close button, an outside touch when canCancel is true, or
        // dismiss() ends it.
        commonDialog = new CommonDialog(context, CommonDialog.TYPE_CLOSE);
        commonDialog.setDialogTitle(title);
        commonDialog.setDialogContent(content);
        commonDialog.setCanceledOnTouchOutside(canCancel);
        commonDialog.show();
    }

    /**
     * 显示一个带有两个按钮的Dialog
     *
     * @param context         上下文
     * @param title           标题
     * @param content         内容
     * @param leftBtn         左边按钮文字
     * @param rightBtn        右边按钮文字
     * @param colorLeft       左边按钮的颜色
     * @param colorRight      右边按钮的颜色
     * @param canCancel       是否可取消
     * @param doubleCallback 回调
     */
    public static Dialog showDoubleButtonDialog(Context context, String title, String content,
                                           String leftBtn, String rightBtn, int colorLeft, int colorRight, boolean canCancel,
                                           CommonDialog.OnDialogDoubleButtonCallback doubleCallback) {
        // The dialog is both stored in commonDialog and returned, so either dismiss() or the
        // caller can close it.
        commonDialog = new CommonDialog(context, CommonDialog.DOUBLEBUTTON_TYPE);
        commonDialog.setDialogTitle(title);
        commonDialog.setDialogContent(content);
        commonDialog.setCanceledOnTouchOutside(canCancel);
        commonDialog.setLeftBtn(leftBtn, colorLeft);
        commonDialog.setRightBtn(rightBtn, colorRight);
        commonDialog.setDialogDoubleButtonCallback(doubleCallback);
        commonDialog.show();
        return commonDialog.getDialog();
    }

    /**
     * 显示一个带有单个按钮的Dialog
     *
     * @param context        上下文
     * @param title          标题
     * @param content        内容
     * @param singleBtn      按钮文字
     * @param colorSingle    按钮颜色
     * @param canCancel      是否可取消
     * @param singleCallback 回调
     */
    public static Dialog showSingleButtonDialog(Context context, String title, String content,
                                           String singleBtn, int colorSingle, boolean canCancel,
                                           CommonDialog.OnDialogSingleButtonCallback singleCallback) {
        commonDialog = new CommonDialog(context, CommonDialog.SINGLEBUTTON_TYPE);
        commonDialog.setDialogTitle(title);
        commonDialog.setDialogContent(content);
        commonDialog.setCanceledOnTouchOutside(canCancel);
        commonDialog.setSingleButton(singleBtn, colorSingle);
        commonDialog.setOnDialogSingleButtonCallback(singleCallback);
        commonDialog.show();
        return commonDialog.getDialog();
    }

    /**
     * 显示一个自定义dialog.
     *
     * @param context
     * @param title
     * @param customView
     * @param singleBtn
     * @param colorSingle
     * @param canCancel
     * @param singleCallback
     */
    public static Dialog showCustomSingleButtonDialog(Context context, String title, View customView,
                                           String singleBtn, int colorSingle, boolean canCancel,
                                           CommonDialog.OnDialogSingleButtonCallback singleCallback) {
        commonDialog = new CommonDialog(context, CommonDialog.CUSTOMSINGLEBUTTON_TYPE);
        commonDialog.setDialogTitle(title);

        // The custom view takes the place of the text content used by the other button dialogs.
        commonDialog.addCostomView(customView);
        commonDialog.setCanceledOnTouchOutside(canCancel);
        commonDialog.setSingleButton(singleBtn, colorSingle);
        commonDialog.setOnDialogSingleButtonCallback(singleCallback);
        commonDialog.show();
        return commonDialog.getDialog();
    }

    /**
     * Closes only the dialogs currently held in the two fields; ones replaced earlier are not
     * reached.
     */
    public static void dismiss() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (commonDialog != null) {
            commonDialog.dismiss();
        }
    }

    public static TipDialog getPhoneDialog(final Context context, final String phone){
        // Style 4 is built but not shown and not stored, so the caller must call show and close
        // it.
        TipDialog phoneDialog = new TipDialog(context,4);
        phoneDialog.setTipText(phone);
        phoneDialog.setSureText("呼叫");
        phoneDialog.setDialogCallback(new TipDialog.Dialogcallback() {
            @Override
            public boolean cancel() {
                return false;
            }

            @Override
            public void btnConfirm() {
                Intent mobileIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in, and the user still
                // places the call.
                mobileIntent.setData(Uri.parse("tel:" + phone));
                context.startActivity(mobileIntent);
            }
        });
        return phoneDialog;
    }

}
