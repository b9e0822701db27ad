/*
 * Shows a list of orders whose type comes from the ORDER_LIST_STATUS argument. Pull-to-refresh and
 * load-more both call OrderListVM.loadListData, after setting the view model's refresh flag to
 * true or false. The view model answers through refreshData, moreData, listViewAddFoot and
 * endLoading, which update the adapter, the footer and the refresh layout. The list reloads on
 * every resume, on retry, and on order or payment events. Tapping a row stores that order in
 * DataCache and opens OrderDetailsActivity.
 */
package com.obtavex.rentcarqiye.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.obtavex.rentcarqiye.C;
import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.OrderInfo;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.view.activity.OrderDetailsActivity;
import com.obtavex.rentcarqiye.view.adapter.OrderAdapter;
import com.obtavex.rentcarqiye.view.fragment.base.BaseFragment;
import com.obtavex.rentcarqiye.viewmodel.OrderListVM;
import com.obtavex.yundilibrary.utils.adapter.core.OnItemChildClickListener;
import com.obtavex.yundilibrary.utils.event.OnRegistYDEventListener;
import com.obtavex.yundilibrary.utils.event.YDEvent;
import com.obtavex.yundilibrary.utils.refreshlayout.YDRefreshHolderUtil;
import com.obtavex.yundilibrary.utils.refreshlayout.YDRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseFragment<OrderListFragment, OrderListVM> implements OnRegistYDEventListener{

    @Bind(R.id.rl_refresh)
    YDRefreshLayout mRefreshLayout;
    @Bind(R.id.lv_listview)
    ListView mListview;

    // 适配器
    private OrderAdapter adapter;
    // 加载更多
    private View footView;


    @Override
    protected int tellMeLayout() {
        return R.layout.fragment_orderlist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new OrderAdapter(context);
        // Registering lets onYDEventMain receive order events, and BaseFragment unregisters in
        // onDestroy. The next step needs an arguments bundle; a missing status key reads as 0.
        setIsRegistYDEvent(true);
        // 加载更多视图布局
        footView = View.inflate(context, R.layout.listview_common_foot, null);
        // 加载数据的时候 进入的订单类型
        getViewModel().setOrderListStatus(getArguments().getInt("ORDER_LIST_STATUS"));
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
            }
        });
        // 点击列表条目事件
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Once the load-more footer is added, it takes the position equal to the adapter
                // count. For example, with 10 orders the footer is row 10, and a tap on it opens
                // nothing.
                if (position >= 0 && position < adapter.getCount()) {
                    // The chosen order is passed through the DataCache singleton rather than the
                    // intent, so it is set before readyGo.
                    DataCache.getInstance().mOrderInfo = (OrderInfo) adapter.getItem(position);
                    // 跳转订单详情
                    readyGo(OrderDetailsActivity.class);
                }
            }
        });

        mListview.setAdapter(adapter);
        mRefreshLayout.setRefreshViewHolder(YDRefreshHolderUtil.getHolder(getActivity()));
        mRefreshLayout.setDelegate(new YDRefreshLayout.RefreshLayoutDelegate() {
            @Override
            public void onRefreshLayoutBeginRefreshing(YDRefreshLayout refreshLayout) {
                // Pull-down sets the refresh flag to true and load-more sets it to false; both
                // share the same loadListData call.
                getViewModel().setIsRefresh(true);
                getViewModel().loadListData();
            }

            @Override
            public boolean onRefreshLayoutBeginLoadingMore(YDRefreshLayout refreshLayout) {
                getViewModel().setIsRefresh(false);
                getViewModel().loadListData();
                return false;
            }
        });
    }
    /**
     * viewmodel 中调用刷新回调
     * @param data
     */

    public void refreshData(List<OrderInfo> data) {
        // Replaces the whole list and closes the pull-down indicator. It then drops the footer, so
        // the footer shows again only after listViewAddFoot.
        adapter.setDatas(data);
        mRefreshLayout.endRefreshing();
        if (mListview.getFooterViewsCount() > 0){
            mListview.removeFooterView(footView);
        }
    }

    /**
     * viewmodel 中调用加载更多回调
     * @param data
     */

    public void moreData(List<OrderInfo> data) {
        // Appends a page to the current items and closes only the load-more indicator, leaving the
        // footer as it is.
        adapter.addMoreDatas(data);
        mRefreshLayout.endLoadingMore();
    }

    /**
     * 到底加载更多显示
     */
    public void listViewAddFoot(){
        // 只在 到底加载更多的时候调用
        if (mListview.getFooterViewsCount() > 0) {
            // Removing before re-adding keeps footView in the footer list only once, always at the
            // end.
            mListview.removeFooterView(footView);
            mListview.addFooterView(footView);
        } else {
            mListview.addFooterView(footView);
        }
    }



    public void setDataView() {
        setDataView(mListview);
    }

    /**
     * 加载状态改变
     * @param isNetError true 刷新界面 false 加载更多失败
     */
    public void endLoading(boolean isNetError) {
        // 如果是刷新失败
        if (isNetError){
            // true closes the pull-down indicator and false closes the load-more one, so the
            // caller must pass the kind of load it started.
            mRefreshLayout.endRefreshing();
        } else {
            mRefreshLayout.endLoadingMore();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page, including the first show and a return from
        // another screen.
        getViewModel().setIsRefresh(true);
        getViewModel().loadListData();
    }

    @Override
    protected View getStatusTargetView() {
        return mListview;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Nullable
    @Override
    public Class<OrderListVM> getViewModelClass() {
        return OrderListVM.class;
    }

    @Override
    protected void onRetryListener() {
        super.onRetryListener();
        // Retry does the same full reload as a pull-down.
        getViewModel().setIsRefresh(true);
        getViewModel().loadListData();
    }

    @Override
    public void reLoadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onYDEventMain(YDEvent ydEvent) {
        // 收到相关订单事件后 刷新一下列表
        if(ydEvent.whatEquals(C.PUSH_TYPE.TENANT_ORDER_PAY) || ydEvent.whatEquals(C.PUSH_TYPE.TENANT_ORDER)){
            // Only order payment and order pushes reload the list, and other event types are
            // ignored. MAIN thread mode starts the reload on the UI thread.
            getViewModel().setIsRefresh(true);
            getViewModel().loadListData();
        }
    }

    @Override
    public void onYDEventAsync(YDEvent ydEvent) {

    }

    @Override
    public void onYDEventBackgound(YDEvent ydEvent) {

    }

    @Override
    public void onYDEventPosting(YDEvent ydEvent) {

    }
}
