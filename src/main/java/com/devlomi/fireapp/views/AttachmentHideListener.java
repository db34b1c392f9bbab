package com.devlomi.fireapp.views;

import android.view.View;

class AttachmentHideListener implements e.a.a.b_2.a_2 {
    final AttachmentView attachmentView;

    AttachmentHideListener(AttachmentView attachmentView) {
        this.attachmentView = attachmentView;
    }

    /**
     * Hides the panel once the hide animation finishes and clears the flag so the next toggle
     * shows it again.
     */
    @Override
    public void a() {
        attachmentView.attachmentLayout.setVisibility(View.INVISIBLE);
        attachmentView.isShowing = false;

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }
}
