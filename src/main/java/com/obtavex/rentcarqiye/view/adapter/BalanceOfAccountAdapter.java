/*
 * Fills each cost-record row with its update time and its total amount, shown as a charge.
 */
package com.obtavex.rentcarqiye.view.adapter;

import android.content.Context;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CostRecords;
import com.obtavex.yundilibrary.utils.adapter.core.AdapterViewAdapter;
import com.obtavex.yundilibrary.utils.adapter.core.ViewHolderHelper;

public class BalanceOfAccountAdapter extends AdapterViewAdapter<CostRecords> {
  public BalanceOfAccountAdapter(Context context) {
    super(context, R.layout.item_balance_of_account);
  }

  @Override protected void fillData(ViewHolderHelper helper, int lastIndex, CostRecords costRecords) {
     helper.setText(R.id.tv_time,costRecords.getUpdateTime());
     // Formats the amount with a minus sign, the yuan sign and the unit, so a total of 12.5 shows
     // as -￥12.5元.
     helper.setText(R.id.tv_money,"-￥"+costRecords.getTotalMoney()+"元");
  }

  @Override protected void setItemChildListener(ViewHolderHelper helper) {

  }
}
