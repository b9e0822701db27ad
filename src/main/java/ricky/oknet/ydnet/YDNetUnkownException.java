/*
 * Wraps a not-OK code and message in an exception whose message is JSON.
 */
package ricky.oknet.ydnet;

import com.alibaba.fastjson.JSONObject;

/**
 * An answer whose code is not OK. Its message is the {"code","msg"} JSON that
 * YDNetCallBack.onSimpleError reads.
 */
public class YDNetUnkownException extends Exception {

    public YDNetUnkownException(int code, String msg) {
        super(toJson(code, msg));
    }

    /**
     * Package-private so that YDNetExceptionParser builds the same shape for other failures.
     */
    static String toJson(int code, String msg) {
        JSONObject object = new JSONObject();
        object.put("code", code);
        object.put("msg", msg);
        return object.toJSONString();
    }
}
