package com.devlomi.fireapp.views.dialogs;

import android.content.DialogInterface;
import android.widget.CompoundButton;

/**
 * The battery dialog's check box and its settings button, told to the dialog's callback.
 */
class BatteryDialogListener implements CompoundButton.OnCheckedChangeListener, DialogInterface.OnClickListener {
    final BatteryOptimizationDialog.Callback callback;

    BatteryDialogListener(BatteryOptimizationDialog.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        // Each tick or untick is reported at once, not when a button is pressed.
        callback.onBatteryWhitelistChanged(checked);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the settings button is wired to this, so which isn't checked.
        callback.openBatterySettings();
    }
}
