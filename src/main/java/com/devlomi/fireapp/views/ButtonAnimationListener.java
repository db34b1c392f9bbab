/*
 * Cross-fades an AnimButton between two icons on every animator frame. The animated value scales
 * and fades the outgoing drawable down while the incoming one scales and fades up. Both are
 * stacked in a LayerDrawable and set as the button image.
 */
package com.devlomi.fireapp.views;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

class ButtonAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final AnimButton button;
    final Drawable fromDrawable;
    final Drawable toDrawable;

    ButtonAnimationListener(AnimButton button,
                            Drawable fromDrawable, Drawable toDrawable) {
        this.button = button;
        this.fromDrawable = fromDrawable;
        this.toDrawable = toDrawable;
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must emit Float values, or this cast throws ClassCastException.
        float fraction = ((Float) animation.getAnimatedValue());
        float inverseFraction = 1f - fraction;
        // Each icon's alpha follows its scale, so at fraction 0.25 the outgoing icon gets alpha
        // 191 and the incoming 63.
        Drawable fadingOut = button.scaleDrawable(fromDrawable,
                inverseFraction, (int) (255 * inverseFraction));
        Drawable fadingIn = button.scaleDrawable(toDrawable,
                fraction, (int) (255 * fraction));
        // The incoming icon is the later layer, so it is drawn above the fading one.
        button.setImageDrawable(
                new LayerDrawable(new Drawable[] { fadingOut, fadingIn }));
    }
}
