/*
 * Plain holder filled from the inner answer. Its getters and setters only store and return, with
 * no parsing or checks.
 */
package ricky.oknet.ydnet;

/**
 * The answer proper {"code": int, "msg": "…", "data": …}; data arrives as its JSON text and is
 * parsed later into the NetApi method's type. orignJson keeps the whole text for logs.
 */
public class YDNetInfo {
    private int code;
    private String msg;
    /**
     * Kept as text, so one holder serves every result type until it is parsed.
     */
    private String data;
    private String orignJson;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getOrignJson() {
        return orignJson;
    }

    public void setOrignJson(String orignJson) {
        this.orignJson = orignJson;
    }
}
