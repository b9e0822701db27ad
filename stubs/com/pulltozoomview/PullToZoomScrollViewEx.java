/*
 * Stand-in for the PullZoomView library's scroll view (here in package com.pulltozoomview, not
 * served by the package registry): a ScrollView holding a header (a zoom view behind a header
 * view) above a content view. Pulling down while at the top stretches the header (the zoom view
 * grows with it) and it springs back on release. Scroll offsets go to
 * OnViewScrollChanged.scrollDownAndUp; reaching the top or the bottom is reported (top()/bottom())
 * once per touch: istouch is set by the owner when a touch ends and cleared when an edge is
 * reported.
 */
package com.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class PullToZoomScrollViewEx extends ScrollView {

    public interface OnViewScrollChanged {
        void top();

        void bottom();

        void scrollDownAndUp(int l, int t, int oldl, int oldt);
    }

    /** Set by the owner when a touch ends; an edge is reported only while it is set. */
    public boolean istouch;

    private final LinearLayout rootContainer;
    private final FrameLayout headerContainer;
    private View zoomView;
    private View headerView;
    private View contentView;
    private int headerHeight;
    private boolean zooming;
    private float zoomStartY;
    /** The y of the touch event before the one being handled. */
    private float lastY;
    private ValueAnimator springBack;
    private OnViewScrollChanged onViewScrollChanged;

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootContainer = new LinearLayout(context);
        rootContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new FrameLayout(context);
        rootContainer.addView(headerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(rootContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Here the result is this scroll view itself. In PullZoomView the outer view is a
     * LinearLayout, and this call gives the ScrollView inside it.
     */
    public View getPullRootView() {
        return this;
    }

    public void setZoomView(View zoomView) {
        if (this.zoomView != null) {
            headerContainer.removeView(this.zoomView);
        }
        this.zoomView = zoomView;
        headerContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setHeaderView(View headerView) {
        if (this.headerView != null) {
            headerContainer.removeView(this.headerView);
        }
        this.headerView = headerView;
        headerContainer.addView(headerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setScrollContentView(View contentView) {
        if (this.contentView != null) {
            rootContainer.removeView(this.contentView);
        }
        this.contentView = contentView;
        rootContainer.addView(contentView);
    }

    public void setHeaderLayoutParams(LinearLayout.LayoutParams layoutParams) {
        headerHeight = layoutParams.height;
        headerContainer.setLayoutParams(layoutParams);
    }

    /**
     * The argument is ignored in this stub. With parallax on, the library moves the header at a
     * fraction of the scroll offset, so it lags behind the content.
     */
    public void setParallax(boolean isParallax) {
        // The app turns parallax off; the zoom view scrolls with the header.
    }

    public void setOnViewScrollChanged(OnViewScrollChanged onViewScrollChanged) {
        this.onViewScrollChanged = onViewScrollChanged;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onViewScrollChanged == null) {
            return;
        }
        onViewScrollChanged.scrollDownAndUp(l, t, oldl, oldt);
        if (istouch) {
            if (t <= 0) {
                istouch = false;
                onViewScrollChanged.top();
            } else if (t + getHeight() >= rootContainer.getHeight()) {
                istouch = false;
                onViewScrollChanged.bottom();
            }
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        lp.height = height;
        headerContainer.setLayoutParams(lp);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        lastY = ev.getY();
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerHeight > 0) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (!zooming && getScrollY() == 0 && ev.getY() > lastY) {
                        zooming = true;
                        zoomStartY = lastY;
                        if (springBack != null) {
                            springBack.cancel();
                        }
                    }
                    if (zooming) {
                        int stretch = (int) ((ev.getY() - zoomStartY) / 2);
                        if (stretch <= 0) {
                            zooming = false;
                            setHeaderHeight(headerHeight);
                        } else {
                            setHeaderHeight(headerHeight + stretch);
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (zooming) {
                        zooming = false;
                        springBack = ValueAnimator.ofInt(headerContainer.getLayoutParams().height, headerHeight);
                        springBack.setDuration(200);
                        springBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                setHeaderHeight((Integer) animation.getAnimatedValue());
                            }
                        });
                        springBack.start();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
