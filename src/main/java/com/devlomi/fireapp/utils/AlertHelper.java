package com.devlomi.fireapp.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.ayt.totokia.R;

public class AlertHelper {
    /** No user has the name that was looked up. */
    public static void showNotFoundError(Context context) {
        // context must be able to show a window, such as an Activity. The null listener just
        // dismisses the dialog on OK.
        new AlertDialog.Builder(context).setMessage(R.string.user_not_found).setPositiveButton(R.string.ok, null).show();
    }
}
