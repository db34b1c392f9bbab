package com.devlomi.fireapp.views;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;

/**
 * Tests one candidate size for AutoResizeEditText. It sets the edit text's shared paint to the
 * size, then measures the current text either as one line or with a StaticLayout wrapped at
 * widthLimit using the text's spacing. It returns -1 when the measured box fits the available
 * space and 1 when it does not. The paint keeps the tested size afterwards, and one RectF is
 * reused across calls.
 */
class TextSizeChecker implements AutoResizeEditText.SizeTester {
    final AutoResizeEditText editText;
    final RectF textRect;

    TextSizeChecker(AutoResizeEditText editText) {
        this.editText = editText;
        textRect = new RectF();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public int testSize(int textSize, RectF availableSpace) {
        editText.textPaint.setTextSize(textSize);

        // get text
        String text = editText.getText().toString();

        // A maxLines of 1 means one line: the height is the font spacing and the width is the
        // unwrapped text width.
        boolean singleLine = editText.getMaxLines() == 1;

        if (singleLine) {
            textRect.bottom = editText.textPaint.getFontSpacing();
            textRect.right = editText.textPaint.measureText(text);
        } else {
            StaticLayout layout = new StaticLayout(text, editText.textPaint, editText.widthLimit,
                    Layout.Alignment.ALIGN_NORMAL, editText.spacingMult, editText.spacingAdd, true);

            // Too many wrapped lines counts as too big without checking the box; a maxLines of -1
            // means there is no line limit.
            if( editText.getMaxLines() != -1 && layout.getLineCount() > editText.getMaxLines() )
                return 1;

            textRect.bottom = layout.getHeight();
            int maxWidth = -1;
            for(int i = 0; i < layout.getLineCount(); i++) {
                // Finds the widest line, truncated to int. For example, line widths of 120.7 and
                // 98.2 give 120.
                if(maxWidth < layout.getLineWidth(i)) {
                    maxWidth = (int)layout.getLineWidth(i);
                }
            }
            textRect.right = maxWidth;
        }

        // Places the box's corner at the origin while keeping its size, so contains tests the
        // width and height against the available space.
        textRect.offsetTo(0, 0);
        if (availableSpace.contains(textRect)) {
            return -1;
        } else {
            return 1;
        }
    }
}
