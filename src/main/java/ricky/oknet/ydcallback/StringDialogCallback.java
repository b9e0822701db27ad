/*
 * Callback for plain-text responses. parseNetworkResponse returns the whole body as one string. A
 * spinner ProgressDialog built in the constructor is shown in onBefore and dismissed in onAfter,
 * each after the EncryptCallback parent's own hook.
 */
package ricky.oknet.ydcallback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.Nullable;
import android.view.Window;

import okhttp3.Call;
import okhttp3.Response;

import ricky.oknet.request.BaseRequest;

/**
 * <p>描述：请求字符串的回调，有弹出进度条的实现</p>
 */
public abstract class StringDialogCallback extends EncryptCallback<String> {

    private ProgressDialog dialog;

    public StringDialogCallback(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("请求网络中...");
    }

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        // Reads the whole body in one call; an OkHttp response body can be consumed only once, so
        // nothing after this may read it again.
        return response.body().string();
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    @Override
    public void onAfter(boolean isFromCache, @Nullable String s, Call call, Response response, @Nullable Exception exception) {
        super.onAfter(isFromCache, s, call, response, exception);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
