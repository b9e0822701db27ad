/*
 * Binds recharge record rows: type, time, formatted amount and a coloured state label. The
 * ExpandableListAdapter methods return fixed results: zero counts and ids, null groups, children
 * and views, and false for selectability. In that role the adapter reports no groups, and the
 * expand and collapse callbacks do nothing.
 */
package com.obtavex.rentcarqiye.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.PrepaidMoneyRecordsBean;
import com.obtavex.rentcarqiye.utils.Tools;
import com.obtavex.yundilibrary.utils.adapter.core.AdapterViewAdapter;
import com.obtavex.yundilibrary.utils.adapter.core.ViewHolderHelper;

public class PrepaidMoneyRecordsAdapter extends AdapterViewAdapter<PrepaidMoneyRecordsBean> implements ExpandableListAdapter {

    public PrepaidMoneyRecordsAdapter(Context context) {
        super(context, R.layout.item_g_prepaidmoneyrecords);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, PrepaidMoneyRecordsBean model) {
        // Appending "" turns each value into a string, and turns a null into the text "null".
        helper.setText(R.id.tv_title, model.getRechargeType() + "");
        helper.setText(R.id.tv_time, model.getRechargeTime() + "");
        // The amount string is parsed with Double.valueOf, so it must be numeric. For example,
        // "100" gives 100.0 before Tools.getBigStr formats it, while a non-numeric value throws.
        helper.setText(R.id.tv_money, "￥" + Tools.getBigStr(Double.valueOf(model.getRechargeAmount())));
        // A state equal to this literal is coloured c18, and any other state c5. equals is called
        // on getState(), so the state must not be null.
        if(model.getState().equals("失败")) {
            helper.setTextColor(R.id.prepaid_state, R.color.c18);
        } else {
            helper.setTextColor(R.id.prepaid_state, R.color.c5);
        }
        helper.setText(R.id.prepaid_state, model.getState() + "");
    }

    @Override
    protected void setItemChildListener(ViewHolderHelper helper) {

    }

    /**
     * With zero groups, an expandable list never calls the group or child view methods below.
     */
    @Override
    public int getGroupCount() {
        return 0;
    }

    @Override
    public int getChildrenCount(int i) {
        return 0;
    }

    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    @Override
    public void onGroupExpanded(int i) {

    }

    @Override
    public void onGroupCollapsed(int i) {

    }

    @Override
    public long getCombinedChildId(long l, long l1) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long l) {
        return 0;
    }
}
