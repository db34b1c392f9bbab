/*
 * A FrameLayout that zeroes the bottom system-window inset before the standard fitting runs. With
 * fitsSystemWindows set, it pads for the top and sides but never for the bottom.
 */
package com.devlomi.fireapp.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IgnoreBottomInsetFrameLayout extends FrameLayout {
    public IgnoreBottomInsetFrameLayout(Context context) {
        super(context);
    }

    public IgnoreBottomInsetFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IgnoreBottomInsetFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // This changes the caller's Rect, so anything that reads the same object afterwards also
        // sees a bottom of 0.
        insets.bottom = 0;
        return super.fitSystemWindows(insets);
    }
}
