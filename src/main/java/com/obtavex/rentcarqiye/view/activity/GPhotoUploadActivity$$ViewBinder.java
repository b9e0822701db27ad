/*
 * Binds the photo upload screen's list, toolbar, result text and parent layout to a
 * GPhotoUploadActivity after the BaseActivity binder runs, and nulls those four fields again on
 * unbind. A missing id makes findRequiredView fail with the quoted field name.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;

public class GPhotoUploadActivity$$ViewBinder<T extends GPhotoUploadActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.lv_listview, "field 'mListview'");
        target.mListview = finder.castView(view, R.id.lv_listview, "field 'mListview'");
        view = finder.findRequiredView(source, R.id.id_toolbar, "field 'idToolbar'");
        target.idToolbar = finder.castView(view, R.id.id_toolbar, "field 'idToolbar'");
        view = finder.findRequiredView(source, R.id.rultTv, "field 'rultTv' and method 'onClick'");
        target.rultTv = finder.castView(view, R.id.rultTv, "field 'rultTv'");
        // Clicks on rultTv reach the activity's onClick through a debouncing listener, which drops
        // rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
        target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mListview = null;
        target.idToolbar = null;
        target.rultTv = null;
        target.llParent = null;
    }
}
