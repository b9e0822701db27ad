// Stand-in for the ricky.oknet library's StringCallback (no registry serves ricky.oknet): the
// answer body as text.
package ricky.oknet.callback;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
