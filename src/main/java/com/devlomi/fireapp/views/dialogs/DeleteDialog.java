/*
 * Shows the clear-chat question with one box to tick. The outcome only reaches the listener when
 * Delete is pressed.
 */
package com.devlomi.fireapp.views.dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.ayt.totokia.R;

/**
 * Confirms clearing a chat, with the choice to delete its media files too.
 */
public class DeleteDialog {
    public interface OnConfirmListener {
        void onConfirm(boolean deleteMediaFile);
    }

    public static void show(Context context, OnConfirmListener listener) {
        // One listener records the tick and answers the Delete button, so the tick state reaches
        // onConfirm.
        ClearChatListener choice = new ClearChatListener(listener);
        // The null checked array starts the box unticked, so deleteMedia is false unless it is
        // ticked.
        new AlertDialog.Builder(context)
                .setTitle(R.string.clear_chat)
                .setMultiChoiceItems(new CharSequence[]{context.getString(R.string.delete_media_files)}, null, choice)
                .setPositiveButton(R.string.delete, choice)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
