/*
 * Builds the three order-list tabs of the order page and gives them to the fragment's ViewPager.
 * Each tab is a new OrderListFragment whose arguments carry its order status under
 * ORDER_LIST_STATUS: 3 for the first tab, 4 for the second and 5 for the third.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.obtavex.rentcarqiye.view.fragment.OrderFragment;
import com.obtavex.rentcarqiye.view.fragment.OrderListFragment;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 汽车租赁 - 我的 订单标题头ViewPager - ViewModel层
 */
public class OrderVM extends AbstractViewModel<OrderFragment> {

    /**
     * initFragments fills this anew on each bind.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * View层和ViewModel层绑定
     */
    @Override
    public void onBindView(@NonNull OrderFragment orderFragment) {
        super.onBindView(orderFragment);
        if (getView() != null) {
            initFragments();
        }
    }


    /**
     * 初始化Fragments
     */
    private void initFragments() {
        // Clearing first keeps a rebind from appending a second set, which would leave six pages.
        fragments.clear();
        for (int i = 0; i < 3; i++) {
            OrderListFragment orderListFragment = new OrderListFragment();
            if (i == 0) {
                //订单状态3
                Bundle bundle = new Bundle();
                bundle.putInt("ORDER_LIST_STATUS", 3);
                orderListFragment.setArguments(bundle);
            } else if (i == 1) {
                //订单状态4
                Bundle bundle = new Bundle();
                bundle.putInt("ORDER_LIST_STATUS", 4);
                orderListFragment.setArguments(bundle);
            } else if (i == 2) {
                //订单状态5
                Bundle bundle = new Bundle();
                bundle.putInt("ORDER_LIST_STATUS", 5);
                orderListFragment.setArguments(bundle);
            }
            fragments.add(orderListFragment);
        }
        // The list is passed in tab order, so index 0 carries status 3.
        getView().loadViewPagerFragment(fragments);
    }
}
