package com.devlomi.fireapp.views.dialogs;

import android.content.DialogInterface;

/**
 * The chosen delete action; only "delete for everyone" (2) reaches the server.
 */
class ActionChosenListener implements DialogInterface.OnClickListener {
    final MessageActionDialog.OnActionChosenListener listener;

    ActionChosenListener(MessageActionDialog.OnActionChosenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the item's position, so 2 means everyone only while "delete for everyone" stays
        // third in the list.
        listener.onMessagesActionChosen(which, which == 2);
    }
}
