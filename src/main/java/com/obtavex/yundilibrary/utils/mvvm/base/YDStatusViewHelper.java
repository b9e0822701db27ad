/*
 * Keeps one loading dialog and one reusable TextView per screen. attach finds where to insert the
 * TextView beside the target, climbing out of scroll views; show hides the anchor and reveals the
 * TextView; showData reverses that. State persists across calls in target, anchor and statusView.
 */
package com.obtavex.yundilibrary.utils.mvvm.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obtavex.yundilibrary.utils.widget.TipDialog;

/**
 * A screen's loading dialog (a TipDialog of type 5 that a tap outside does not close) and the empty
 * and error states of its status target view. A status view (tag yd_status_view) is put beside the
 * target in its parent, with a copy of the target's layout params; a state hides the target and
 * shows the status view in its place, the data state does the reverse. In the error state a tap on
 * the status view runs the retry action.
 */
class YDStatusViewHelper {

    static final String EMPTY_TEXT = "暂无数据";
    static final String ERROR_TEXT = "加载失败，点击重试";

    private final Context context;
    private final Runnable retry;
    private TipDialog loadingDialog;
    /**
     * One TextView serves both empty and error, moved between parents when the target changes.
     */
    private TextView statusView;
    private View target;
    /**
     * The view actually hidden: the target itself, or the outermost scroll view around it.
     */
    private View anchor;

    YDStatusViewHelper(Context context, Runnable retry) {
        this.context = context;
        this.retry = retry;
    }

    /** Shows the loading dialog with msg ("加载中..." when empty). */
    void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new TipDialog(context, 5);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setTipText(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    void showEmpty(View target, String msg) {
        // Only null gets the default; an empty string is shown as is, unlike in showLoading.
        show(target, msg == null ? EMPTY_TEXT : msg, false);
    }

    void showError(View target) {
        show(target, ERROR_TEXT, true);
    }

    /** Shows the data view again (the given view, or the target when null). */
    void showData(View dataView) {
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
        // For example, showData(null) or showData(target) re-shows the anchor, which is the scroll
        // view when the target sits in one.
        if (dataView != null && dataView != target) {
            dataView.setVisibility(View.VISIBLE);
        } else if (anchor != null) {
            anchor.setVisibility(View.VISIBLE);
        }
    }

    private void show(View target, String text, final boolean error) {
        if (!attach(target)) {
            return;
        }
        statusView.setText(text);
        // Cleared in the empty state so a tap there does nothing.
        statusView.setOnClickListener(error ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry.run();
            }
        } : null);
        // setOnClickListener sets clickable to true and clearing the listener does not reset it,
        // so clickable is set explicitly.
        statusView.setClickable(error);
        // GONE rather than INVISIBLE, so the status view, carrying the anchor's layout params,
        // takes the anchor's space.
        anchor.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
    }

    private boolean attach(View newTarget) {
        if (newTarget == null) {
            return false;
        }
        // Already beside this target, so it is reused; a status view removed from its parent
        // meanwhile is inserted again.
        if (newTarget == target && statusView != null && statusView.getParent() != null) {
            return true;
        }
        // A scroll view holds one child only, so the status view goes beside the scroll view.
        View newAnchor = newTarget;
        ViewParent parent = newAnchor.getParent();
        // For example, a target inside a ScrollView inside a HorizontalScrollView makes the
        // HorizontalScrollView the anchor.
        while (parent instanceof ScrollView || parent instanceof HorizontalScrollView) {
            newAnchor = (View) parent;
            parent = newAnchor.getParent();
        }
        // A parent that is not a ViewGroup, or no parent at all, cannot take a sibling view.
        if (!(parent instanceof ViewGroup)) {
            return false;
        }
        if (statusView == null) {
            statusView = new TextView(context);
            statusView.setTag("yd_status_view");
            statusView.setGravity(Gravity.CENTER);
            statusView.setTextColor(Color.GRAY);
        } else if (statusView.getParent() != null) {
            // Moving to a new target first re-shows the old anchor so it isn't left hidden.
            if (anchor != null) {
                anchor.setVisibility(View.VISIBLE);
            }
            ((ViewGroup) statusView.getParent()).removeView(statusView);
        }
        ViewGroup group = (ViewGroup) parent;
        // Inserted right after the anchor, so in a LinearLayout it takes the same spot: an anchor
        // at index 2 puts it at 3.
        group.addView(statusView, group.indexOfChild(newAnchor) + 1, copy(newAnchor.getLayoutParams()));
        target = newTarget;
        anchor = newAnchor;
        return true;
    }

    private static ViewGroup.LayoutParams copy(ViewGroup.LayoutParams lp) {
        if (lp instanceof RelativeLayout.LayoutParams) {
            // Most specific classes come first, as these layout params all extend
            // MarginLayoutParams; the copy keeps the margins and the class's own fields.
            return new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) lp);
        } else if (lp instanceof LinearLayout.LayoutParams) {
            return new LinearLayout.LayoutParams((LinearLayout.LayoutParams) lp);
        } else if (lp instanceof FrameLayout.LayoutParams) {
            return new FrameLayout.LayoutParams((FrameLayout.LayoutParams) lp);
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else if (lp != null) {
            return new ViewGroup.LayoutParams(lp);
        }
        // An anchor without params gets a status view that fills the parent.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
