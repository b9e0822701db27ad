/*
 * Registers this device's push tag with JPush from the check-state screen. setTag builds a one-tag
 * set from the current push environment and posts it to a main-thread handler. The handler then
 * calls JPush with a null alias and that set, and the outcome arrives in tagAliasCallback. The
 * view must still be bound when the message is handled, because the handler reads its base context
 * at that moment.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.obtavex.rentcarqiye.C;
import com.obtavex.rentcarqiye.view.activity.GCheckStateActivity;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;
import com.obtavex.yundilibrary.ydpush.PushUtil;

import java.util.LinkedHashSet;
import java.util.Set;

public class GCheckStateVM extends AbstractViewModel<GCheckStateActivity> {

    private static final int MSG_SET_TAGS = 1002;

    private final TagAliasCallback tagAliasCallback =new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    break;
                case 6002:
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
            }
        }
    };

    private final Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_TAGS:
                    JPushInterface.setAliasAndTags(getView().getBaseContext(), null, (Set<String>) msg.obj,
                            tagAliasCallback);
                    break;
            }

        }
    };

    private Set<String> buildTagSet(){
        Set<String> tagsSet = new LinkedHashSet<String>();
        tagsSet.add(PushUtil.getCompanyZukeTag(C.PushEnvironment.getEnvironment()));
        return tagsSet;
    }

    public void setTag() {
        // A delay of 0 still queues the message, so the JPush call runs on a later pass of the
        // handler and not inside setTag itself.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_TAGS,
                buildTagSet()), 0);
    }
}
