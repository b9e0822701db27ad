/*
 * Creates the header and footer TextViews that a YDRefreshLayout adds, and switches the header
 * text as the layout's pull state changes. Both views are built lazily and then reused, so the
 * layout and the changeTo methods always act on the same header. The changeTo methods need
 * getRefreshHeaderView to have run first, because until then headerView is null.
 */
package com.obtavex.yundilibrary.utils.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obtavex.rentcarqiye.utils.DensityUtil;

/**
 * Views of a YDRefreshLayout: the pull-to-refresh header (tag yd_refresh_header) whose text follows
 * the pull, and the loading-more footer (tag yd_refresh_footer).
 */
public class YDRefreshViewHolder {

    private final Context context;
    private TextView headerView;
    private TextView footerView;

    YDRefreshViewHolder(Context context) {
        this.context = context;
    }

    View getRefreshHeaderView() {
        if (headerView == null) {
            // The text set here is the same one changeToIdle sets, so a fresh header reads as
            // idle.
            headerView = textView("下拉刷新");
            headerView.setTag("yd_refresh_header");
        }
        return headerView;
    }

    View getLoadMoreFooterView() {
        if (footerView == null) {
            footerView = textView("正在加载...");
            footerView.setTag("yd_refresh_footer");
        }
        return footerView;
    }

    /** Pull distance (px) past which releasing starts a refresh; also the header's refreshing height. */
    int getRefreshThreshold() {
        // Converted from 60dp on every call, so it follows the density of the context this holder
        // was made with.
        return DensityUtil.dip2px(context, 60);
    }

    void changeToIdle() {
        headerView.setText("下拉刷新");
    }

    void changeToReleaseRefresh() {
        headerView.setText("释放立即刷新");
    }

    void changeToRefreshing() {
        headerView.setText("正在刷新...");
    }

    private TextView textView(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
