/*
 * Stand-in for the LineGridView library (com.example.sinmon.linegridview, not served by the
 * package registry): a GridView that draws lines between its cells in a set colour and width.
 */
package com.example.sinmon.linegridview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class LineGridView extends GridView {
    private final Paint linePaint = new Paint();

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(1);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setLineWidth(int width) {
        linePaint.setStrokeWidth(width);
        invalidate();
    }

    /** Each cell gets a line on its right (except the last column) and at its bottom (except the last row). */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int columns = Math.max(1, getNumColumns());
        int first = getFirstVisiblePosition();
        int total = getAdapter() == null ? count : getAdapter().getCount();
        int lastRowStart = ((total - 1) / columns) * columns;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int position = first + i;
            if ((position + 1) % columns != 0) {
                canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), linePaint);
            }
            if (position < lastRowStart) {
                canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), linePaint);
            }
        }
    }
}
