/*
 * Connects the query screen's two date labels and its query button to the activity's fields, and
 * clears those fields again on unbind.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;

public class GQueryRecordActivity$$ViewBinder<T extends GQueryRecordActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder fills the fields that the base activity declares first. The three
        // lookups below then fill this screen's own fields.
        super.bind(finder, target, source);

        View view;
        // A required lookup fails with the quoted field description if the id is missing from
        // source. castView then converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.item_start, "field 'itemStart'");
        target.itemStart = finder.castView(view, R.id.item_start, "field 'itemStart'");
        view = finder.findRequiredView(source, R.id.item_end, "field 'itemEnd'");
        target.itemEnd = finder.castView(view, R.id.item_end, "field 'itemEnd'");
        view = finder.findRequiredView(source, R.id.btn_query, "field 'btnQuery'");
        target.btnQuery = finder.castView(view, R.id.btn_query, "field 'btnQuery'");
    }

    @Override
    public void unbind(T target) {
        // After the base fields are released, the three view references are set to null so the
        // activity keeps no views after unbinding.
        super.unbind(target);

        target.itemStart = null;
        target.itemEnd = null;
        target.btnQuery = null;
    }
}
