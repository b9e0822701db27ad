/*
 * Shows the account balance and a paged list of cost records. Binding sends one balance request
 * and asks for the first record page. setIsRefresh then either restarts at page 1 or advances
 * pageIndex. The shared isRefreshing flag tells each record answer whether to replace the list or
 * append to it. A failed load-more steps pageIndex back, so the next attempt asks for the same
 * page.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.support.annotation.NonNull;

import com.obtavex.rentcarqiye.bean.BalanceOfAccount;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.BalanceOfAccountActivity;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

import java.util.List;

/**
 * 账户余额
 */

public class BalanceOfAccountVM extends AbstractViewModel<BalanceOfAccountActivity> {
    /**
     * The record callbacks read this when the answer arrives, so it reflects the latest
     * setIsRefresh call, not necessarily the one that sent the request.
     */
    private boolean isRefreshing = true;
    /**
     * 1-based page number; a refresh resets it to 1.
     */
    private int pageIndex = 1;
    private String startTime;
    private String endTime;

    /**
     * 网络请求
     */
    public void request() {
        Net.get().getBalance().showProgress(getView()).execute(new OnYDNetEventListener() {
            @Override
            public void netRequestSuccess(YDNetEvent event) {
                if (getView() != null) {
                    BalanceOfAccount account = (BalanceOfAccount) event.getNetResult();
                    // A null balance leaves the view as it is.
                    if (account != null) {

                        getView().refreshView(account);
                    }

                }

            }

            @Override
            public boolean netRequestFail(YDNetEvent event) {
                if (getView() != null) {
                    getView().showErrorView();
                }
                return false;
            }
        });
    }

    @Override
    public void onBindView(@NonNull BalanceOfAccountActivity view) {
        super.onBindView(view);
        request();
        getData(pageIndex,"","");
    }

    /**
     * 刷新 加载更多
     */
    public void setIsRefresh(boolean isRefresh) {
        this.isRefreshing = isRefresh;
        if (isRefreshing) {
            pageIndex=1;
            getData(pageIndex ,"","");
        }else{
            // Moving from page 3 to page 4 here; if that request fails, netRequestFail drops it
            // back to 3.
            pageIndex++;
            getData(pageIndex ,"","");
        }

    }

    /**
     * 获取消费记录
     */
    public void getData(int index, String startTime, String endTime) {
        // No progress indicator here, unlike the balance request. Every call in this class passes
        // empty strings for both dates.
        Net.get().getCostRecord(index, startTime, endTime).execute(new OnYDNetEventListener() {
            @Override
            public void netRequestSuccess(YDNetEvent event) {
                List bills = (List) event.getNetResult();
                if (isRefreshing) {
                    // A non-empty first page replaces the list via setData; an empty one shows the
                    // empty view with its own message and ends the refresh.
                    if (bills != null && bills.size() > 0) {
                        if (getView() != null) {
                            getView().showDataView();
                            getView().setData(bills);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showEmptyView("暂无交易记录");
                            getView().endRefresh();
                        }

                    }
                } else {
                    // An empty load-more page shows a no-more-data toast and stops the loading
                    // indicator.
                    if (bills != null && bills.size() > 0) {
                        if (getView() != null) {
                            getView().moreData(bills);
                        }
                    } else {
                        ToastUtils.showCustomMessage("没有更多数据");
                        if (getView() != null) {
                            getView().endRefresh();
                        }
                    }
                }
            }

            @Override
            public boolean netRequestFail(YDNetEvent event) {
                // Only a load-more advanced pageIndex, so only a failed load-more rolls it back.
                if (!isRefreshing) {
                    pageIndex--;
                }
                if (getView() != null) {
                    getView().endRefresh();
                    getView().showEmptyView();
                }

                return false;
            }
        });
    }
}
