/*
 * Binds the seven view fields of BCarSelectActivity from their layout ids after the base class
 * binder has bound its own fields, and clears them again on unbind. Each field is filled in two
 * steps: findRequiredView looks up the id in the source and fails with the quoted field
 * description if the id is absent, then castView casts the view to the field's type.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class BCarSelectActivity$$ViewBinder<T extends BCarSelectActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Calling super first sets the base activity's bound fields before this subclass's fields. Every
   * id listed here must exist in the inflated layout, or binding throws.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'ivSearchClear'");
    target.ivSearchClear = finder.castView(view, R.id.iv_search_clear, "field 'ivSearchClear'");
    view = finder.findRequiredView(source, R.id.listview_all_city, "field 'listviewAllCity'");
    target.listviewAllCity = finder.castView(view, R.id.listview_all_city, "field 'listviewAllCity'");
    view = finder.findRequiredView(source, R.id.tv_letter_overlay, "field 'tvLetterOverlay'");
    target.tvLetterOverlay = finder.castView(view, R.id.tv_letter_overlay, "field 'tvLetterOverlay'");
    view = finder.findRequiredView(source, R.id.side_letter_bar, "field 'sideLetterBar'");
    target.sideLetterBar = finder.castView(view, R.id.side_letter_bar, "field 'sideLetterBar'");
    view = finder.findRequiredView(source, R.id.listview_search_result, "field 'listviewSearchResult'");
    target.listviewSearchResult = finder.castView(view, R.id.listview_search_result, "field 'listviewSearchResult'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  /**
   * Nulls each field bound above so the activity stops holding its views; the super call clears
   * the base class fields.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.etSearch = null;
    target.ivSearchClear = null;
    target.listviewAllCity = null;
    target.tvLetterOverlay = null;
    target.sideLetterBar = null;
    target.listviewSearchResult = null;
    target.emptyView = null;
  }
}
