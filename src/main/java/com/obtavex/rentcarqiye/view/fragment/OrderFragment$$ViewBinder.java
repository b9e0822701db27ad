/*
 * Binds the order tab layout to OrderFragment. The three radio tabs are stored in fields and each
 * gets a debouncing click listener that calls target.onClick, which moves the pager. The pager and
 * the journey container are stored without listeners. unbind nulls all five fields.
 */
package com.obtavex.rentcarqiye.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obtavex.rentcarqiye.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each tab is both stored in a field and wired to onClick.
    view = finder.findRequiredView(source, R.id.rb_underway, "field 'rbUnderway' and method 'onClick'");
    target.rbUnderway = finder.castView(view, R.id.rb_underway, "field 'rbUnderway'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_completed, "field 'rbCompleted' and method 'onClick'");
    target.rbCompleted = finder.castView(view, R.id.rb_completed, "field 'rbCompleted'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_canceled, "field 'rbCanceled' and method 'onClick'");
    target.rbCanceled = finder.castView(view, R.id.rb_canceled, "field 'rbCanceled'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The pager and the journey container only need field references.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.ll_journey_yes, "field 'llJourneyYes'");
    target.llJourneyYes = finder.castView(view, R.id.ll_journey_yes, "field 'llJourneyYes'");
  }

  @Override public void unbind(T target) {
    target.rbUnderway = null;
    target.rbCompleted = null;
    target.rbCanceled = null;
    target.viewpager = null;
    target.llJourneyYes = null;
  }
}
