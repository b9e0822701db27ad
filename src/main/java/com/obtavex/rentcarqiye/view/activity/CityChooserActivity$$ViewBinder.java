/*
 * Looks up the city grid, the two-pane city picker and the root layout of the city chooser screen,
 * and stores them in the activity's fields. unbind clears the same three fields.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;
import com.obtavex.rentcarqiye.view.widget.leftrightview.LeftRightView;
import com.example.sinmon.linegridview.LineGridView;

public class CityChooserActivity$$ViewBinder<T extends CityChooserActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so inherited fields are bound before these. findRequiredView
    // throws, naming the quoted field, if an id is missing from the inflated layout.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lgv_city, "field 'lgvCity'");
    target.lgvCity = (LineGridView) finder.castView(view, R.id.lgv_city, "field 'lgvCity'");
    view = finder.findRequiredView(source, R.id.cityLR, "field 'cityLR'");
    target.cityLR = (LeftRightView) finder.castView(view, R.id.cityLR, "field 'cityLR'");
    view = finder.findRequiredView(source, R.id.ll_parentview, "field 'llParentview'");
    target.llParentview = (LinearLayout) finder.castView(view, R.id.ll_parentview, "field 'llParentview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lgvCity = null;
    target.cityLR = null;
    target.llParentview = null;
  }
}
