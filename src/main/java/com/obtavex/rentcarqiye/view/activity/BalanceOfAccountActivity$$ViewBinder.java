/*
 * Binds the four views of the account balance screen (refresh layout, list and two balance texts)
 * into the activity's fields after the base binder has run, and sets them back to null on unbind.
 * findRequiredView fails if an id is missing from the inflated layout, and castView converts the
 * found view to each field's declared type.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;
import com.obtavex.yundilibrary.utils.refreshlayout.YDRefreshLayout;

public class BalanceOfAccountActivity$$ViewBinder<T extends BalanceOfAccountActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so any fields the base activity declares are set before this
        // screen's own views.
        super.bind(finder, target, source);
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'"), R.id.rl_refresh, "field 'mRefreshLayout'");
        target.mListview = finder.castView((View) finder.findRequiredView(source, R.id.lv_listview, "field 'mListview'"), R.id.lv_listview, "field 'mListview'");
        target.tvBalance = finder.castView((View) finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'"), R.id.tv_balance, "field 'tvBalance'");
        target.tvFreezeBalance = finder.castView((View) finder.findRequiredView(source, R.id.tv_freezeBalance, "field 'tvFreezeBalance'"), R.id.tv_freezeBalance, "field 'tvFreezeBalance'");
    }

    @Override public void unbind(T target) {
        // Only the fields are cleared here; the views themselves stay with the activity's layout.
        super.unbind(target);
        target.mRefreshLayout = null;
        target.mListview = null;
        target.tvBalance = null;
        target.tvFreezeBalance = null;
    }
}
