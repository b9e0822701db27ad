/*
 * Singleton facade that sends registration and posting through EventBus.getDefault(), so every
 * caller shares one bus.
 */
package com.obtavex.yundilibrary.utils.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus, over the default greenrobot EventBus. Subscribers mark their handler
 * methods with @Subscribe.
 */
public class YDEventBusManager {

    public static final YDEventBusManager instance = new YDEventBusManager();

    private YDEventBusManager() {
    }

    public void registEvent(Object subscriber) {
        // The check makes a repeated register a no-op; greenrobot itself throws when one
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unRegistEvent(Object subscriber) {
        // Likewise, unregistering a subscriber that is not registered does nothing.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public void post(YDEvent event) {
        EventBus.getDefault().post(event);
    }
}
