/*
 * Handles the two battery optimization dialog callbacks: one opens the system screen for battery
 * optimization exemptions, and the other saves the user's whitelist state in preferences.
 */
package com.devlomi.fireapp.activities.main;

import android.content.Intent;

import com.devlomi.fireapp.utils.PreferenceStore;
import com.devlomi.fireapp.views.dialogs.BatteryOptimizationDialog;

public final class BatteryOptimizationListener implements BatteryOptimizationDialog.Callback {
    final MainActivity activity;

    BatteryOptimizationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openBatterySettings() {
        Intent intent = new Intent();
        // This is the standard settings action for the system list of battery optimization
        // settings, not a request about this app alone.
        intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
        activity.startActivity(intent);
    }

    @Override
    public void onBatteryWhitelistChanged(boolean isWhiteListed) {
        PreferenceStore.setBatteryWhitelisted(isWhiteListed);
    }
}
