/*
 * Adds nothing to FrameLayout beyond a code-only constructor, so it cannot be inflated from XML.
 */
package com.obtavex.rentcarqiye.view.widget.jazzyviewpager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A frame that can wrap one page of a JazzyViewPager; the page is its first child.
 */
public class OutlineContainer extends FrameLayout {

    public OutlineContainer(Context context) {
        super(context);
    }
}
