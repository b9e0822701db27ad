/*
 * Submits a sub-account form, and on success closes the form with a result intent that marks the
 * account list for refresh.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.content.Intent;

import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.AccountManageActivity;
import com.obtavex.rentcarqiye.view.activity.AddChildAccountActivity;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

public class AddChildAccountVM extends AbstractViewModel<AddChildAccountActivity> {

  public AddChildAccountVM() {
  }

  /**
   * actionType is passed straight through to addSubAccount. The result code set is
   * REQUEST_ADD_ACCOUNT, so the receiver must check that value. On failure the activity stays
   * open.
   */
  public void request(String name, String department, String position, String mobile, String money, String enterpriseUserId, int actionType){
    Net.get().addSubAccount(name, department, position, mobile, money, enterpriseUserId, actionType).showProgress(getView()).execute(new OnYDNetEventListener() {
      @Override public void netRequestSuccess(YDNetEvent ydNetEvent) {
        if (getView() != null){
          Intent intent = new Intent(getView(), AccountManageActivity.class);
          intent.putExtra(AccountManageActivity.REFRESH, true);
          getView().setResult(AccountManageActivity.REQUEST_ADD_ACCOUNT, intent);
          getView().finish();
        }
      }

      @Override public boolean netRequestFail(YDNetEvent ydNetEvent) {
        return false;
      }
    });
  }
}
