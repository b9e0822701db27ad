/*
 * ScrollView that stops stealing mostly horizontal drags from its children. Each gesture sums the
 * absolute horizontal and vertical travel from ACTION_DOWN. While horizontal travel leads,
 * intercept returns false; otherwise the normal ScrollView intercept logic runs.
 */
package com.obtavex.rentcarqiye.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewExtend extends ScrollView {

    // 上次滑动的坐标
    private float lastX;
    private float lastY;

    /**
     * Path lengths since the last ACTION_DOWN, reset there so that each gesture is judged on its
     * own.
     */
    private float totalDx;
    private float totalDy;

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                totalDy = 0;
                totalDx = 0;

                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                float x = ev.getX();
                float y = ev.getY();

                // Summing absolute steps measures the path travelled, not the net offset. Moves of
                // (+10, +3) then (-5, +4) give dx 15 and dy 7, so the child keeps the gesture.
                totalDx = totalDx + Math.abs(x-lastX);
                totalDy = totalDy +  Math.abs(y-lastY);

                lastX = x;
                lastY = y;

                // 横向滑动多于纵向时不拦截，交给子视图处理
                if (totalDx > totalDy) {
                    return false;
                }

                break;
        }
        // Down, up, cancel and mostly vertical moves use ScrollView's own decision on whether to
        // take over the scroll.
        return super.onInterceptTouchEvent(ev);
    }
}
