/*
 * Adapts a string callback to the app's YDNetEvent flow. parseNetworkResponse unwraps the response
 * envelope into a YDNetInfo kept in a field, logs it against the NetRequest from setRequest, and
 * throws when the code is not OK. onResponse reuses that field to deserialize the data into
 * types[0] and reports success to the listener. onSimpleError maps server error codes to a
 * YDNET_STATUS and reports failure. Both paths dismiss the view's loading indicator, and
 * setRequest and setTypes must be called before the response arrives.
 */
package ricky.oknet.ydnet;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obtavex.yundilibrary.utils.event.YDNET_STATUS;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.event.YDNetEventBuilder;
import com.obtavex.yundilibrary.utils.http.net.NetRequest;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.INetView;

import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import ricky.oknet.callback.StringCallback;
import ricky.oknet.utils.Cons;

/**
 * <p>描述：对业务中的StringCallBack进行封装，集成YDNetEvent。</p>
 */
public class YDNetCallBack extends StringCallback {
    /**
     * Only the first entry is used, as the target type for the success data; null or empty leaves
     * the event object null.
     */
    private Type[] types;
    private Context context;
    private INetView view;
    private OnYDNetEventListener listener;
    /**
     * Written by parseNetworkResponse and read by onResponse, so both calls share one parse; only
     * a non-empty body overwrites it.
     */
    private YDNetInfo info;
    private NetRequest request;
    private YDResponse response;

    public void setTypes(Type[] types) {
        this.types = types;
    }


    public void setContext(Context context) {
        this.context = context;
    }

