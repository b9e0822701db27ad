// Stand-in for the ricky.oknet library's exception parser type (no registry serves ricky.oknet):
// turns an exception met while sending/parsing a request into the message given to
// AbsCallback.onSimpleError. A callback takes its parser through addExceptionParser.
package ricky.oknet.callback;

public abstract class ExceptionParser {
    /** The message for e. */
    public abstract String parseMessage(Exception e);
}
