/*
 * Both base screens implement this through IView and post each call to the UI thread themselves,
 * so callers may use it from any thread.
 */
package com.obtavex.yundilibrary.utils.mvvm;

/**
 * A screen that network requests report to: the loading dialog around a request and the session
 * ending when the server rejects the token.
 */
public interface INetView {
    /** Shows the loading dialog with the given message (a default text when null). */
    void showLoadingView(String msg);

    void dissmissLoadingView();

    void tokenVerifyFailed();
}
