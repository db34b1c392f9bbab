package com.devlomi.fireapp.utils;

class DetachClearListener implements android.view.ViewTreeObserver.OnWindowAttachListener {
    final ClickListenerWrapper owner;

    DetachClearListener(ClickListenerWrapper param) {
        this.owner = param;
    }

    public void onWindowAttached() {
    }

    /**
     * Clearing the wrapped listener once the window detaches drops the reference to it, so later
     * clicks do nothing.
     */
    public void onWindowDetached() {
        owner.wrappedListener = null;
    }
}
