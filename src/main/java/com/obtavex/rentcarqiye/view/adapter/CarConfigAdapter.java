/*
 * Shows each LinerBean's text in the label of item_multiple_label, the same row layout
 * CarTypeAdapter uses. Rows get no child click listeners.
 */
package com.obtavex.rentcarqiye.view.adapter;

import android.content.Context;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.LinerBean;
import com.obtavex.yundilibrary.utils.adapter.core.AdapterViewAdapter;
import com.obtavex.yundilibrary.utils.adapter.core.ViewHolderHelper;

public class CarConfigAdapter extends AdapterViewAdapter<LinerBean> {
  public CarConfigAdapter(Context context) {
    super(context, R.layout.item_multiple_label);
  }

  @Override protected void fillData(ViewHolderHelper helper, int lastIndex, LinerBean params) {
     helper.setText(R.id.label_name,params.getText());
  }

  @Override protected void setItemChildListener(ViewHolderHelper helper) {

  }
}
