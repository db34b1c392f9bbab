package com.devlomi.fireapp.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardHelper {

    // Focuses the input and opens the soft keyboard for it.
    public static void showKeyboard(Context context, EditText editText) {
        // Focus comes first, because showSoftInput has no effect on a view that is not focused.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request the system may decline.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
