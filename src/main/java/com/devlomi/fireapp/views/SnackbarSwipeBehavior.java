package com.devlomi.fireapp.views;

import android.support.design.widget.Snackbar;
import android.support.design.widget.SwipeDismissBehavior;
import android.view.View;

/**
 * Refuses swipe dismissal for every view, so a snackbar using this behavior stays until dismissed
 * in code.
 */
class SnackbarSwipeBehavior extends SwipeDismissBehavior<Snackbar.SnackbarLayout> {
    @Override
    public boolean canSwipeDismissView(View child) {
        return false;
    }
}
