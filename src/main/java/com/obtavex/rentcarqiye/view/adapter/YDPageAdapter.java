/*
 * Supplies the page count and the view-keyed bookkeeping of a PagerAdapter, leaving
 * instantiateItem to subclasses.
 */
package com.obtavex.rentcarqiye.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A pager over a list of pages; subclasses add the page in instantiateItem and return it as the
 * key, which destroyItem removes again.
 */
public abstract class YDPageAdapter<T> extends PagerAdapter {
    protected List<T> pagerList;

    public YDPageAdapter(List<T> pagerList, Context context) {
        this.pagerList = pagerList;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return pagerList == null ? 0 : pagerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity test, which holds only if instantiateItem returns the very View it added.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Casts the key back to View, so subclasses must use the page view as the key.
        container.removeView((View) object);
    }
}
