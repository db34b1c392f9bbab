package com.devlomi.fireapp.utils;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Holds the real click listener indirectly so it can be released when the dialog window detaches.
 */
public final class ClickListenerWrapper implements android.content.DialogInterface.OnClickListener {

    android.content.DialogInterface.OnClickListener wrappedListener;

    private ClickListenerWrapper(android.content.DialogInterface.OnClickListener onclicklistener) {
        wrappedListener = onclicklistener;
    }

    public static ClickListenerWrapper of(android.content.DialogInterface.OnClickListener onclicklistener) {
        return new ClickListenerWrapper(onclicklistener);
    }

    public void attachWindowListener(Dialog dialog) {
        // OnWindowAttachListener needs API 18; below that the listener is never cleared.
        if (android.os.Build.VERSION.SDK_INT >= 18)
            dialog.getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(new DetachClearListener(this));
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        if (wrappedListener != null)
            wrappedListener.onClick(dialoginterface, i);
    }
}
