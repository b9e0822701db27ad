/*
 * Outcome handed to an OnYDNetEventListener, tying the raw code in arg1, its enum form, the parsed
 * payload and the message back to the NetRequest that asked.
 */
package com.obtavex.yundilibrary.utils.event;

import com.obtavex.yundilibrary.utils.http.net.NetRequest;

/**
 * Outcome of one network request, handed to its OnYDNetEventListener. Built by YDNetEventBuilder.
 */
public class YDNetEvent {
    /** The request this outcome belongs to. */
    public NetRequest what;
    /** The server's result code (0 on success). */
    public int arg1;
    /**
     * Null until the builder sets it; requestOK reads only this field, never arg1.
     */
    public YDNET_STATUS ydNetStatus;
    /** The parsed data of the reply. */
    public Object obj;
    /** The server's message. */
    public String repMsg;

    public Object getNetResult() {
        return obj;
    }

    public boolean requestOK() {
        return ydNetStatus == YDNET_STATUS.OK;
    }

    /** True when this outcome belongs to the given request. */
    public boolean whatEqual(NetRequest request) {
        // Identity comparison: only the very NetRequest object that produced this outcome matches,
        // and a null what never matches.
        return what != null && what == request;
    }
}
