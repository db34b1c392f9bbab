/*
 * Clears the owning wrapper's listener when the window detaches, so later clicks on that wrapper
 * are ignored; attaching does nothing.
 */
package com.devlomi.fireapp.utils;

import android.view.ViewTreeObserver;

class DetachClearListener implements ViewTreeObserver.OnWindowAttachListener {
    final ClickListenerWrapper owner;

    DetachClearListener(ClickListenerWrapper owner) {
        this.owner = owner;
    }

    public void onWindowAttached() {
    }

    public void onWindowDetached() {
        owner.wrappedListener = null;
    }
}
