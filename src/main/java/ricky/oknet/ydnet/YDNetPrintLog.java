/*
 * Captures a request and its result text at construction and writes them to logcat under the tag
 * YDNet when print is called.
 */
package ricky.oknet.ydnet;

import android.util.Log;

import com.obtavex.yundilibrary.utils.http.net.NetRequestData;

/**
 * Logs one request (method, url, type, body) with its answer or its error.
 */
public class YDNetPrintLog {
    private static final String TAG = "YDNet";
    private final NetRequestData data;
    private final String result;

    public YDNetPrintLog(NetRequestData data, YDNetInfo info) {
        // The answer's whole text from getOrignJson is what gets logged.
        this(data, info.getOrignJson());
    }

    public YDNetPrintLog(NetRequestData data, String result) {
        this.data = data;
        this.result = result;
    }

    public void print() {
        Log.d(TAG, data.methodName + " " + data.type + " " + data.url + "\nbody: " + data.jsonData
                + "\nresult: " + result);
    }
}