    public YDNetCallBack(Context context, INetView view, OnYDNetEventListener listener) {
        this.context = context;
        this.view = view;
        this.listener = listener;
        addExceptionParser(new YDNetExceptionParser());
    }

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        String result = null;
        String body = response.body().string();
        Log.v("YDNet", "response：" + body);
        // Two-level decode: the body is a YDResponse whose data field is itself a JSON string,
        // which is parsed again as YDNetInfo; an empty body skips both steps and returns null.
        if (!TextUtils.isEmpty(body)) {
            this.response = JSONObject.parseObject(body, YDResponse.class);
            result = this.response.getData();
            info = JSONObject.parseObject(result, YDNetInfo.class);
            if (info != null) {
                info.setOrignJson(result);
                if (request != null) {
                    new YDNetPrintLog(request.data, info).print();
                }
                // Any code other than OK throws with the server's code and message instead of
                // returning the data string.
                if (YDNET_STATUS.OK.getValue() != info.getCode()) {//错误信息
                    throw new YDNetUnkownException(info.getCode(), info.getMsg());
                }
            }
        }
        return result;
    }


    @Override
    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
        if (view != null) {
            view.dissmissLoadingView();
        }
        int errcode = -1;
        String reply = null;
        String data = null;
        //数据获取成功
        if (info != null) {
            errcode = info.getCode();
            data = info.getData();
            reply = info.getMsg();
        } else if (!TextUtils.isEmpty(result)) {
            info = JSONObject.parseObject(result, YDNetInfo.class);
            if (info != null) {
                errcode = info.getCode();
                data = info.getData();
                reply = info.getMsg();
            }
        }
        // Only the OK code builds a success event; any other code, including the -1 default,
        // returns without notifying the listener.
        if (errcode == YDNET_STATUS.OK.getValue()) {
            Object obj = null;
            if (!TextUtils.isEmpty(data) && types != null && types.length > 0) {
                obj = JSON.parseObject(data, types[0]);
            }
            YDNetEvent event = new YDNetEventBuilder().what(this.request).arg1(YDNET_STATUS.OK.getValue()).ydNetStatus(YDNET_STATUS.OK)
                    .obj(obj).context(context).repMsg(reply).createYDNetEvent();
            if (listener != null) {
                try {
                    listener.netRequestSuccess(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onSimpleError(Cons.Error error, String message) {
        if (view != null) {
            view.dissmissLoadingView();
        }

        if (request != null) {
            new YDNetPrintLog(request.data, message).print();
        }
        // Only UnKnow errors with a non-empty message are handled, and the message is parsed as
        // YDNetInfo JSON; other error kinds only dismiss the view and log.
        if (!TextUtils.isEmpty(message) && Cons.Error.UnKnow == error) {
            YDNetInfo info = JSON.parseObject(message, YDNetInfo.class);
            int js_error_code = -1;
            String js_error_msg = null;
            if (info != null) {
                js_error_code = info.getCode();
                js_error_msg = info.getMsg();
            }
            // Matches the code to a YDNET_STATUS by value; a code that matches none, or -1 from an
            // unparsable message, leaves the status null while arg1 still carries the raw code.
            YDNET_STATUS ydNetStatus = null;
            if (js_error_code == YDNET_STATUS.JSONPARSE_FAIL.getValue()) {
                ydNetStatus = YDNET_STATUS.JSONPARSE_FAIL;
            } else if (js_error_code == YDNET_STATUS.YD_UNKOWN_ERROR.getValue()) {
                ydNetStatus = YDNET_STATUS.YD_UNKOWN_ERROR;
            } else if (js_error_code == YDNET_STATUS.NO_CODE.getValue()) {
                ydNetStatus = YDNET_STATUS.NO_CODE;
            } else if (js_error_code == YDNET_STATUS.NO_MORE_DATA.getValue()) {
                ydNetStatus = YDNET_STATUS.NO_MORE_DATA;
            } else if (js_error_code == YDNET_STATUS.TOKEN_VERIFY_FAILED.getValue()) {
                ydNetStatus = YDNET_STATUS.TOKEN_VERIFY_FAILED;
            } else if (js_error_code == YDNET_STATUS.TOKEN_OVERDUE.getValue()) {
                ydNetStatus = YDNET_STATUS.TOKEN_OVERDUE;
                // TOKEN_OVERDUE is the only status that also notifies the view, through
                // tokenVerifyFailed.
                if (view != null) {
                    view.tokenVerifyFailed();
                }
            } else if (js_error_code == YDNET_STATUS.ACCOUNT_LOGINED.getValue()) {
                ydNetStatus = YDNET_STATUS.ACCOUNT_LOGINED;
            } else if (js_error_code == YDNET_STATUS.MISSING_PARAMETERS.getValue()) {
                ydNetStatus = YDNET_STATUS.MISSING_PARAMETERS;
            } else if (js_error_code == YDNET_STATUS.SERVER_ERROR.getValue()) {
                ydNetStatus = YDNET_STATUS.SERVER_ERROR;
            }
            js_error_msg = processErrorMsg(js_error_msg);
            YDNetEvent netEvent = new YDNetEventBuilder().what(request).arg1(js_error_code).context(context).ydNetStatus(ydNetStatus).repMsg(js_error_msg).createYDNetEvent();
            // The toast appears only when a listener exists and its netRequestFail returns false,
            // meaning it did not handle the error; with no listener nothing is shown.
            if (listener != null && !listener.netRequestFail(netEvent) && context != null) {
                //网络请求失败，且业务没有处理失败情况
                Toast.makeText(context, js_error_msg, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Replaces messages unfit for display with the fixed fallback text: null, empty, any
     * containing "failed to connect to" in any case, and any 20 characters or longer. For example,
     * a 25-character message is replaced, while "timeout" is returned unchanged.
     */
    public static String processErrorMsg(String js_error_msg) {
        if (js_error_msg == null || js_error_msg.length() == 0 || js_error_msg.toLowerCase().contains("failed to connect to") || js_error_msg.length() >= 20) {
            return "网络不可用，请稍后重试";
        }
        return js_error_msg;
    }

    public boolean netRequestFail(YDNetEvent event) {

        return false;
    }


    public void setRequest(NetRequest request) {
        this.request = request;
    }

}
