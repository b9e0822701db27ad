/*
 * Loads the paged list of sub-accounts for the bound activity and shows it as data, an empty state
 * or an error state. Binding a view requests the first page. setIsRefresh moves the shared page
 * counter and requests again. The response callback reads the same isRefresh flag to choose
 * between replacing the list and appending to it.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.support.annotation.NonNull;

import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.AccountManageActivity;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

import java.util.List;

public class AccountManageVM extends AbstractViewModel<AccountManageActivity> {
  private boolean isRefresh = true;
  /**
   * Page numbers are 1-based, and the value is read when request() sends its call.
   */
  private int pageIndex = 1;

  public AccountManageVM() {
  }

  /**
   * A refresh resets to page 1 and a load-more advances one page, so two load-more calls starting
   * from page 1 request page 3.
   */
  public void setIsRefresh(boolean isRefresh) {
    this.isRefresh = isRefresh;
    if (this.isRefresh) {
      pageIndex = 1;
    } else {
      pageIndex++;
    }
    request();
  }

  public void request(){
    Net.get().getSubAccountList(pageIndex).showProgress(getView()).execute(new OnYDNetEventListener() {
      @Override
      public void netRequestSuccess(YDNetEvent ydNetEvent) {
        if (getView() != null){
          List accountModelList = (List) ydNetEvent.getNetResult();
          // An empty result means "no sub-accounts" only on a refresh. On a load-more it just
          // means the end of the list.
          if (isRefresh){
            if (accountModelList != null && accountModelList.size()>0){
              getView().showDataView();
              getView().setData(accountModelList);
            }else{
              getView().showEmptyView("暂无子账户");
              getView().endRefresh();
            }
          }else{
            if (accountModelList != null && accountModelList.size()>0){
              getView().moreData(accountModelList);
            }else{
              ToastUtils.showCustomMessage("没有更多数据");
              getView().endRefresh();
            }
          }
        }
      }

      @Override public boolean netRequestFail(YDNetEvent ydNetEvent) {
        // A failed load-more rolls the counter back, so the next attempt asks for the same page
        // again instead of skipping it.
        if (!isRefresh){
          pageIndex--;
        }
        if (getView() != null){
          getView().showErrorView();
          getView().endRefresh();
        }
        return false;
      }
    });
  }

  @Override public void onBindView(@NonNull  AccountManageActivity aView) {
    super.onBindView(aView);
    request();
  }
}
