/*
 * Turns touch gestures on a vertical LinearLayout into pull-to-refresh and load-more.
 * dispatchTouchEvent sees every gesture, even ones the child content consumes, so it can spot an
 * upward drag at the content's bottom and ask for more data once per gesture.
 * onInterceptTouchEvent takes a downward drag away from the content when the content cannot scroll
 * up. onTouchEvent then sizes the header to half the finger travel and moves the state among IDLE,
 * PULL_DOWN, RELEASE_REFRESH and REFRESHING, setting the holder's header text to match.
 * setRefreshViewHolder must be called before pulling works, because startsPull refuses while
 * holder is null.
 */
package com.obtavex.yundilibrary.utils.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.obtavex.rentcarqiye.utils.DensityUtil;

/**
 * Vertical layout around one scrolling content view (e.g. a ListView) that adds pull-to-refresh
 * and load-more. Pulling down while the content is at its top and releasing past the threshold
 * starts a refresh (delegate.onRefreshLayoutBeginRefreshing) that lasts until endRefreshing().
 * Dragging up while the content is at its bottom asks delegate.onRefreshLayoutBeginLoadingMore once
 * per gesture; when it returns true the layout shows the loading-more footer until
 * endLoadingMore().
 */
public class YDRefreshLayout extends LinearLayout {

    /**
     * Pull states. REFRESHING lasts from an armed release until endRefreshing(), and
     * beginLoadingMore only proceeds in IDLE.
     */
    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int RELEASE_REFRESH = 2;
    private static final int REFRESHING = 3;

    private YDRefreshViewHolder holder;
    private View headerView;
    private View footerView;
    private RefreshLayoutDelegate delegate;
    private boolean showLoadingMoreView = true;
    private boolean loadingMore;
    private int state = IDLE;
    /**
     * Platform minimum travel in px before a move counts as a drag; both the pull check and the
     * load-more check use it.
     */
    private final int touchSlop;
    private float downY;
    /**
     * Kept apart from downY because dispatchTouchEvent records it for every gesture, including
     * gestures whose moves the content consumes.
     */
    private float dispatchDownY;
    /**
     * Set once a pull is claimed in the current gesture; onTouchEvent only resizes the header
     * while it is true.
     */
    private boolean dragging;
    /**
     * Reset on each ACTION_DOWN, so the delegate is asked at most once per gesture.
     */
    private boolean loadMoreAsked;

