/*
 * Positive-button handler for the call delete dialog: it removes every call selected in the
 * CallsFragment from local storage, then ends the fragment's action mode.
 */
package app.ui.fragment;

import android.content.DialogInterface;

import com.devlomi.fireapp.model.realms.CallRecord;
import com.devlomi.fireapp.utils.LocalDatabase;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final CallsFragment fragment;

    DeleteConfirmListener(CallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (CallRecord callRecord : fragment.selectedItems) {
            LocalDatabase.getInstance().deleteCall(callRecord);
        }
        // Must come after the loop, because ending action mode clears selectedItems.
        fragment.finishActionMode();
    }
}
