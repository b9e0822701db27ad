/*
 * Mutable message whose public fields subscribers read directly; whatEquals compares only the
 * code, never arg1 or obj.
 */
package com.obtavex.yundilibrary.utils.event;

/**
 * Message posted on the app's event bus (YDEventBusManager): a code, a sub code and a payload.
 */
public class YDEvent {
    public int what;
    public int arg1;
    public Object obj;

    public boolean whatEquals(int what) {
        return this.what == what;
    }
}
