/*
 * Builds a single-field text prompt whose title and hint default to the group name string. Title,
 * hint and listener can be changed before show. A trimmed, non-empty answer goes to the listener.
 */
package com.devlomi.fireapp.views.dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.ayt.totokia.R;
import com.devlomi.fireapp.views.common.SelectionView;

/**
 * Asks for a name, a group's unless the title says otherwise; an empty one is not taken.
 */
public class EditTextDialog {
    private final Context context;
    private final EditText input;
    private String title;
    private SelectionView.OnSelectedListener listener;

    /**
     * The given text is put in the field first, so editing starts from it. An empty string starts
     * it blank.
     */
    public EditTextDialog(Context context, String text) {
        this.context = context;
        input = new EditText(context);
        input.setText(text);
        input.setHint(R.string.group_name);
        title = context.getString(R.string.group_name);
    }

    /**
     * Read only in show, so it must be set before show to take effect.
     */
    public void setDialogTitle(String title) {
        this.title = title;
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }

    /**
     * Captured when show builds the button listener, so a later call does not reach an open
     * dialog.
     */
    public void setListener(SelectionView.OnSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Cancel passes a null listener and so reports nothing.
     */
    public void show() {
        new AlertDialog.Builder(context).setTitle(title).setView(input)
                .setPositiveButton(R.string.ok, new TextConfirmListener(input, listener))
                .setNegativeButton(R.string.cancel, null).show();
    }
}
