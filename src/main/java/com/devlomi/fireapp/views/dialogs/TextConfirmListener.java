/*
 * Forwards the confirmed field text to a selection listener, without the surrounding spaces.
 */
package com.devlomi.fireapp.views.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;

import com.devlomi.fireapp.views.common.SelectionView;

/**
 * The typed text, trimmed, once confirmed; an empty one is not taken.
 */
class TextConfirmListener implements DialogInterface.OnClickListener {
    final EditText input;
    final SelectionView.OnSelectedListener listener;

    TextConfirmListener(EditText input, SelectionView.OnSelectedListener listener) {
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Text is read at click time, so it reflects the last edit.
        String text = input.getText().toString().trim();
        // Input of only spaces trims to empty and is dropped. A null listener means the click does
        // nothing.
        if (!text.isEmpty() && listener != null) listener.onSelected(text);
    }
}
