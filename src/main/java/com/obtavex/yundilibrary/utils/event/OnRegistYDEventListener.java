/*
 * Contract for screens that receive YDEvent posts, with one handler per greenrobot thread mode:
 * main thread, async pool, background thread and posting thread.
 */
package com.obtavex.yundilibrary.utils.event;

/**
 * A screen that takes YDEvents in each EventBus thread mode; implementers put
 * {@code @Subscribe(threadMode = ...)} on the handlers they use.
 */
public interface OnRegistYDEventListener {
    void onYDEventMain(YDEvent event);

    void onYDEventAsync(YDEvent event);

    void onYDEventBackgound(YDEvent event);

    void onYDEventPosting(YDEvent event);
}
