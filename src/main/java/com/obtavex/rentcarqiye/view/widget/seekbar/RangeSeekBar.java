/*
 * Draws a two-thumb slider over a fixed 0 to 500 scale and turns touches into values snapped to
 * steps of 10. Pixel positions and values are converted both ways by toX and toValue. Both share
 * the track ends left() and right(), which are inset by the thumb radius so a thumb never
 * overhangs the padding. A touch-down picks which thumb to drag and later moves move it. Only the
 * release or cancel reports the range to the listener, and resetSelectedValues just redraws
 * without telling it.
 */
package com.obtavex.rentcarqiye.view.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs picking a price range from 0 to 500 in steps of 10 (500 standing for
 * "no upper limit"). The listener hears the range when a thumb is let go.
 */
public class RangeSeekBar extends View {
    public static final int ABSOLUTE_MIN = 0, ABSOLUTE_MAX = 500, STEP = 10;
    private static final int COLOR_LINE = Color.parseColor("#DDDDDD");
    private static final int COLOR_RANGE = Color.parseColor("#FF8F00");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    /**
     * Kept by move: minValue never exceeds maxValue, and both are multiples of STEP within the
     * absolute range.
     */
    private int minValue = ABSOLUTE_MIN, maxValue = ABSOLUTE_MAX;
    /**
     * draggingMin chooses which thumb move() changes. dragging is true only between a down event
     * and the next up or cancel, so stray moves are ignored.
     */
    private boolean draggingMin, dragging;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Thumb radius of 12 dp in pixels, which is also how far the track ends are inset.
        thumbRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /** Back to the whole range, 0 to 500. */
    public void resetSelectedValues() {
        minValue = ABSOLUTE_MIN;
        maxValue = ABSOLUTE_MAX;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits one thumb diameter plus padding and a 4 px margin. Width follows the
        // parent's spec.
        int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom() + 4);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float toX(int value) {
        // Linear map: with left 24 and right 524, value 250 gives 24 + 500 * 250 / 500 = 274.
        return left() + (right() - left()) * (value - ABSOLUTE_MIN) / (float) (ABSOLUTE_MAX - ABSOLUTE_MIN);
    }

    private int toValue(float x) {
        // A view not yet laid out, whose right end is not past its left, maps every touch to the
        // minimum instead of dividing by zero.
        float ratio = right() > left() ? (x - left()) / (right() - left()) : 0;
        // Snaps to the nearest step: a ratio of 0.437 gives 218.5 / 10 = 21.85, which rounds to
        // 22, so 220. Touches outside the track clamp to 0 or 500.
        int value = Math.round((ABSOLUTE_MIN + ratio * (ABSOLUTE_MAX - ABSOLUTE_MIN)) / STEP) * STEP;
        return Math.max(ABSOLUTE_MIN, Math.min(ABSOLUTE_MAX, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f, density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(3 * density);
        paint.setColor(COLOR_LINE);
        canvas.drawLine(left(), y, right(), y, paint);
        paint.setColor(COLOR_RANGE);
        // The coloured segment between the thumbs is drawn over the grey track.
        canvas.drawLine(toX(minValue), y, toX(maxValue), y, paint);
        for (int value : new int[]{minValue, maxValue}) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            // Each thumb is a white disc with a coloured ring, inset by one dp so the 2 dp stroke
            // ends exactly at thumbRadius.
            canvas.drawCircle(toX(value), y, thumbRadius - density, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(COLOR_RANGE);
            canvas.drawCircle(toX(value), y, thumbRadius - density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int value = toValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; on a tie the one that can move towards the touch.
                float toMin = Math.abs(event.getX() - toX(minValue)), toMax = Math.abs(event.getX() - toX(maxValue));
                // For example, with both thumbs at 200, a touch at 150 takes the min thumb and a
                // touch at 250 takes the max thumb.
                draggingMin = toMin < toMax || (toMin == toMax && value < minValue);
                dragging = true;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture while a thumb is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The chosen thumb jumps straight to the touched value.
                move(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    move(value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    move(value);
                    dragging = false;
                    if (listener != null) {
                        // Reported only on release, so the listener gets one final range per drag,
                        // with values boxed as Integer.
                        listener.onRangeSeekBarValuesChanged(this, minValue, maxValue);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void move(int value) {
        if (draggingMin) {
            // Clamping against the other thumb lets the thumbs meet but never cross.
            minValue = Math.min(value, maxValue);
        } else {
            maxValue = Math.max(value, minValue);
        }
        invalidate();
    }

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number minValue, Number maxValue);
    }
}
