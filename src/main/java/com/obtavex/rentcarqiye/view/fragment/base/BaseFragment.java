/*
 * Base fragment that adds three things on top of BaseLibFragment: event bus registration, handling
 * of a failed token check, and tip dialog helpers. A subclass registers by calling
 * setIsRegistYDEvent(true) during setup, and onDestroy then unregisters it, so registration lasts
 * until the fragment is destroyed. Subclasses must also supply reLoadData.
 */
package com.obtavex.rentcarqiye.view.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.GLoginActivity;
import com.obtavex.yundilibrary.utils.event.YDEventBusManager;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;
import com.obtavex.yundilibrary.utils.mvvm.IView;
import com.obtavex.yundilibrary.utils.mvvm.base.BaseLibFragment;
import com.obtavex.yundilibrary.utils.widget.TipDialog;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment <T extends IView,R extends AbstractViewModel<T>> extends BaseLibFragment<T,R>{
    private boolean registered = false;

    @Subscribe
    public void setIsRegistYDEvent(boolean b) {
        // Only true registers. false just clears the flag, which stops onDestroy from
        // unregistering; it does not undo an earlier registration.
        this.registered = b;
        if (registered) {
            YDEventBusManager.instance.registEvent(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag means fragments that never registered make no unregister call.
        if (registered){
            YDEventBusManager.instance.unRegistEvent(this);
        }
    }

    @Override
    public void tokenVerifyFailed() {
        // 判断登录状态 是否已经登录
        if (DataCache.getInstance().getLoginState()){
            // 用户信息 清理
            DataCache.getInstance().saveLoginState(false);
            DataCache.getInstance().clearToken();
            Net.NetInstance.clearDefaultRequest();
        }
        readyGo(GLoginActivity.class);
    }

    //初始化提示dialog
    public void showTipDialog(String title,String sureText){
        // Each call builds and shows a new dialog; nothing is kept between calls.
        TipDialog dialog=new TipDialog(getActivity(),3);
        dialog.setTipText("提示");
        dialog.setTipText(title);
        dialog.setSureText(sureText);
        dialog.show();
    }
    //初始化提示dialog
    public void showTipDialog(String title,String sureText,TipDialog.Callback callbackS){
        TipDialog dialog=new TipDialog(getActivity(),3);
        dialog.setTipText("提示");
        dialog.setTipText(title);
        dialog.setSureText(sureText);
        dialog.setCallback(callbackS);
        dialog.show();
    }
    //初始化提示dialog
    public void showSelectDialog(String title,String sureText,String cancleText,TipDialog.Dialogcallback callbackS){
        TipDialog dialog=new TipDialog(context,1);
        dialog.setTipText("提示");
        dialog.setTipText(title);
        dialog.setSureText(sureText);
        dialog.setcancleText(cancleText);
        dialog.setDialogCallback(callbackS);
        dialog.show();
    }
    //重新加载数据
    public abstract void reLoadData();

}
