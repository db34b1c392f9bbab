/*
 * Wraps a dialog click listener so it can be dropped when the dialog's window detaches:
 * attachWindowListener registers a DetachClearListener that nulls the wrapped listener, after
 * which onClick does nothing.
 */
package com.devlomi.fireapp.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;

public final class ClickListenerWrapper implements DialogInterface.OnClickListener {

    DialogInterface.OnClickListener wrappedListener;

    private ClickListenerWrapper(DialogInterface.OnClickListener listener) {
        wrappedListener = listener;
    }

    public static ClickListenerWrapper of(DialogInterface.OnClickListener listener) {
        return new ClickListenerWrapper(listener);
    }

    public void attachWindowListener(Dialog dialog) {
        // Window attach listeners exist only from API 18, so on older devices the wrapped listener
        // is never cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            dialog.getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(new DetachClearListener(this));
    }

    public void onClick(DialogInterface dialog, int which) {
        if (wrappedListener != null)
            wrappedListener.onClick(dialog, which);
    }
}
