/*
 * Routes a tap in the attachment picker to the matching ChatActivity action, chosen by the view id
 * of the picked option.
 */
package com.devlomi.fireapp.activities;

import com.ayt.totokia.R;
import com.devlomi.fireapp.views.AttachmentView;

class AttachmentSelectionListener implements AttachmentView.OnAttachmentSelectedListener {

    final ChatActivity activity;

    AttachmentSelectionListener(ChatActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onAttachmentSelected(int id) {
        // Ids not listed here match no case and do nothing; each listed case hands off to exactly
        // one ChatActivity method, and this class keeps no state of its own.
        switch (id) {
            case R.id.attachment_camera:

                activity.openCamera();
                break;

            case R.id.attachment_document:

                activity.pickDocument();
                break;
            case R.id.attachment_gallery:

                activity.pickImage();
                break;

            case R.id.attachment_audio:

                activity.pickAudio();
                break;
            case R.id.attachment_location:

                activity.pickLocation();
                break;

            case R.id.attachment_contact:

                activity.pickContact();
                break;

        }
    }
}
