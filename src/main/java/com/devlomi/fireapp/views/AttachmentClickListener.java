package com.devlomi.fireapp.views;

import android.view.View;

/**
 * An attachment was picked: the panel hides and its listener hears which one.
 */
class AttachmentClickListener implements View.OnClickListener {
    final AttachmentView view;

    AttachmentClickListener(AttachmentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View attachment) {
        // Hidden first, so the listener hears of the choice with the panel already closing.
        view.hide();
        if (view.listener != null) view.listener.onAttachmentSelected(attachment.getId());
    }
}
