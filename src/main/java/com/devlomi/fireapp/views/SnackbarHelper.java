package com.devlomi.fireapp.views;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.ayt.totokia.R;

/**
 * Builds one reusable, indefinite Snackbar on the anchor with empty text and a given background
 * colour, and exposes its message view for callers to fill. snackbarLayout and anchor are
 * package-visible so CoordinatorBehaviorListener can switch off swipe dismissal after the anchor
 * lays out.
 */
public class SnackbarHelper {

    Snackbar.SnackbarLayout snackbarLayout;
    View anchor;
    private Snackbar snackbar;
    private TextView textView;

    public SnackbarHelper(View anchor, int color) {
        this.anchor = anchor;
        // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until dismiss() is called.
        snackbar = Snackbar.make(anchor, "", -2);
        snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(new CoordinatorBehaviorListener(this));
        snackbarLayout.setBackgroundColor(color);
        // snackbar_text is the support library's message TextView inside the snackbar layout.
        textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);

    }


    public void show() {
        snackbar.show();

    }

    public TextView getTextView() {
        return textView;
    }

    public boolean isShown() {
        return snackbar.isShown();
    }

    public void dismiss() {
        snackbar.dismiss();
    }


}
