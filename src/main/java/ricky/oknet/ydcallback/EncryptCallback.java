package ricky.oknet.ydcallback;

import ricky.oknet.callback.AbsCallback;

/**
 * Base of the callbacks of encrypted requests; the subclass reads the answer in
 * parseNetworkResponse.
 */
public abstract class EncryptCallback<T> extends AbsCallback<T> {
}
