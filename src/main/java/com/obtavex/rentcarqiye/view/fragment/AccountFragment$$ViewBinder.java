/*
 * Binds the six views of AccountFragment's layout to its fields and clears them again. The bind
 * method looks up each id in the source with findRequiredView, then casts the view and assigns it
 * to the matching field. The unbind method nulls the same six fields, so the fragment holds no
 * views of a destroyed hierarchy.
 */
package com.obtavex.rentcarqiye.view.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.widget.ItemView;

public class AccountFragment$$ViewBinder<T extends AccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in the error raised when the id is absent from the source.
    // Each pair of lines repeats this lookup-then-cast step for one field.
    view = finder.findRequiredView(source, R.id.item_base, "field 'itemBase'");
    target.itemBase = finder.castView(view, R.id.item_base, "field 'itemBase'");
    view = finder.findRequiredView(source, R.id.item_safe, "field 'itemSafe'");
    target.itemSafe = finder.castView(view, R.id.item_safe, "field 'itemSafe'");
    view = finder.findRequiredView(source, R.id.item_records, "field 'itemRecords'");
    target.itemRecords = finder.castView(view, R.id.item_records, "field 'itemRecords'");
    view = finder.findRequiredView(source, R.id.item_balance, "field 'itemBalance'");
    target.itemBalance = finder.castView(view, R.id.item_balance, "field 'itemBalance'");
    view = finder.findRequiredView(source, R.id.item_management, "field 'itemManagement'");
    target.itemManagement = finder.castView(view, R.id.item_management, "field 'itemManagement'");
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit'");
    target.btnExit = finder.castView(view, R.id.btn_exit, "field 'btnExit'");
  }

  @Override public void unbind(T target) {
    // Every field set in bind is cleared here, so a field added to one method must also be added
    // to the other.
    target.itemBase = null;
    target.itemSafe = null;
    target.itemRecords = null;
    target.itemBalance = null;
    target.itemManagement = null;
    target.btnExit = null;
  }
}
