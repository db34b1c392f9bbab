package com.devlomi.fireapp.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * An image button that changes its icon by cross-fading the old one out and the new one in
 * (ButtonAnimationListener).
 */
public class AnimButton extends AppCompatImageButton {
    private Drawable icon;

    public AnimButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = getDrawable();
    }

    public void changeIcon(Drawable next) {
        // With no icon yet there is nothing to fade from, so the new one is set at once.
        if (icon == null) {
            setImageDrawable(icon = next);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ButtonAnimationListener(this, icon, next));
        animator.start();
        // icon moves to the new one at once, so a change during the animation fades from it.
        icon = next;
    }

    /** The icon at this scale (1 full size) and alpha. */
    Drawable scaleDrawable(Drawable drawable, float scale, int alpha) {
        ScaleDrawable scaled = new ScaleDrawable(drawable.getConstantState().newDrawable().mutate(), Gravity.CENTER, 1f - scale, 1f - scale);
        // Level 10000 is the maximum; scale 1 then draws full size, scale 0 shrinks it away.
        scaled.setLevel(10000);
        scaled.setAlpha(alpha);
        return scaled;
    }
}
