/*
 * Chained setters fill one YDNetEvent made together with the builder, and createYDNetEvent returns
 * that same instance on every call, so setters called afterwards change an event already handed
 * out.
 */
package com.obtavex.yundilibrary.utils.event;

import android.content.Context;

import com.obtavex.yundilibrary.utils.http.net.NetRequest;

/**
 * Fluent builder of YDNetEvent.
 */
public class YDNetEventBuilder {
    /**
     * Fields that are never set keep their defaults: null references and arg1 of 0.
     */
    private final YDNetEvent event = new YDNetEvent();

    public YDNetEventBuilder what(NetRequest what) {
        event.what = what;
        return this;
    }

    public YDNetEventBuilder arg1(int arg1) {
        event.arg1 = arg1;
        return this;
    }

    public YDNetEventBuilder ydNetStatus(YDNET_STATUS status) {
        event.ydNetStatus = status;
        return this;
    }

    public YDNetEventBuilder obj(Object obj) {
        event.obj = obj;
        return this;
    }

    /** YDNetCallBack passes its context; the event does not carry one. */
    public YDNetEventBuilder context(Context context) {
        return this;
    }

    public YDNetEventBuilder repMsg(String repMsg) {
        event.repMsg = repMsg;
        return this;
    }

    public YDNetEvent createYDNetEvent() {
        return event;
    }
}
