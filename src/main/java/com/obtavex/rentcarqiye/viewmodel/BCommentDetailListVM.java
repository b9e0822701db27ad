/*
 * Loads a car's replies page by page and pushes them to the bound activity. Binding starts the
 * first load with cursor 0, and later loads pass a positive cursor. getData keeps each request
 * object in refreshRequest or loadMoreRequest, so netRequestSuccess can tell which answer came
 * back by matching the event against each one. A refresh answer replaces commentInfos and a
 * load-more answer appends to it; both set haveMore by whether the page was full. Car and owner
 * ids come from the setters when userType is 1, and otherwise from DataCache.tagetCarBean.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.support.annotation.NonNull;

import com.obtavex.rentcarqiye.C;
import com.obtavex.rentcarqiye.bean.BCarUserConmmentInfo;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.BCommentDetailListActivity;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.NetRequest;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

import java.util.ArrayList;
import java.util.List;

public class BCommentDetailListVM extends AbstractViewModel<BCommentDetailListActivity> implements OnYDNetEventListener {
    public List<BCarUserConmmentInfo> commentInfos = new ArrayList<>();
    private NetRequest refreshRequest;//下拉刷新
    private NetRequest loadMoreRequest;//加载更多
    /**
     * True while the last non-empty page held at least NET_LIST_LIMIT items; a refresh that
     * returns nothing leaves it unchanged.
     */
    public boolean haveMore = true;
    private int userType;//用户登录类型
    private String carId;//车id
    private String carUserId;//车主id
    /**
     * Cursor stored by getData and sent with the request; 0 selects the refresh path and clears
     * the list on answer.
     */
    public long mCarOrderId = 0;//回复id，分页用

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setCarId(String carId){
        this.carId = carId;
    }

    public void setCarUserId(String carUserId){
        this.carUserId = carUserId;
    }

    @Override
    public void onBindView(@NonNull BCommentDetailListActivity view) {
        super.onBindView(view);
        // The setters must already have run, because the first load starts here. For userType 1 it
        // parses carUserId and carId with Long.parseLong, which throws on null or non-numeric
        // text.
        getData(0);
    }

    public void getData(long mCarOrderId) {
        this.mCarOrderId = mCarOrderId;
        // userType 1 reads ids from the setters; any other value reads them from the cached target
        // car.
        if (userType ==1 ){
            // A positive cursor means load more; 0 or a negative value means refresh.
            if (mCarOrderId > 0) {
                this.loadMoreRequest = Net.get().getReplyByUserCar(Long.parseLong(carUserId),Long.parseLong(carId),this.mCarOrderId,C.Constance.NET_LIST_LIMIT)
                        .showProgress(getView()).execute(this);
            } else {
                this.refreshRequest = Net.get().getReplyByUserCar(Long.parseLong(carUserId),Long.parseLong(carId),this.mCarOrderId,C.Constance.NET_LIST_LIMIT).
                        showProgress(getView()).execute(this);
            }
        }else{
            if (mCarOrderId > 0) {
                this.loadMoreRequest = Net.get().getReplyByUserCar(DataCache.tagetCarBean.getUserId(), DataCache.tagetCarBean.getCarId(), this.mCarOrderId, C.Constance.NET_LIST_LIMIT)
                        .showProgress(getView()).execute(this);
            } else {
                this.refreshRequest = Net.get().getReplyByUserCar(DataCache.tagetCarBean.getUserId(), DataCache.tagetCarBean.getCarId(), this.mCarOrderId, C.Constance.NET_LIST_LIMIT).
                        showProgress(getView()).execute(this);
            }
        }
    }

    @Override
    public void netRequestSuccess(YDNetEvent event) {
        if (event.whatEqual(this.refreshRequest)) {
            // A refresh drops everything held before, so an empty answer gives the view an empty
            // list and the empty view.
            this.commentInfos = new ArrayList<>();
            List<BCarUserConmmentInfo> infos = (List<BCarUserConmmentInfo>) event.getNetResult();
            if (infos != null && infos.size() > 0) {
                commentInfos.addAll(infos);
                // A full page means more may follow. If the limit were 10, an answer of 10 items
                // keeps haveMore true and 7 items sets it false.
                if (infos.size() >= C.Constance.NET_LIST_LIMIT) {
                    haveMore = true;
                } else {
                    haveMore = false;
                }
            }
            getView().setData(commentInfos);
            if (commentInfos.size() > 0) {
                getView().showDataView();
            } else {
                getView().showEmptyView();
            }
            getView().mRefreshLayout.endRefreshing();
        } else if (event.whatEqual(this.loadMoreRequest)) {
            List<BCarUserConmmentInfo> infos = (List<BCarUserConmmentInfo>) event.getNetResult();
            if (infos != null && infos.size() > 0) {
                if (infos.size() >= C.Constance.NET_LIST_LIMIT) {
                    haveMore = true;
                } else {
                    haveMore = false;
                }
                if (commentInfos.size() > 0) {
                    BCarUserConmmentInfo lastInfo = commentInfos.get(commentInfos.size() - 1);
                    BCarUserConmmentInfo infoNew = infos.get(0);
                    // A page is appended only when compareTo of its first reply id against the
                    // last held id returns 1. With last held 40, a page starting at 41 is
                    // appended, while one starting again at 40 is dropped.
                    if (infoNew.getCarReplyId().compareTo(lastInfo.getCarReplyId()) == 1) {
                        commentInfos.addAll(infos);
                    }
                } else {
                    commentInfos.addAll(infos);
                }
            }
            getView().setData(commentInfos);
            getView().showDataView();
            getView().mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public boolean netRequestFail(YDNetEvent event) {
        return false;
    }
}