    public YDRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content fills the room left by the header and footer.
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            // Zero height with weight 1 makes LinearLayout give the content all the space left
            // after the header and footer are measured.
            lp.height = 0;
            lp.weight = 1;
            content.setLayoutParams(lp);
        }
    }

    public void setRefreshViewHolder(YDRefreshViewHolder refreshViewHolder) {
        holder = refreshViewHolder;
        headerView = holder.getRefreshHeaderView();
        footerView = holder.getLoadMoreFooterView();
        // Index 0 with height 0 puts the header above the content and keeps it invisible until
        // setHeaderHeight opens it.
        addView(headerView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footerView.setVisibility(GONE);
        // Footer is a fixed 44dp strip after the content, kept GONE except while loading more.
        addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 44)));
    }

    public void setDelegate(RefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setIsShowLoadingMoreView(boolean isShowLoadingMoreView) {
        this.showLoadingMoreView = isShowLoadingMoreView;
    }

    public void endRefreshing() {
        // Also runs when a pull is released short of the threshold, so it doubles as the collapse
        // path for an unfinished pull.
        state = IDLE;
        setHeaderHeight(0);
        if (holder != null) {
            holder.changeToIdle();
        }
    }

    public void endLoadingMore() {
        loadingMore = false;
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    private void beginRefreshing() {
        state = REFRESHING;
        // While refreshing, the header stays open at exactly the threshold height.
        setHeaderHeight(holder.getRefreshThreshold());
        holder.changeToRefreshing();
        if (delegate != null) {
            delegate.onRefreshLayoutBeginRefreshing(this);
        }
    }

    private void beginLoadingMore() {
        // No second load while one runs, none during a pull or refresh, and none without a
        // delegate to ask.
        if (loadingMore || state != IDLE || delegate == null) {
            return;
        }
        // Returning false leaves loadingMore false, so a later gesture at the bottom asks again.
        if (delegate.onRefreshLayoutBeginLoadingMore(this)) {
            loadingMore = true;
            if (showLoadingMoreView && footerView != null) {
                footerView.setVisibility(VISIBLE);
            }
        }
    }

    private void setHeaderHeight(int height) {
        if (headerView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        // Clamps negative heights to 0, e.g. when the finger moves back above where the pull
        // began.
        lp.height = Math.max(0, height);
        headerView.setLayoutParams(lp);
    }

    /** The content shown now: the first visible child other than the header and footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView && child.getVisibility() == VISIBLE) {
                return child;
            }
        }
        return null;
    }

    private boolean canContentScrollUp() {
        View content = getContentView();
        // With no visible content this reports false, so a pull may still start.
        return content != null && content.canScrollVertically(-1);
    }

    private boolean isContentAtBottom() {
        View content = getContentView();
        // For lists, the last adapter item must be visible and its bottom inside the padded area;
        // e.g. with 20 items and lastVisiblePosition 18 it is not at the bottom. An empty list
        // never counts, so load-more is never asked for one.
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            int count = list.getCount();
            if (count == 0) {
                return false;
            }
            if (list.getLastVisiblePosition() < count - 1) {
                return false;
            }
            View last = list.getChildAt(list.getChildCount() - 1);
            return last == null || last.getBottom() <= list.getHeight() - list.getPaddingBottom();
        }
        // Other views count as at the bottom when they cannot scroll down; no content gives false.
        return content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dispatchDownY = ev.getY();
                loadMoreAsked = false;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Upward travel is positive: a down at 500 and a move at 480 give 20, which passes
                // when touchSlop is below 20.
                if (!loadMoreAsked && dispatchDownY - ev.getY() > touchSlop && isContentAtBottom()) {
                    loadMoreAsked = true;
                    beginLoadingMore();
                }
                break;
        }
        // The event always goes on to the children, so the content keeps scrolling while load-more
        // is asked.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is positive for downward travel; returning true hands the rest of the gesture
                // to onTouchEvent.
                if (startsPull(ev.getY() - downY)) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return false;
    }

    private boolean startsPull(float dy) {
        // A pull needs a holder, no refresh in progress, downward travel beyond touchSlop and
        // content already at its top.
        return holder != null && state != REFRESHING && dy > touchSlop && !canContentScrollUp();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                // Claiming ACTION_DOWN keeps the later events of a gesture that no child handled
                // coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Moves that reach here without interception can still start a pull.
                if (!dragging && startsPull(dy)) {
                    dragging = true;
                }
                if (dragging) {
                    // Header height is half the finger travel, e.g. a 300px drag opens 150px; dy
                    // still includes the slop.
                    int height = (int) (dy / 2);
                    setHeaderHeight(height);
                    // With a 180px threshold (60dp at density 3), the header must reach 180px,
                    // which is a 360px drag, to arm a refresh.
                    if (height >= holder.getRefreshThreshold()) {
                        state = RELEASE_REFRESH;
                        holder.changeToReleaseRefresh();
                    } else {
                        state = PULL_DOWN;
                        holder.changeToIdle();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing while armed starts the refresh; any other release, and any cancel,
                // folds the header away.
                if (dragging) {
                    dragging = false;
                    if (state == RELEASE_REFRESH) {
                        beginRefreshing();
                    } else {
                        endRefreshing();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface RefreshLayoutDelegate {
        void onRefreshLayoutBeginRefreshing(YDRefreshLayout refreshLayout);

        /** Return true to show the loading-more state until endLoadingMore(). */
        boolean onRefreshLayoutBeginLoadingMore(YDRefreshLayout refreshLayout);
    }
}
