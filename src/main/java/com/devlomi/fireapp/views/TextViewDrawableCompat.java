package com.devlomi.fireapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import android.support.v7.content.res.AppCompatResources;

import com.ayt.totokia.R;

/**
 * Sets start, top, end and bottom compound drawables, plus one optional tint, from custom XML
 * attributes. On Lollipop and later the drawables come straight from the TypedArray. On older
 * versions the resource ids are resolved through AppCompatResources. Every set drawable gets an
 * SRC_IN tint, and all four are placed relative to layout direction. Instances built in code
 * without attrs get no drawables.
 */
public class TextViewDrawableCompat extends AppCompatTextView {
    public TextViewDrawableCompat(Context context) {
        super(context);
        initDrawables(context,null);
    }

    public TextViewDrawableCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables(context,attrs);

    }

    public TextViewDrawableCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawables(context,attrs);

    }

    void initDrawables(Context context,AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewDrawableCompat);

            Drawable start = null, top = null, end = null, bottom = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                start = typedArray.getDrawable(R.styleable.TextViewDrawableCompat_drawableStartCompat);
                end = typedArray.getDrawable(R.styleable.TextViewDrawableCompat_drawableEndCompat);
                bottom = typedArray.getDrawable(R.styleable.TextViewDrawableCompat_drawableBottomCompat);
                top = typedArray.getDrawable(R.styleable.TextViewDrawableCompat_drawableTopCompat);

            } else {
                // -1 stands for a missing attribute, and that slot stays null.
                int startId = typedArray.getResourceId(R.styleable.TextViewDrawableCompat_drawableStartCompat, -1);
                int endId = typedArray.getResourceId(R.styleable.TextViewDrawableCompat_drawableEndCompat, -1);
                int bottomId = typedArray.getResourceId(R.styleable.TextViewDrawableCompat_drawableBottomCompat, -1);
                int topId = typedArray.getResourceId(R.styleable.TextViewDrawableCompat_drawableTopCompat, -1);

                // retrieve the drawable by the resource id only if the resource exists
                if (startId != -1) {
                    start = AppCompatResources.getDrawable(context, startId);
                }
                if (endId != -1) {
                    end = AppCompatResources.getDrawable(context, endId);
                }
                if (bottomId != -1) {
                    bottom = AppCompatResources.getDrawable(context, bottomId);
                }
                if (topId != -1) {
                    top = AppCompatResources.getDrawable(context, topId);
                }
            }

            // -1 also means no tint. Because -1 is the int for opaque white, a white tint is read
            // as no tint and skipped.
            int overridenDrawableColor = typedArray.getColor(R.styleable.TextViewDrawableCompat_drawableTintCompat, -1);
            //set overriding color
            if (overridenDrawableColor != -1) {
                if (start != null) {
                    // SRC_IN keeps the drawable's shape and alpha but replaces its colour with the
                    // tint.
                    start.setColorFilter(overridenDrawableColor, PorterDuff.Mode.SRC_IN);
                }
                if (end != null) {
                    end.setColorFilter(overridenDrawableColor, PorterDuff.Mode.SRC_IN);
                }
                if (top != null) {
                    top.setColorFilter(overridenDrawableColor, PorterDuff.Mode.SRC_IN);
                }
                if (bottom != null) {
                    bottom.setColorFilter(overridenDrawableColor, PorterDuff.Mode.SRC_IN);
                }
            }

            // Relative placement puts start and end on opposite sides in right-to-left layouts.
            // Each drawable is sized to its intrinsic bounds, and null slots stay empty.
            this.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
            typedArray.recycle();

        }
    }


}
