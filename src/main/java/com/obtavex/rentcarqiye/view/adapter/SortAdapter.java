/*
 * Lists String options, each with a fixed icon and a label. The row whose position equals the
 * selected index is highlighted, and row taps are forwarded to a listener.
 */
package com.obtavex.rentcarqiye.view.adapter;

import android.content.Context;
import android.view.View;

import com.obtavex.rentcarqiye.R;
import com.obtavex.yundilibrary.utils.adapter.core.AdapterViewAdapter;
import com.obtavex.yundilibrary.utils.adapter.core.ViewHolderHelper;

import java.util.List;

public class SortAdapter extends AdapterViewAdapter<String> {

    public SortAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public SortAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Starts at 0, so the first row is highlighted until setSelected is called. setSelected only
     * stores the value, and rows change colour on their next bind.
     */
    private int selected;

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    protected void fillData(ViewHolderHelper helper, final int position, String model) {
        helper.setImageResource(R.id.iv_sort, R.mipmap.ic_launcher);
        helper.setText(R.id.tv_sort, model);
        if (helper.getPosition() == selected) {
            helper.setTextColorRes(R.id.tv_sort, R.color.c15_2);
        } else {
            helper.setTextColorRes(R.id.tv_sort, R.color.c5);
        }

        // A new listener is attached on each bind, so the captured position matches the row's
        // current data. itemClickListener must be set before any tap, since it is called without a
        // null check.
        helper.getView(R.id.ll_rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
