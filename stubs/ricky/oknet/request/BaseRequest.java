// Stand-in for the ricky.oknet library's BaseRequest (no registry serves ricky.oknet): one HTTP
// request (method, URL, headers, params or JSON body) sent through OkHttpUtils' client, with
// its answer handed to an AbsCallback on the main thread.
package ricky.oknet.request;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ricky.oknet.OkHttpUtils;
import ricky.oknet.callback.AbsCallback;
import ricky.oknet.model.HttpHeaders;
import ricky.oknet.model.HttpParams;

public class BaseRequest {
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    private final String method;
    private final String url;
    private final HttpHeaders headers = new HttpHeaders();
    private HttpParams params = new HttpParams();
    private String json;

    /** A url that does not start with http is appended to OkHttpUtils' base URL. */
    public BaseRequest(String method, String url) {
        this.method = method;
        this.url = url != null && url.startsWith("http") ? url : OkHttpUtils.getInstance().getBaseUrl() + (url == null ? "" : url);
        headers.headersMap.putAll(OkHttpUtils.getInstance().getCommonHeaders());
    }

    public BaseRequest params(HttpParams params) {
        if (params != null) this.params = params;
        return this;
    }

    /** Sends json as the body (application/json) instead of the params. */
    public BaseRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public Request generateRequest() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> h : headers.headersMap.entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        if (METHOD_GET.equals(method)) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) {
                urlBuilder.addQueryParameter(p.getKey(), p.getValue());
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        return builder.url(url).method(method, generateBody()).build();
    }

    private RequestBody generateBody() {
        if (json != null) return RequestBody.create(JSON, json);
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) {
                form.add(p.getKey(), p.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) {
            multipart.addFormDataPart(p.getKey(), p.getValue());
        }
        for (Map.Entry<String, Object> f : params.fileParamsMap.entrySet()) {
            if (f.getValue() instanceof File) {
                File file = (File) f.getValue();
                multipart.addFormDataPart(f.getKey(), file.getName(), RequestBody.create(STREAM, file));
            } else {
                multipart.addFormDataPart(f.getKey(), f.getKey(), RequestBody.create(STREAM, (byte[]) f.getValue()));
            }
        }
        return multipart.build();
    }

    /** Sends the request; the callback's hooks run on the main thread (parsing on OkHttp's). */
    public <T> Call execute(final AbsCallback<T> callback) {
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
            return null;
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
        return call;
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
