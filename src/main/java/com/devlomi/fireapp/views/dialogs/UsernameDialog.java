package com.devlomi.fireapp.views.dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.ayt.totokia.R;

/**
 * Asks for the name of the user to chat with.
 */
public class UsernameDialog {
    public interface OnUsernameEnteredListener {
        void onLookupRequested(String username);
    }

    public static void show(Context context, OnUsernameEnteredListener listener) {
        final EditText input = new EditText(context);
        input.setHint(R.string.username);
        new AlertDialog.Builder(context)
                .setTitle(R.string.chat_by_username)
                .setView(input)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String username = input.getText().toString().trim();
                    if (!username.isEmpty()) listener.onLookupRequested(username);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
