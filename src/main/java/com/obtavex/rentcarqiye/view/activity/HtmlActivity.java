/*
 * Shows a web page in a WebView, with a title and an address taken from the launching intent, and
 * lets the page's JavaScript raise toasts. initView reads both extras and falls back to a fixed
 * default address when the url is empty. getContextSimpleName then sets up the WebView, starts
 * loading and installs a client that toggles the progress bar. JavaScript calls arrive on a
 * WebView thread, so JavaScriptObject passes each message to toastHandler, which shows it on the
 * thread that built the activity.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.utils.Tools;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.viewmodel.HtmlVM;
import com.obtavex.yundilibrary.utils.mvvm.IView;

public class HtmlActivity extends BaseActivity<HtmlActivity, HtmlVM> implements IView {


    private String title;
    private String url;

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    public Class<HtmlVM> getViewModelClass() {
        return HtmlVM.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_html;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle bundle) {

    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Extra "yundi" carries the title and "yundi1" the address. A missing extra gives null.
        title = getIntent().getStringExtra("yundi");
        url = getIntent().getStringExtra("yundi1");
        setRightRes("", 0, 0);
        setTitleRes(title, 0, 0);
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        if (Tools.isNullString(url)) {
            url = "https://www.baidu.com/";
        }
        getContextSimpleName();
    }

    private void getContextSimpleName() {
        // Enables zoom and JavaScript, which myObj calls need. Scripts may also open windows
        // without a user gesture.
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown on every page start, including links followed inside the view, and hidden
                // again on finish or on error.
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // Page scripts reach JavaScriptObject through the global name myObj, for example
        // myObj.funFromAndroid1('hi').
        webView.addJavascriptInterface(new JavaScriptObject(this), "myObj");
    }

    /**
     * 暴露给网页 JavaScript 的对象（名为 myObj）
     */
    public class JavaScriptObject {
        Context context;

        public JavaScriptObject(Context context) {
            this.context = context;
        }

        /**
         * Only methods with this annotation are visible to page scripts. A what value of 0 tags
         * the message as a toast request.
         */
        @JavascriptInterface
        public void funFromAndroid1(String message) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = message;
            toastHandler.sendMessage(msg);
        }
    }

    /**
     * The no-argument constructor binds the handler to the looper of the thread that builds the
     * activity, the main thread, so the toast is made there. Only what 0 is handled, and other
     * codes are ignored.
     */
    private Handler toastHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String message = (String) msg.obj;
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
