/*
 * ButterKnife binder for OrderListFragment. bind finds the refresh layout and the list view by id
 * in the given source, fails if either is absent, and assigns them to the fragment's fields.
 * unbind sets both fields back to null so the fragment drops its view references.
 */
package com.obtavex.rentcarqiye.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.yundilibrary.utils.refreshlayout.YDRefreshLayout;

public class OrderListFragment$$ViewBinder<T extends com.obtavex.rentcarqiye.view.fragment.OrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rl_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.lv_listview, "field 'mListview'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mListview = null;
  }
}
