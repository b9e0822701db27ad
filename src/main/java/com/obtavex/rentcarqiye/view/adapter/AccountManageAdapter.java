/*
 * Fills each child-account row of item_child_account_manage from a ChildAccountEntity: name,
 * position, mobile and a state label.
 */
package com.obtavex.rentcarqiye.view.adapter;

import android.content.Context;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.ChildAccountEntity;
import com.obtavex.yundilibrary.utils.adapter.core.AdapterViewAdapter;
import com.obtavex.yundilibrary.utils.adapter.core.ViewHolderHelper;

public class AccountManageAdapter extends AdapterViewAdapter<ChildAccountEntity> {
  public AccountManageAdapter(Context context) {
    super(context, R.layout.item_child_account_manage);
  }

  @Override protected void fillData(ViewHolderHelper helper, int lastIndex, ChildAccountEntity accountEntity) {
      helper.setText(R.id.tv_name,accountEntity.getName());
      helper.setText(R.id.tv_jobs,accountEntity.getPosition());
      helper.setText(R.id.tv_phone,accountEntity.getMobile()+"");
      // State 0 shows 取消关联, and every other value shows 关联.
      helper.setText(R.id.tv_status,accountEntity.getState()==0?"取消关联":"关联");
      // The number column shows lastIndex + 1, so 0 displays as 1.
      helper.setText(R.id.tv_number,(lastIndex+1)+"");
  }

  @Override protected void setItemChildListener(ViewHolderHelper helper) {

  }
}
