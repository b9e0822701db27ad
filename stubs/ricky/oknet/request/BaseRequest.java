// Stand-in for the ricky.oknet library's BaseRequest (no registry serves ricky.oknet): one HTTP
// POST of a JSON body to a URL, with OkHttpUtils' common headers, sent through OkHttpUtils' client,
// with its answer handed to an AbsCallback on the main thread.
package ricky.oknet.request;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ricky.oknet.OkHttpUtils;
import ricky.oknet.callback.AbsCallback;

public class BaseRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String url;
    private String json;

    /** A url that does not start with http is appended to OkHttpUtils' base URL. */
    public BaseRequest(String url) {
        this.url = url != null && url.startsWith("http") ? url : OkHttpUtils.getInstance().getBaseUrl() + (url == null ? "" : url);
    }

    /** Sends json as the body (application/json). */
    public BaseRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public Request generateRequest() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> h : OkHttpUtils.getInstance().getCommonHeaders().entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        return builder.url(url).post(RequestBody.create(JSON, json)).build();
    }

    /** Sends the request; the callback's hooks run on the main thread (parsing on OkHttp's). */
    public <T> void execute(final AbsCallback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(BaseRequest.this);
            }
        });
        Call call;
        try {
            call = utils.getOkHttpClient().newCall(generateRequest());
        } catch (final RuntimeException e) {
            // a malformed URL (e.g. no base URL set) fails like a failed connection
            utils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e);
                    callback.onAfter(false, null, null, null, e);
                }
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final T t = callback.parseNetworkResponse(response);
                    deliverSuccess(callback, call, response, t);
                } catch (Exception e) {
                    deliverError(callback, call, response, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void deliverSuccess(final AbsCallback<T> callback, final Call call, final Response response, final T t) {
        OkHttpUtils.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(false, t, call.request(), response);
                callback.onAfter(false, t, call, response, null);
            }
        });
    }

    private <T> void deliverError(final AbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        OkHttpUtils.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(e);
                callback.onAfter(false, null, call, response, e);
            }
        });
    }
}
