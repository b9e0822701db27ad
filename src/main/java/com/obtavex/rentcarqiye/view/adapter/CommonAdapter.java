/*
 * Adapts the library's AdapterViewAdapter to a convert callback. The constructor reorders its
 * arguments so callers pass the data before the layout id.
 */
package com.obtavex.rentcarqiye.view.adapter;

import android.content.Context;

import com.obtavex.yundilibrary.utils.adapter.core.AdapterViewAdapter;
import com.obtavex.yundilibrary.utils.adapter.core.ViewHolderHelper;

import java.util.List;

/**
 * A list adapter over one row layout: subclasses fill a row in convert(holder, item).
 */
public abstract class CommonAdapter<T> extends AdapterViewAdapter<T> {

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        super(context, layoutId, datas);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, T model) {
        // Each row's helper is wrapped in a fresh ViewHolder. The position is not passed on, so
        // convert sees only the item.
        convert(new ViewHolder(helper), model);
    }

    public abstract void convert(ViewHolder holder, T t);
}
