package app.ui.core.fragments;

import android.content.Context;
import android.widget.Toast;

import com.ayt.totokia.R;
import com.devlomi.fireapp.utils.MediaFileUtils;

/**
 * A status taken with the camera was posted; the "My status" row follows it, and a post that
 * failed is told.
 */
final class StatusPostedCallback implements MediaFileUtils.Callback {
    final Context context;

    StatusPostedCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(boolean result) {
        // Only failure is shown; success gives no message here.
        if (!result) Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
