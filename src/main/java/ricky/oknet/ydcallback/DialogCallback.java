/*
 * Adds a spinner ProgressDialog to JsonCallback. Each constructor forwards to the matching parent
 * constructor and then builds the dialog. onBefore shows the dialog after the parent's own
 * onBefore has run, and onAfter dismisses it after the parent's onAfter.
 */
package ricky.oknet.ydcallback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.Nullable;
import android.view.Window;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import ricky.oknet.request.BaseRequest;

/**
 * 描述　: 请求数据的回调，有弹出进度条的实现
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {

    private ProgressDialog dialog;

    /**
     * Called from both constructors after super() so the dialog exists before any callback hook
     * runs; the window feature is requested before the dialog is first shown, as Android requires.
     */
    private void initDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("请求网络中...");
    }

    public DialogCallback(Activity activity) {
        super();
        initDialog(activity);
    }

    public DialogCallback(Activity activity, Type type) {
        super(type);
        initDialog(activity);
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    @Override
    public void onAfter(boolean isFromCache, @Nullable T t, Call call, @Nullable Response response, @Nullable Exception exception) {
        super.onAfter(isFromCache, t, call, response, exception);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
