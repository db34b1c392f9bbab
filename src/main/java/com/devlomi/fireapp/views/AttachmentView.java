/*
 * Inflates the attachment panel into itself and gives each of its six buttons a listener that
 * hides the panel and reports the button's view id. show makes the inner layout visible and fades
 * it in. hide fades it out with an AttachmentAnimatorListener attached. isShowing holds the flag
 * that show sets.
 */
package com.devlomi.fireapp.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ayt.totokia.R;

/**
 * The chat's attachment panel: camera, gallery, document, audio, location and contact. It opens
 * and closes with a fade; a choice closes it and is handed to the listener by the button's id.
 */
public class AttachmentView extends FrameLayout {
    public interface OnAttachmentSelectedListener {
        void onAttachmentSelected(int viewId);
    }

    View attachmentLayout;
    boolean isShowing;
    OnAttachmentSelectedListener listener;

    public AttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view as root makes the layout's children the children of this
        // FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.view_attachment, this, true);
        attachmentLayout = findViewById(R.id.attachment_layout);
        for (int id : new int[]{R.id.attachment_camera, R.id.attachment_gallery, R.id.attachment_document,
                R.id.attachment_audio, R.id.attachment_location, R.id.attachment_contact}) {
            findViewById(id).setOnClickListener(new AttachmentClickListener(this));
        }
    }

    public void setOnAttachmentSelectedListener(OnAttachmentSelectedListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void show() {
        // The flag is set before the fade starts, so isShowing is already true during the fade-in.
        isShowing = true;
        attachmentLayout.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(attachmentLayout, View.ALPHA, 0f, 1f).start();
    }

    public void hide() {
        // A hide while the panel is not marked as showing starts no animation.
        if (!isShowing) return;
        Animator fade = ObjectAnimator.ofFloat(attachmentLayout, View.ALPHA, 1f, 0f);
        fade.addListener(new AttachmentAnimatorListener(this));
        fade.start();
    }
}
