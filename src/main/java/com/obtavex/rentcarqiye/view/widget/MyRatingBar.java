/*
 * The constructor builds five star TextViews, each with a click listener bound to its own rank
 * 1..5. The rating lives in star and reaches the screen only as text colours, which setStar
 * repaints on every child. A tap calls setStar before the listener, so getStar inside onRating
 * already returns the new value.
 */
package com.obtavex.rentcarqiye.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of five stars. When clickable, tapping the n-th star rates n and tells the listener;
 * otherwise it only shows the stars set through setStar.
 */
public class MyRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = Color.parseColor("#FF8F00");
    private static final int COLOR_OFF = Color.parseColor("#D0D0D0");

    /**
     * False until setmClickable(true), so a new bar only displays its stars.
     */
    private boolean mClickable;
    private int star;
    private OnRatingListener onRatingListener;

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // A final copy of the rank, so each anonymous listener keeps its own value.
            final int stars = i + 1;
            TextView starView = new TextView(context);
            starView.setText("\u2605");
            starView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            starView.setGravity(Gravity.CENTER);
            // Padding is in raw pixels, not dp.
            starView.setPadding(4, 0, 4, 0);
            // Setting a listener makes each star clickable, so taps are consumed even while
            // mClickable is false.
            starView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mClickable) {
                        return;
                    }
                    setStar(stars);
                    if (onRatingListener != null) {
                        onRatingListener.onRating(MyRatingBar.this, stars);
                    }
                }
            });
            addView(starView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Starts with every star grey.
        setStar(0);
    }

    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    /** Lights the first star stars (clamped to 0..5). */
    public void setStar(int stars) {
        // For example, setStar(7) lights 5 stars and setStar(-1) lights none; star 3 colours
        // children 0, 1 and 2.
        star = Math.max(0, Math.min(STAR_COUNT, stars));
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < star ? COLOR_ON : COLOR_OFF);
        }
    }

    public int getStar() {
        return star;
    }

    public void setOnRatingListener(OnRatingListener listener) {
        this.onRatingListener = listener;
    }

    public interface OnRatingListener {
        /**
         * ratingBar is the tapped MyRatingBar, passed as Object.
         */
        void onRating(Object ratingBar, int stars);
    }
}
