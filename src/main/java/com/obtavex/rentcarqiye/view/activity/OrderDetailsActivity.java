/*
 * Shows order details in a fragment slot and reloads them whenever the screen resumes or an
 * order-related push event arrives. loadFragment places a given fragment into fl_content, and
 * refuseData hands the reload to the view model.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.obtavex.rentcarqiye.C;
import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.viewmodel.OrderDetailsVM;
import com.obtavex.yundilibrary.utils.event.OnRegistYDEventListener;
import com.obtavex.yundilibrary.utils.event.YDEvent;
import com.obtavex.yundilibrary.utils.mvvm.IView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailsActivity extends BaseActivity<OrderDetailsActivity, OrderDetailsVM> implements OnRegistYDEventListener, IView {


    @Override
    public Class<OrderDetailsVM> getViewModelClass() {
        return OrderDetailsVM.class;
    }

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_orderdetails;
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
        setTitle(R.string.order_details_title);
    }

    public void loadFragment(Fragment fragment) {
        //把fragment添加到Activity中
        FragmentManager manager = getSupportFragmentManager();//获取FragmentManager
        FragmentTransaction transaction = manager.beginTransaction();//获取事务
        // replace removes any fragment already in fl_content, so repeated loads keep just one.
        transaction.replace(R.id.fl_content, fragment);//调用事务的替换操作
        // commit applies the change later on the main thread. Calling it after the activity state
        // is saved makes FragmentManager throw.
        transaction.commit();//提交事务
    }

    public void refuseData(){
        getViewModel().refuseData();
    }
    /**
     * EventBus delivers this on the main thread. Only tenant order pay and tenant order events
     * trigger a reload, and all other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onYDEventMain(YDEvent event) {
        // Without braces, only the following refuseData call depends on this test.
        if (event.whatEquals(C.PUSH_TYPE.TENANT_ORDER_PAY) || event.whatEquals(C.PUSH_TYPE.TENANT_ORDER))
        refuseData();
    }

    @Override
    public void onYDEventAsync(YDEvent event) {

    }

    @Override
    public void onYDEventBackgound(YDEvent event) {

    }

    @Override
    public void onYDEventPosting(YDEvent event) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, including the first start.
        refuseData();
    }

}
