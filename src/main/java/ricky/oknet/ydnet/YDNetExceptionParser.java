/*
 * Maps a request failure to one JSON error string by exception type, checking the most specific
 * type first.
 */
package ricky.oknet.ydnet;

import com.alibaba.fastjson.JSONException;
import com.obtavex.yundilibrary.utils.event.YDNET_STATUS;

import ricky.oknet.callback.ExceptionParser;

/**
 * Turns every failure of a request into the {"code","msg"} JSON YDNetCallBack.onSimpleError reads:
 * a not-OK answer keeps the server's code and message, an unreadable answer is JSONPARSE_FAIL,
 * anything else (no connection, HTTP error status…) YD_UNKOWN_ERROR with the exception's message.
 */
public class YDNetExceptionParser extends ExceptionParser {
    @Override
    public String parseMessage(Exception e) {
        // Its message is already that JSON, so it is passed through as is. Wrapping it again would
        // nest the server's code inside msg.
        if (e instanceof YDNetUnkownException) {
            return e.getMessage();
        }
        if (e instanceof JSONException) {
            return YDNetUnkownException.toJson(YDNET_STATUS.JSONPARSE_FAIL.getValue(), e.getMessage());
        }
        return YDNetUnkownException.toJson(YDNET_STATUS.YD_UNKOWN_ERROR.getValue(), e.getMessage());
    }
}
