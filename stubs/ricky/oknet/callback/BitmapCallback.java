// Stand-in for the ricky.oknet library's BitmapCallback (no registry serves ricky.oknet): the base
// of callbacks whose answer is an image; the subclass reads it in parseNetworkResponse.
package ricky.oknet.callback;

import android.graphics.Bitmap;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {
}
