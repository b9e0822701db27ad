/*
 * Adds no behaviour to AbsCallback. The Type passed to the second constructor is not kept.
 */
package ricky.oknet.ydcallback;

import java.lang.reflect.Type;

import ricky.oknet.callback.AbsCallback;

/**
 * Base of the callbacks whose answer is JSON; the subclass reads the answer in
 * parseNetworkResponse.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    public JsonCallback() {
    }

    public JsonCallback(Type type) {
    }
}
