/*
 * Loads one tab of the order list page by page and hands the results to the fragment, acting as
 * its own network listener. isRefresh chooses between reloading from page 1 and loading more, and
 * page holds the next page to ask for. request keeps the latest call so that replies to other
 * requests are ignored. The status set through setOrderListStatus must be in place before binding,
 * since binding starts the first load.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.support.annotation.NonNull;

import com.obtavex.rentcarqiye.bean.OrderInfo;
import com.obtavex.rentcarqiye.bean.OrderListBean;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.fragment.OrderListFragment;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.NetRequest;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

import java.util.List;

/**
 * 汽车租赁 - 我的 订单标题头ViewPager中具体的分页数据Fragment - ViewModel层
 */
public class OrderListVM extends AbstractViewModel<OrderListFragment> implements OnYDNetEventListener {

    /**
     * 是否滑动刷新
     */
    private boolean isRefresh = true;

    /**
     * 订单状态：2带支付列表，3待派车列表，4行程中，5已完成,10已取消
     */
    private int orderListStatus;

    /**
     * 页数，从1开始
     */
    private int page = 1;

    /**
     * whatEqual compares incoming events with this handle. Each loadListData call overwrites it,
     * so only the reply to the newest request is handled.
     */
    private NetRequest request;

    @Override
    public void onBindView(@NonNull OrderListFragment orderListFragment) {
        super.onBindView(orderListFragment);
        if (getView() != null) {
            loadListData();
        }
    }

    public int getOrderListStatus() {
        return orderListStatus;
    }

    public void setOrderListStatus(int orderListStatus) {
        this.orderListStatus = orderListStatus;
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    /**
     * setIsRefresh must be called first to choose the mode. A refresh resets page to 1, while load
     * more sends the page value left by the last success.
     */
    public void loadListData() {
        if (isRefresh) {
            //如果是刷新，则page为1
            page = 1;
            request = Net.get().queryCarOrderList(orderListStatus, page).showProgress(getView()).execute(this);
        } else {
            //加载更多，请求当前页数
            request = Net.get().queryCarOrderList(orderListStatus, page).showProgress(getView()).execute(this);
        }
    }

    /**
     * 请求成功
     */
    @Override
    public void netRequestSuccess(YDNetEvent ydNetEvent) {
        //如果是现在界面请求
        if (ydNetEvent.whatEqual(request)) {
            // The list bean is cached before its contents are checked, so even an empty page
            // replaces the cached bean.
            OrderListBean orderListBean = (OrderListBean) ydNetEvent.getNetResult();
            //存入缓存中
            DataCache.getInstance().mOrderListBean = orderListBean;
            List<OrderInfo> orders = orderListBean.getCarOrderVoList();
            //无数据或界面已不存在
            if (orders == null || orders.size() == 0 || getView() == null) {
                //第一次请求无数据
                if (page == 1) {
                    //页面显示无数据
                    if (null != getView()) {
                        // On an empty first page, the empty view is shown and loading ends; an
                        // empty later page skips both and only gets the footer below.
                        getView().showEmptyView();
                        getView().endLoading(isRefresh);
                    }
                }
                if (null != getView()) {
                    // The footer is added for every empty or unbound result, and page is left
                    // unchanged.
                    getView().listViewAddFoot();
                }
                return;
            }
            //如果是刷新
            if (isRefresh) {
                // After a refresh, page 1 has been shown, so the next load-more asks for page 2.
                // For example, a refresh followed by two load-mores requests pages 2 and 3 and
                // leaves page at 4.
                page = 2;
                getView().setDataView();
                getView().refreshData(orders);
            } else {
                page++;
                //更新
                getView().moreData(orders);
            }
        }
    }

    /**
     * 请求失败
     */
    @Override
    public boolean netRequestFail(YDNetEvent ydNetEvent) {
        //如果是现在界面请求
        if (ydNetEvent.whatEqual(request)) {
            if (null != getView()) {
                // A failure of the current request shows the error view and ends the loading state
                // for the mode that was used.
                getView().showErrorView();// 错误
                getView().endLoading(isRefresh);
            }
        }
        return false;
    }
}
