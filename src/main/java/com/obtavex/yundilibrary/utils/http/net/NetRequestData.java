/*
 * Mutable holder, with no validation, of one call's description; all fields start null, and
 * NetRequest.send reads only url, jsonData and genericTypes from it.
 */
package com.obtavex.yundilibrary.utils.http.net;

import java.lang.reflect.Type;

import ricky.oknet.cache.CacheMode;
import ricky.oknet.model.HttpParams;

/**
 * What NetUtil builds for one NetApi call: where and how to send it, and into which type its
 * answer is parsed.
 */
public class NetRequestData {
    public String url;
    public HttpRequestType type;
    public String methodName;
    /** the body for the POSTJSON kinds (encrypted ones hold {"key","data"}) */
    public String jsonData;
    public HttpParams params;
    public HttpRequestContent contentType;
    /** the type arguments of the NetApi method's NetRequest<...> return type */
    public Type[] genericTypes;
    public CacheMode cacheMode;

    public enum HttpRequestType {
        GET, POST, POSTJSON, POSTJSONOBJ, POSTJSON_ENCRYPT_NEEDLOGIN, POSTJSON_ENCRYPT_LOGINED
    }

    public enum HttpRequestContent {
        DEFAULT, FILE
    }
}
