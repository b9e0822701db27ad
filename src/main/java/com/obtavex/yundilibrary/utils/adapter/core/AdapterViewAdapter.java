/*
 * Generic list adapter that inflates one layout per row and pairs each row view with a
 * ViewHolderHelper stored in its tag. getView creates the helper on first inflation and lets the
 * subclass register clickable children once. On reuse it only rebinds the parent, listener and
 * position before fillData draws the row. The constructor and setDatas copy the list they are
 * given, while addMoreDatas and clear change the adapter's own list in place and notify the view.
 */
package com.obtavex.yundilibrary.utils.adapter.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list of M with one row layout. Subclasses fill a row in fillData and register
 * clickable children in setItemChildListener (called once per new row).
 */
public abstract class AdapterViewAdapter<M> extends BaseAdapter {

    protected Context mContext;
    protected int mItemLayoutId;
    protected List<M> mDatas;
    protected OnItemChildClickListener mOnItemChildClickListener;

    public AdapterViewAdapter(Context context, int itemLayoutId) {
        this.mContext = context;
        this.mItemLayoutId = itemLayoutId;
        this.mDatas = new ArrayList<>();
    }

    public AdapterViewAdapter(Context context, int itemLayoutId, List<M> datas) {
        this(context, itemLayoutId);
        if (datas != null) {
            // Copied so that later changes to the caller's list do not reach the adapter unseen.
            this.mDatas = new ArrayList<>(datas);
        }
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public M getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderHelper helper;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
            helper = new ViewHolderHelper(parent, convertView);
            convertView.setTag(helper);
            helper.setOnItemChildClickListener(mOnItemChildClickListener);
            // Runs only for a fresh row, so children are registered once and a reused row keeps
            // them.
            setItemChildListener(helper);
        } else {
            helper = (ViewHolderHelper) convertView.getTag();
            // A recycled view can come back under a different parent or after the listener
            // changed, so both are refreshed on every bind.
            helper.setAdapterView(parent);
            helper.setOnItemChildClickListener(mOnItemChildClickListener);
        }
        // Set before fillData so both clicks and the subclass see the row's current index.
        helper.setPosition(position);
        fillData(helper, position, getItem(position));
        return convertView;
    }

    /** Registers the row's clickable children, e.g. helper.setItemChildClickListener(id). */
    protected void setItemChildListener(ViewHolderHelper helper) {
    }

    protected abstract void fillData(ViewHolderHelper helper, int position, M model);

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    public List<M> getDatas() {
        // Returns the adapter's own list. Changes made through it show only after
        // notifyDataSetChanged.
        return mDatas;
    }

    /** Replaces the rows with a copy of datas (no rows when null). */
    public void setDatas(List<M> datas) {
        this.mDatas = datas == null ? new ArrayList<M>() : new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    /** Appends rows after the current ones. */
    public void addMoreDatas(List<M> datas) {
        if (datas != null) {
            // A null list is ignored, and no notification is sent.
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
