// Stand-in for the ricky.oknet library's BitmapCallback (no registry serves ricky.oknet): the
// answer body decoded as an image.
package ricky.oknet.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {
    @Override
    public Bitmap parseNetworkResponse(Response response) throws Exception {
        return BitmapFactory.decodeStream(response.body().byteStream());
    }
}
