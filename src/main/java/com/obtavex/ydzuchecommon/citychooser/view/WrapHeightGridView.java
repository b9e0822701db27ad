/*
 * Adds nothing to NoScrollGridView except a name in the chooser package. It offers only the
 * two-argument constructor used when inflating from layout XML.
 */
package com.obtavex.ydzuchecommon.citychooser.view;

import android.content.Context;
import android.util.AttributeSet;

import com.obtavex.rentcarqiye.view.widget.NoScrollGridView;

/**
 * A GridView as tall as all its rows, for use inside a scrolling list: the app's NoScrollGridView
 * does exactly that, so this is that view under the chooser's name.
 */
public class WrapHeightGridView extends NoScrollGridView {
    public WrapHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
