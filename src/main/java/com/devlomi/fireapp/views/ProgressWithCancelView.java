package com.devlomi.fireapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import com.ayt.totokia.R;

/**
 * Stacks a DonutProgress ring with its text hidden and a clear-icon ImageView, both centred in a
 * FrameLayout. Callers can show progress with a cancel target on top; setProgress only forwards to
 * the ring. No click handler is set here, so callers attach one to the package-visible
 * cancelButton.
 */
public class ProgressWithCancelView extends FrameLayout {

    ImageView cancelButton;
    DonutProgress progressView;

    int strokeColor;


    public ProgressWithCancelView(Context context) {
        super(context);
        init(context,null);
    }

    public ProgressWithCancelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public ProgressWithCancelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        progressView = new DonutProgress(context);
        progressView.setShowText(false);
        TypedArray a;

        // The assignment inside the condition reads index 0, the first attribute of the styleable,
        // defaulting to white, and recycles the array. Only XML-inflated instances take this path.
        if (attrs != null && (a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWithCancelView,0,0)) != null) {
            strokeColor = a.getColor(0, Color.WHITE);
            a.recycle();
        } else {
            // Instances built in code have no attrs and get colorPrimary. XML instances without
            // the attribute get white.
            strokeColor = getResources().getColor(R.color.colorPrimary);
        }

        progressView.setFinishedStrokeColor(strokeColor);
        // Only the finished stroke colour is set, so the unfinished track keeps the library's
        // default colour.
        progressView.setUnfinishedStrokeWidth(10);
        progressView.setFinishedStrokeWidth(10);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressView.setLayoutParams(params);
        // Gravity is set after setLayoutParams but on the same object, so both children still end
        // up centred.
        params.gravity = Gravity.CENTER;

        cancelButton = new ImageView(context);
        cancelButton.setPadding(5,5,5,5);
        cancelButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cancelButton.setImageResource(R.drawable.ic_clear);
        cancelButton.setLayoutParams(params);


        // The ring is added first, so the cancel icon is drawn over it.
        this.addView(progressView);
        this.addView(cancelButton);


    }

    public void setProgress(int progress) {
        progressView.setProgress(progress);
    }
}
