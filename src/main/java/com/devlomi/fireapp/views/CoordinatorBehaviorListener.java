/*
 * Runs once, on the anchor's first global layout. If the snackbar layout sits in a
 * CoordinatorLayout, it installs SnackbarSwipeBehavior so the snackbar cannot be swiped away.
 */
package com.devlomi.fireapp.views;

import android.support.design.widget.CoordinatorLayout;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class CoordinatorBehaviorListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SnackbarHelper owner;

    CoordinatorBehaviorListener(SnackbarHelper owner) {
        this.owner = owner;
    }


    @Override
    public void onGlobalLayout() {
        ViewGroup.LayoutParams lp = owner.snackbarLayout.getLayoutParams();
        if (lp instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams clp = (CoordinatorLayout.LayoutParams) lp;
            clp.setBehavior(new SnackbarSwipeBehavior());
            owner.snackbarLayout.setLayoutParams(clp);
        }
        // Unregistering happens whether or not the params matched, so a snackbar outside a
        // coordinator is simply left as it was.
        owner.anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
