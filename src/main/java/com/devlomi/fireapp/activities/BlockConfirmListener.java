/*
 * Forwards a confirm press in the block dialog to ChatActivity.confirmBlock; the dialog and the
 * button index are never read.
 */
package com.devlomi.fireapp.activities;

import android.content.DialogInterface;

//block dialog on_confirm listener
class BlockConfirmListener implements DialogInterface.OnClickListener {

    final ChatActivity activity;

    BlockConfirmListener(ChatActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.confirmBlock();


    }
}
