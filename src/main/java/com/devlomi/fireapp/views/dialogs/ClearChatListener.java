package com.devlomi.fireapp.views.dialogs;

import android.content.DialogInterface;

/**
 * Keeps whether the media files are ticked, and hands that on once the clearing is confirmed.
 */
class ClearChatListener implements DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnClickListener {
    final DeleteDialog.OnConfirmListener listener;
    /**
     * False until ticked, matching the dialog's null checked list, which starts with nothing
     * ticked.
     */
    boolean deleteMedia;

    ClearChatListener(DeleteDialog.OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean checked) {
        // There is one item only, so which is ignored.
        deleteMedia = checked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel isn't wired here, so onConfirm runs only on delete.
        listener.onConfirm(deleteMedia);
    }
}
