/*
 * Reports a confirmed delete of messages, with no choice to delete for everyone.
 */
package com.devlomi.fireapp.views.dialogs;

import android.content.DialogInterface;

/**
 * The delete was confirmed; these messages go only here.
 */
class DeleteConfirmedListener implements DialogInterface.OnClickListener {
    final MessageActionDialog.OnConfirmListener listener;

    DeleteConfirmedListener(MessageActionDialog.OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Always false, whichever button index arrives.
        listener.onConfirmed(false);
    }
}
