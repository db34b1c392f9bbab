package com.devlomi.fireapp.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text drawn on a round shape of a given colour, as a text status shows in the list.
 */
public class TextViewWithShapeBackground extends AppCompatTextView {
    private final GradientDrawable shape = new GradientDrawable();

    public TextViewWithShapeBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape.setShape(GradientDrawable.OVAL);
        // Set after super, so it replaces any background given in the layout. On a view that isn't
        // square the oval is an ellipse.
        setBackground(shape);
    }

    public void setShapeColor(int color) {
        // Changes the drawable already in place, so the new colour shows without setting the
        // background again.
        shape.setColor(color);
    }
}
