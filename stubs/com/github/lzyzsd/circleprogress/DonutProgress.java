// Stand-in for the DonutProgress view (com.github.lzyzsd:circleprogress, not served): a ring that
// fills clockwise with the progress.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class DonutProgress extends View {
    private final Paint finished = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinished = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public DonutProgress(Context context) {
        super(context);
        finished.setStyle(Paint.Style.STROKE);
        unfinished.setStyle(Paint.Style.STROKE);
        unfinished.setColor(Color.LTGRAY);
    }

    /**
     * This does nothing, because the stub never draws the percentage text. The library's
     * DonutProgress shows that text in the middle unless it is turned off here.
     */
    public void setShowText(boolean showText) {
    }

    public void setFinishedStrokeColor(int color) {
        finished.setColor(color);
    }

    public void setFinishedStrokeWidth(float width) {
        finished.setStrokeWidth(width);
    }

    public void setUnfinishedStrokeWidth(float width) {
        unfinished.setStrokeWidth(width);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = Math.max(finished.getStrokeWidth(), unfinished.getStrokeWidth());
        RectF ring = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(ring, 0, 360, false, unfinished);
        canvas.drawArc(ring, -90, 360 * progress / 100, false, finished);
    }
}
