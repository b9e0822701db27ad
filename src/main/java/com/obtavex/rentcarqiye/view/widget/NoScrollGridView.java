/*
 * GridView that measures itself at full content height, so an enclosing ScrollView shows every
 * row.
 */
package com.obtavex.rentcarqiye.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 解决GridView和ListView在使用ScrollView嵌套中只有一行显示bug
 */

public class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measure spec keeps its size in the low 30 bits, so MAX_VALUE >> 2 is the largest size
        // that fits. AT_MOST with that size lets the grid measure all of its rows.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
