package com.devlomi.fireapp.views.dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;

import com.ayt.totokia.R;

/**
 * Asks the user to let the app run without battery optimisation, so that messages and calls
 * arrive while it is closed. The check box reports that they have done so.
 */
public class BatteryOptimizationDialog {
    public interface Callback {
        void openBatterySettings();

        void onBatteryWhitelistChanged(boolean isWhiteListed);
    }

    private final Context context;
    private final Callback callback;

    public BatteryOptimizationDialog(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void show() {
        // One listener serves both the check box and the settings button.
        BatteryDialogListener listener = new BatteryDialogListener(callback);
        // A new, unticked box on every show. It doesn't reflect whether the user ticked it before.
        CheckBox whitelisted = new CheckBox(context);
        whitelisted.setText(R.string.battery_optimization_done);
        whitelisted.setOnCheckedChangeListener(listener);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dialog_padding);
        whitelisted.setPadding(padding, padding, padding, padding);
        // "No" has no listener: it only closes the dialog, and the callback hears nothing.
        new AlertDialog.Builder(context)
                .setTitle(R.string.battery_optimization)
                .setMessage(R.string.battery_optimization_message)
                .setView(whitelisted)
                .setPositiveButton(R.string.open_settings, listener)
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
