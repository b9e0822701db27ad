/*
 * Per-row helper that AdapterViewAdapter keeps in a row view's tag. Child lookups go through a
 * SparseArray cache so findViewById runs once per found id, and the typed setters build on
 * getView. The helper is the click listener for registered children. It forwards each click with
 * the parent and position the adapter last set, so a recycled row reports its current position.
 */
package com.obtavex.yundilibrary.utils.adapter.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one list row: caches its child views by id, knows the row's current position, and routes
 * clicks on registered children to the adapter's OnItemChildClickListener.
 */
public class ViewHolderHelper implements View.OnClickListener {

    /**
     * Cache keyed by view id. An id that is not found is stored as null, so lookups for it repeat
     * findViewById.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private final Context context;
    private ViewGroup adapterView;
    /**
     * Updated by the adapter on every bind and read when a child is clicked.
     */
    private int position;
    private OnItemChildClickListener onItemChildClickListener;

    public ViewHolderHelper(ViewGroup adapterView, View convertView) {
        this.adapterView = adapterView;
        this.convertView = convertView;
        this.context = convertView.getContext();
    }

    void setAdapterView(ViewGroup adapterView) {
        this.adapterView = adapterView;
    }

    void setPosition(int position) {
        this.position = position;
    }

    /** Position of the row this holder shows now. */
    public int getPosition() {
        return position;
    }

    void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ImageView getIamgeView(int viewId) {
        return getView(viewId);
    }

    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    /** Sets the text colour from a colour resource id (the form every caller passes). */
    public void setTextColor(int viewId, int colorRes) {
        setTextColorRes(viewId, colorRes);
    }

    public void setTextColorRes(int viewId, int colorRes) {
        TextView tv = getView(viewId);
        // colorRes must be a colour resource id, not an ARGB value, since it is resolved through
        // the resources.
        tv.setTextColor(context.getResources().getColor(colorRes));
    }

    public void setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
    }

    public void setImageDrawable(int viewId, Drawable drawable) {
        ImageView iv = getView(viewId);
        iv.setImageDrawable(drawable);
    }

    /** Makes a click on the child view with this id reach the OnItemChildClickListener. */
    public void setItemChildClickListener(int viewId) {
        // This holder is the one listener for every registered child. The clicked view passed on
        // lets the callback tell the children apart.
        getView(viewId).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (onItemChildClickListener != null) {
            // Nothing happens when the adapter has no listener set.
            onItemChildClickListener.onItemChildClick(adapterView, v, position);
        }
    }
}
