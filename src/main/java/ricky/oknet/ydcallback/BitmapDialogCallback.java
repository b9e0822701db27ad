/*
 * Wraps a Bitmap request in a spinner ProgressDialog. The constructor builds the dialog on the
 * given activity, onBefore shows it and onAfter dismisses it, so subclasses only handle the
 * bitmap.
 */
package ricky.oknet.ydcallback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.Window;

import okhttp3.Call;
import okhttp3.Response;

import ricky.oknet.callback.BitmapCallback;
import ricky.oknet.request.BaseRequest;

/**
 * 描述　: 请求 Bitmap 的回调，有弹出进度条的默认实现
 */
public abstract class BitmapDialogCallback extends BitmapCallback {

    private ProgressDialog dialog;

    public BitmapDialogCallback(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("请求网络中...");
    }

    @Override
    public void onBefore(BaseRequest request) {
        // The isShowing guard stops a second onBefore on the same instance from showing the dialog
        // again; onAfter uses the same guard before dismissing.
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    @Override
    public void onAfter(boolean isFromCache, @Nullable Bitmap bitmap, Call call, @Nullable Response response, @Nullable Exception exception) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
