/*
 * Holder for the outer envelope's data text, which is then read as a YDNetInfo.
 */
package ricky.oknet.ydnet;

/**
 * The outer answer envelope {"data": …}; data holds the YDNetInfo JSON (sent as an object or as
 * a string, both arrive here as its JSON text).
 */
public class YDResponse {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
