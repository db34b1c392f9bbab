/*
 * Resizes the text each time it changes or the box changes size, to the largest whole pixel size
 * between 12sp and the size it was created with for which the tester reports a fit. The box is the
 * measured size minus the compound padding. widthLimit and availableSpace are set before any size
 * is tried.
 */
package com.devlomi.fireapp.views;

import android.content.Context;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * An EditText whose text shrinks from its given size, down to 12sp, until it fits its box
 * (TextSizeChecker measures each size tried).
 */
public class AutoResizeEditText extends AppCompatEditText {
    interface SizeTester {
        /** -1 when text at this size fits the space, 1 when it doesn't. */
        int testSize(int suggestedSize, RectF availableSpace);
    }

    final TextPaint textPaint;
    int widthLimit;
    float spacingMult = 1f;
    float spacingAdd = 0f;
    private final float maxTextSize;
    private final float minTextSize;
    private final SizeTester sizeTester;
    private final RectF availableSpace = new RectF();

    public AutoResizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new TextPaint(getPaint());
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        sizeTester = new TextSizeChecker(this);
    }

    /** The largest size that fits, found by halving the range of sizes. */
    private void adjustTextSize() {
        // The constructor of the superclass may already change the text while sizeTester is still
        // unassigned, so nothing is measured until construction is done.
        if (sizeTester == null) return;
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getMeasuredHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Before the first layout the measured size is zero, so no size can be judged.
        if (width <= 0 || height <= 0) return;
        widthLimit = width;
        availableSpace.set(0, 0, width, height);
        // The sizes are cast to whole pixels, so a fractional size is dropped to the whole number
        // below it.
        int low = (int) minTextSize;
        int high = (int) maxTextSize;
        int best = low;
        // Say sizes 36 to 60 are tried and 53 is the largest that fits. The middles are 48 (fits),
        // 54 (doesn't), 51, 52 and 53 (all fit), then low 54 passes high 53 and best is 53. If
        // nothing fits, best stays at the minimum.
        while (low <= high) {
            int middle = (low + high) >>> 1;
            if (sizeTester.testSize(middle, availableSpace) < 0) {
                best = middle;
                low = middle + 1;
            } else {
                high = middle - 1;
            }
        }
        // The size is given in pixels because the search works in pixels.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, best);
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        spacingMult = mult;
        spacingAdd = add;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        adjustTextSize();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        adjustTextSize();
    }
}
