// Stand-in for the ricky.oknet library's callback base (no registry serves ricky.oknet).
// Order: onBefore (main thread) -> parseNetworkResponse (OkHttp thread) -> onResponse or
// onSimpleError (main thread) -> onAfter (main thread).
package ricky.oknet.callback;

import android.support.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import ricky.oknet.request.BaseRequest;
import ricky.oknet.utils.Cons;

public abstract class AbsCallback<T> {
    private ExceptionParser parser;

    public void addExceptionParser(ExceptionParser parser) {
        this.parser = parser;
    }

    public void onBefore(BaseRequest request) {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response);

    public void onSimpleError(Cons.Error error, String message) {
    }

    public void onAfter(boolean isFromCache, @Nullable T t, Call call, @Nullable Response response, @Nullable Exception e) {
    }

    /** Reports e as UnKnow with the message the parser gives for it. */
    public void onError(Exception e) {
        onSimpleError(Cons.Error.UnKnow, parser.parseMessage(e));
    }
}
