/*
 * Wires PayListActivity's layout to its fields: bind looks up each required view by ID, casts it
 * into the matching field of the target, and routes taps on tv_confirm to target.onClick through a
 * debouncing listener; unbind sets those fields back to null.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;
import com.obtavex.yundilibrary.utils.refreshlayout.YDRefreshLayout;

public class PayListActivity$$ViewBinder<T extends PayListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs before this class's own four fields and its click listener are
        // bound.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails if the ID is absent from source, so each of these views must
        // exist in the layout; the quoted text names the field in that failure.
        view = finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.rl_refresh, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.lv_listview, "field 'mListview'");
        target.mListview = finder.castView(view, R.id.lv_listview, "field 'mListview'");
        view = finder.findRequiredView(source, R.id.tx_total_fee, "field 'txTotalFee'");
        target.txTotalFee = finder.castView(view, R.id.tx_total_fee, "field 'txTotalFee'");
        view = finder.findRequiredView(source, R.id.tx_wait_pay_fee, "field 'txWaitPayFee'");
        target.txWaitPayFee = finder.castView(view, R.id.tx_wait_pay_fee, "field 'txWaitPayFee'");
        view = (View) finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(final T target) {
        // The parent's unbind runs first, then the four view fields bound above are set to null.
        super.unbind(target);
        target.mRefreshLayout = null;
        target.mListview = null;
        target.txTotalFee = null;
        target.txWaitPayFee = null;




    }
}
