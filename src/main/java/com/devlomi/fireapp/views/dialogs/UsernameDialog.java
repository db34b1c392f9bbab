/*
 * Reuses the text prompt with a username title and hint, starting empty. The confirmed name is
 * passed on as a lookup request.
 */
package com.devlomi.fireapp.views.dialogs;

import android.content.Context;

import com.ayt.totokia.R;

/**
 * Asks for the name of the user to chat with.
 */
public class UsernameDialog {
    /**
     * Called only with a trimmed, non-empty name.
     */
    public interface OnUsernameEnteredListener {
        void onLookupRequested(String username);
    }

    public static void show(Context context, OnUsernameEnteredListener listener) {
        EditTextDialog dialog = new EditTextDialog(context, "");
        dialog.setDialogTitle(context.getString(R.string.chat_by_username));
        dialog.setHint(context.getString(R.string.username));
        // Adapts the selection callback to the lookup callback.
        dialog.setListener(new UsernameSelectedListener(listener));
        dialog.show();
    }
}
