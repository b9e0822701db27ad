/*
 * Adds two things to ViewPager. One is a position-to-page map, filled through setObjectForPosition
 * and read back by findViewFromObject. The other is a scroll hook that forwards every
 * onPageScrolled to the SlideCallback.
 */
package com.obtavex.rentcarqiye.view.widget.jazzyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager that keeps the page object of each position (setObjectForPosition, so
 * destroyItem can find the page view back) and reports the scroll progress to a SlideCallback.
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard
    }

    public interface SlideCallback {
        /** position: the page on the left of the scroll; value: the offset 0..1 towards the next. */
        void callBack(int position, float value);
    }

    /**
     * Keyed by page position; a later put for the same position replaces the earlier page.
     */
    private final Map<Integer, Object> objects = new HashMap<>();
    private SlideCallback slideCallback;

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Standard, the only effect, is the plain ViewPager slide. */
    public void setTransitionEffect(TransitionEffect effect) {
    }

    public void setSlideCallBack(SlideCallback callback) {
        this.slideCallback = callback;
    }

    public void setObjectForPosition(Object obj, int position) {
        objects.put(position, obj);
    }

    /** The page view kept for position (pages are not wrapped in an OutlineContainer). */
    public View findViewFromObject(int position) {
        Object obj = objects.get(position);
        // Null when nothing was stored for the position or the stored object is not a View.
        return obj instanceof View ? (View) obj : null;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        // Super runs first, so the pager's own scroll state is updated before the callback sees
        // it.
        super.onPageScrolled(position, offset, offsetPixels);
        if (slideCallback != null) {
            // Fires repeatedly while dragging and settling; halfway from page 2 to page 3 it
            // reports (2, 0.5).
            slideCallback.callBack(position, offset);
        }
    }
}
