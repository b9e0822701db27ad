/*
 * Shows each CarLevelBean's paramValue field in the label of item_multiple_label, the layout
 * CarConfigAdapter also uses. No child click listeners are set.
 */
package com.obtavex.rentcarqiye.view.adapter;

import android.content.Context;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CarLevelBean;
import com.obtavex.yundilibrary.utils.adapter.core.AdapterViewAdapter;
import com.obtavex.yundilibrary.utils.adapter.core.ViewHolderHelper;

public class CarTypeAdapter extends AdapterViewAdapter<CarLevelBean> {
  public CarTypeAdapter(Context context) {
    super(context, R.layout.item_multiple_label);
  }

  @Override protected void fillData(ViewHolderHelper helper, int lastIndex, CarLevelBean levelBean) {
     helper.setText(R.id.label_name,levelBean.paramValue);
  }

  @Override protected void setItemChildListener(ViewHolderHelper helper) {

  }
}
