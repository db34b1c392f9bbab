package com.devlomi.fireapp.views.dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.ayt.totokia.R;

/**
 * Asks how selected messages go: the user's own recent messages can go for everyone (action 2) or
 * only here (action 0); other selections are only confirmed.
 */
public class MessageActionDialog {
    public interface OnActionChosenListener {
        void onMessagesActionChosen(int action, boolean shouldDeleteFromFirebase);
    }

    public interface OnConfirmListener {
        void onConfirmed(boolean shouldDeleteForEveryone);
    }

    /** Delete for me (0), cancel (1) or delete for everyone (2). */
    public static void showActions(Context context, OnActionChosenListener listener) {
        // The listener hears every item, cancel included as action 1. The order of the items gives
        // the numbers ActionChosenListener compares with.
        new AlertDialog.Builder(context)
                .setTitle(R.string.delete_messages_question)
                .setItems(new CharSequence[]{context.getString(R.string.delete_for_me), context.getString(R.string.cancel),
                        context.getString(R.string.delete_for_everyone)}, new ActionChosenListener(listener))
                .show();
    }

    public static void showConfirm(Context context, OnConfirmListener listener) {
        // No title here, and confirming always reports false, as DeleteConfirmedListener sends.
        new AlertDialog.Builder(context)
                .setMessage(R.string.delete_messages_question)
                .setPositiveButton(R.string.delete, new DeleteConfirmedListener(listener))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
