// Stand-in for the ricky.oknet library's StringCallback (no registry serves ricky.oknet): the base
// of callbacks whose answer is text; the subclass reads it in parseNetworkResponse.
package ricky.oknet.callback;

public abstract class StringCallback extends AbsCallback<String> {
}
