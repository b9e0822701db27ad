/*
 * Clears the push alias and tags on logout while a loading view is shown. exitLogin posts a
 * message to the handler with the application context. The handler calls
 * JPushInterface.setAliasAndTags, and the callback hides the loading view whatever result code
 * arrives, differing only in what it logs.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.obtavex.rentcarqiye.view.fragment.AccountFragment;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

import java.util.Set;

public class AccountVM extends AbstractViewModel<AccountFragment> {

  private static final String TAG = "JPush";
  private static final int MSG_SET_ALIAS = 1001;
  private static final int MSG_SET_TAGS = 1002;

  /**
   * Needs a bound view, because it is dereferenced both to show the loading view and to get the
   * context before the message is sent.
   */
  public void exitLogin(){
    getView().showLoadingView("正在退出...");
    handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS, getView().getContext().getApplicationContext()));

  }

  /**
   * Every branch dismisses the loading view when a view is still bound, so the screen is never
   * left loading. Code 0 is logged as success and 6002 as a timeout, and no retry is scheduled
   * here.
   */
  private final TagAliasCallback aliasTagCallback = new TagAliasCallback() {

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
      String logs;
      switch (code) {
        case 0:
          logs = "Set tag and alias success";
          Log.i(TAG, logs);
          if (getView() != null){
            getView().dissmissLoadingView();
          }
          break;

        case 6002:
          logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
          if (getView() != null){
            getView().dissmissLoadingView();
          }
          Log.i(TAG, logs);
          break;

        default:
          logs = "Failed with errorCode = " + code;
          if (getView() != null){
            getView().dissmissLoadingView();
          }
          Log.e(TAG, logs);
      }
    }

  };

  /**
   * Only MSG_SET_ALIAS reaches the push service. MSG_SET_TAGS is just logged, and other codes fall
   * to the default log line.
   */
  private final Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case MSG_SET_ALIAS:
          Log.d(TAG, "Set alias in handler.");
          // The application context comes with the message, so the view may be gone by now.
          JPushInterface.setAliasAndTags((Context) msg.obj, "", null, aliasTagCallback);
          break;

        case MSG_SET_TAGS:
          Log.d(TAG, "Set tags in handler.");
          break;

        default:
          Log.i(TAG, "Unhandled msg - " + msg.what);
      }
    }
  };


}
