/*
 * Checks the result of a location settings request. When the settings fall short and a resolution
 * is possible, it shows the system dialog to fix them, and the outcome returns to the activity
 * under request code 100.
 */
package com.devlomi.fireapp.activities.placespicker;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class LocationSettingsResultListener<TResult> implements OnCompleteListener<LocationSettingsResponse> {
    final PlacesPickerActivity activity;

    LocationSettingsResultListener(PlacesPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<LocationSettingsResponse> res) {
        try {
            // getResult throws the ApiException when the task failed; the response itself is not
            // used further.
            LocationSettingsResponse response = res.getResult(ApiException.class);
        } catch (ApiException apiException) {
            // 6: the location settings can be fixed by showing a resolution dialog
            if (apiException.getStatusCode() == 6) {
                // If the dialog cannot be started or the exception cannot be resolved, the handler
                // ends quietly. Status codes other than 6 are ignored.
                try {
                    ((ResolvableApiException) apiException).startResolutionForResult(activity, 100);
                } catch (IntentSender.SendIntentException sendException) {
                } catch (ClassCastException castException) {
                }
            }

        }

    }
}
