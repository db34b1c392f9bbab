// Stand-in for the maker's CircularStatusView library (taken from no registry): a ring split into one
// arc per status, each arc in its own colour.
package com.devlomi.circularstatusview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

public class CircularStatusView extends View {
    private static final float GAP_DEGREES = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final SparseIntArray colors = new SparseIntArray();
    private int portionsCount = 1;
    private int portionsColor = Color.GRAY;

    public CircularStatusView(Context context) {
        this(context, null);
    }

    public CircularStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setPortionsCount(int count) {
        portionsCount = Math.max(count, 1);
        colors.clear();
        invalidate();
    }

    /** Every arc takes this colour. */
    public void setPortionsColor(int color) {
        portionsColor = color;
        colors.clear();
        invalidate();
    }

    public void setPortionColorForIndex(int index, int color) {
        colors.put(index, color);
        invalidate();
    }

    private int getPortionColor(int index) {
        return colors.get(index, portionsColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float sweep = 360f / portionsCount;
        float gap = portionsCount > 1 ? GAP_DEGREES : 0;
        for (int i = 0; i < portionsCount; i++) {
            paint.setColor(getPortionColor(i));
            canvas.drawArc(bounds, -90 + i * sweep + gap / 2, sweep - gap, false, paint);
        }
    }
}
