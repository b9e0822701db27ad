/*
 * Lock-guarded handshake: execute and setData may arrive in either order on different threads, and
 * the executed and sent flags let whichever comes second call send, exactly once.
 */
package com.obtavex.yundilibrary.utils.http.net;

import android.content.Context;

import com.obtavex.yundilibrary.utils.mvvm.INetView;

import ricky.oknet.request.BaseRequest;
import ricky.oknet.ydnet.YDNetCallBack;

/**
 * One NetApi call. NetUtil fills data on its own thread, the caller may already have called
 * execute by then: the request is sent once both have happened, whichever comes last.
 */
public class NetRequest<T> {
    private static final String DEFAULT_PROGRESS_MSG = "请求网络中...";

    public NetRequestData data;
    private Context context;
    private INetView view;
    private OnYDNetEventListener listener;
    private boolean executed;
    private boolean sent;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(NetRequestData data) {
        synchronized (this) {
            this.data = data;
            // If not executed yet, execute will send with this data; if already sent, nothing more
            // happens.
            if (!executed || sent) return;
            sent = true;
        }
        // Called outside the lock so request setup never holds this monitor.
        send();
    }

    /** Shows the view's loading view now; the answer closes it. */
    public NetRequest<T> showProgress(INetView view) {
        return showProgress(view, DEFAULT_PROGRESS_MSG);
    }

    public NetRequest<T> showProgress(INetView view, String msg) {
        this.view = view;
        if (view != null) {
            view.showLoadingView(msg);
        }
        return this;
    }

    public NetRequest<T> execute(OnYDNetEventListener listener) {
        synchronized (this) {
            this.listener = listener;
            executed = true;
            // While data is still pending, setData sends later with this listener. An execute
            // after sending only replaces the field, not the callback already built.
            if (data == null || sent) return this;
            sent = true;
        }
        send();
        return this;
    }

    private void send() {
        // context, view and listener are read at this moment, so setContext and showProgress must
        // come before the send is triggered.
        YDNetCallBack callBack = new YDNetCallBack(context, view, listener);
        callBack.setTypes(data.genericTypes);
        callBack.setRequest(this);
        new BaseRequest(data.url).upJson(data.jsonData).execute(callBack);
    }
}
