package ricky.oknet.ydcallback;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import ricky.oknet.callback.AbsCallback;

/**
 * Parses the answer body as JSON into T: the type given to the constructor, else the type
 * argument of the subclass (new DialogCallback&lt;Foo&gt;(activity) {…}).
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private Type type;

    public JsonCallback() {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        Type target = type;
        if (target == null) {
            target = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
        return JSON.parseObject(response.body().string(), target);
    }
}
