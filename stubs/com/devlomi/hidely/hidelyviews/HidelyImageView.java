// Stand-in for the maker's Hidely library (taken from no registry): an ImageView that shows and hides
// itself; here without the library's scale animation.
package com.devlomi.hidely.hidelyviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HidelyImageView extends ImageView {
    public HidelyImageView(Context context) {
        super(context);
    }

    public HidelyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }
}
