/*
 * Loads paged charge records for the bound activity and decides whether each reply replaces the
 * list or adds to it. onBindView asks for page 1 with empty dates. getData remembers the page and
 * date range so that setRefresh can reload page 1, or fetch the next page, with the same range.
 * The refreshing flag tells both reply handlers which branch to take, so it must match the latest
 * request.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.support.annotation.NonNull;

import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.GPrepaidMoneyRecordsActivity;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.NetRequest;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

import java.util.List;

public class GPrepaidMoneyRecordsVM extends AbstractViewModel<GPrepaidMoneyRecordsActivity> implements OnYDNetEventListener {
    private NetRequest chargeRecordRequest;

    private boolean refreshing = true;

    private int pageNum = 1;


    private String startDate;
    private String endDate;

    @Override
    public void onBindView(@NonNull GPrepaidMoneyRecordsActivity v) {
        super.onBindView(v);
        if (getView() != null) {
            getData(pageNum, "", "");
        }
    }

    public void getData(int pageNum, String startDate, String endDate) {
        this.pageNum = pageNum;
        // Page 1 always counts as a refresh, and this overrides what setRefresh stored: from page
        // 1, setRefresh(false) asks for page 2 and leaves refreshing false.
        this.refreshing = pageNum == 1;
        this.startDate = startDate;
        this.endDate = endDate;
        // The handle is kept so that netRequestSuccess can ignore events from other requests.
        chargeRecordRequest = Net.get().getChargeRecord(pageNum, startDate, endDate).showProgress(getView()).execute(this);
    }

    public void setRefresh(boolean flag) {
        this.refreshing = flag;
        if (refreshing) {
            pageNum = 1;
            getData(pageNum, startDate, endDate);
        } else {
            // Loading more moves the stored page forward; netRequestFail steps it back so that a
            // retry asks for the same page.
            pageNum++;
            getData(pageNum, startDate, endDate);
        }
    }

    @Override
    public void netRequestSuccess(YDNetEvent event) {
        if (event.whatEqual(chargeRecordRequest)) {
            if (getView() == null) return;
            // A null or empty list on a refresh shows the empty view. On a load-more it only shows
            // a toast and ends the refresh indicator.
            List chargeRecordBeans = (List) event.getNetResult();
            if (refreshing) {
                if (chargeRecordBeans != null && chargeRecordBeans.size() > 0) {
                    getView().showDataView();
                    getView().setData(chargeRecordBeans);
                } else {
                    getView().showEmptyView("暂无充值记录");
                    getView().endRefresh();
                }
                return;
            } else {
                if (chargeRecordBeans != null && chargeRecordBeans.size() > 0) {
                    getView().moreData(chargeRecordBeans);
                } else {
                    ToastUtils.showCustomMessage("已没有更多数据");
                    getView().endRefresh();
                }
                return;
            }
        }
    }

    @Override
    public boolean netRequestFail(YDNetEvent event) {
        if (getView() != null) {
            if (refreshing) {
                getView().showEmptyView();
            } else {
                pageNum--;
                getView().endRefresh();
            }
        }
        return false;
    }
}
