/*
 * Positions two children by one offset, shown. onLayout hangs the content's bottom edge and the
 * handle's top edge at that offset, and a ValueAnimator moves it between 0 and the content's
 * measured height. expanded holds the target state and switches as soon as a slide starts, so
 * isOpened reports the destination during an animation. onMeasure keeps shown equal to the content
 * height while the drawer is open and at rest.
 */
package com.obtavex.multidirectionslidingdrawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A drawer that slides its content down from its top edge. The first child is the handle, the
 * second the content. Closed, the content sits above the drawer's top (out of sight) and the handle
 * shows at the top; open, the content fills the top and the handle hangs below it. A tap on the
 * handle toggles the drawer. animateOpen/animateClose slide it and report to the listeners when the
 * slide ends.
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {
    private static final int ANIMATION_DURATION = 250;

    public interface OnDrawerOpenListener {
        void onDrawerOpened();
    }

    public interface OnDrawerCloseListener {
        void onDrawerClosed();
    }

    private boolean expanded;
    /** How far the content is shown: 0 = closed, content height = open. */
    private int shown;
    /**
     * The slide in progress, if any; slideTo cancels it before starting another.
     */
    private ValueAnimator animator;
    private OnDrawerOpenListener openListener;
    private OnDrawerCloseListener closeListener;

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View getHandle() {
        return getChildAt(0);
    }

    private View getContent() {
        // Returns null when there are fewer than two children; measuring, layout and animateOpen
        // then work with the handle alone.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View handle = getHandle();
        if (handle != null) {
            // Only a handle that is present when inflation ends gets the toggle.
            handle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expanded) {
                        animateClose();
                    } else {
                        animateOpen();
                    }
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View handle = getHandle();
        View content = getContent();
        int handleHeight = 0;
        if (handle != null) {
            measureChild(handle, widthMeasureSpec, heightMeasureSpec);
            handleHeight = handle.getMeasuredHeight();
        }
        if (content != null) {
            // The content may take at most the height left after the handle; for example, 800 px
            // minus a 60 px handle leaves 740. An unspecified parent spec is passed on unchanged.
            int contentHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? heightMeasureSpec
                    : MeasureSpec.makeMeasureSpec(Math.max(0, height - handleHeight), MeasureSpec.AT_MOST);
            LayoutParams lp = content.getLayoutParams();
            // A fixed layout height is applied exactly; MATCH_PARENT and WRAP_CONTENT both use the
            // limit above.
            int childHeightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : contentHeightSpec;
            content.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width), childHeightSpec);
            // During a slide the animator owns shown, so it is not reset here.
            if (expanded && (animator == null || !animator.isRunning())) {
                shown = content.getMeasuredHeight();
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int contentHeight = content == null ? 0 : content.getMeasuredHeight();
            // AT_MOST takes the smaller of the limit and content plus handle; UNSPECIFIED takes
            // their sum.
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                    ? Math.min(height, contentHeight + handleHeight) : contentHeight + handleHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View handle = getHandle();
        View content = getContent();
        int top = 0;
        if (content != null) {
            int h = content.getMeasuredHeight();
            // Example: with a 400 px content, shown 0 places it at -400..0, out of sight above,
            // and shown 400 places it at 0..400. The content is laid out from the left edge, while
            // the handle is centred.
            content.layout(0, shown - h, content.getMeasuredWidth(), shown);
            top = shown;
        }
        if (handle != null) {
            int w = handle.getMeasuredWidth();
            int left = (getWidth() - w) / 2;
            handle.layout(left, top, left + w, top + handle.getMeasuredHeight());
        }
    }

    public boolean isOpened() {
        return expanded;
    }

    public void animateOpen() {
        if (expanded) {
            return;
        }
        expanded = true;
        View content = getContent();
        // Opens to the content's last measured height, which is 0 before the first measure or when
        // there is no content.
        slideTo(content == null ? 0 : content.getMeasuredHeight());
    }

    public void animateClose() {
        if (!expanded) {
            return;
        }
        expanded = false;
        slideTo(0);
    }

    private void slideTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        // Captured now, because expanded may flip again before this slide ends.
        final boolean opening = expanded;
        // Starts from the current offset, so a slide reversed midway continues from where the
        // drawer is.
        animator = ValueAnimator.ofInt(shown, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shown = (Integer) animation.getAnimatedValue();
                // Each step lays the children out again at the new offset.
                requestLayout();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled animator still receives onAnimationEnd; this flag stops a replaced
                // slide from reporting.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                if (opening && openListener != null) {
                    openListener.onDrawerOpened();
                } else if (!opening && closeListener != null) {
                    closeListener.onDrawerClosed();
                }
            }
        });
        animator.start();
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener onDrawerOpenListener) {
        openListener = onDrawerOpenListener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener onDrawerCloseListener) {
        closeListener = onDrawerCloseListener;
    }
}
