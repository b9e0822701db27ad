/*
 * Callbacks for a network request's success or failure, each given a YDNetEvent.
 */
package com.obtavex.yundilibrary.utils.http.net;

import com.obtavex.yundilibrary.utils.event.YDNetEvent;

public interface OnYDNetEventListener {
     void netRequestSuccess(YDNetEvent event);

     boolean netRequestFail(YDNetEvent event);
}
