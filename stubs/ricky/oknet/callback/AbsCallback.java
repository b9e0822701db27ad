// Stand-in for the ricky.oknet library's callback base (no registry serves ricky.oknet).
// Order: onBefore (main thread) -> parseNetworkResponse (OkHttp thread) -> onResponse or
// onSimpleError (main thread) -> onAfter (main thread).
package ricky.oknet.callback;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import ricky.oknet.request.BaseRequest;
import ricky.oknet.utils.Cons;

public abstract class AbsCallback<T> {
    private final List<ExceptionParser> parsers = new ArrayList<>();

    public void addExceptionParser(ExceptionParser parser) {
        if (parser != null) parsers.add(parser);
    }

    public void onBefore(BaseRequest request) {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response);

    public void onSimpleError(Cons.Error error, String message) {
    }

    public void onAfter(boolean isFromCache, @Nullable T t, Call call, @Nullable Response response, @Nullable Exception e) {
    }

    /** Gives e to the first parser that handles it, else reports e's own message as UnKnow. */
    public void onError(Exception e) {
        for (ExceptionParser parser : parsers) {
            String message = parser.parseMessage(e);
            if (message != null) {
                onSimpleError(Cons.Error.UnKnow, message);
                return;
            }
        }
        onSimpleError(Cons.Error.UnKnow, e.getMessage());
    }
}
