/*
 * Binds the single pull-to-zoom scroll view of FindCarFragment's layout to its scrollView field in
 * bind, and nulls that field in unbind.
 */
package com.obtavex.rentcarqiye.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.pulltozoomview.PullToZoomScrollViewEx;

public class FindCarFragment$$ViewBinder<T extends FindCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required: a missing id raises an error naming 'scrollView' instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
  }

  @Override public void unbind(T target) {
    target.scrollView = null;
  }
}
