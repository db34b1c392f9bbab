package com.devlomi.fireapp.views.dialogs;

import com.devlomi.fireapp.views.common.SelectionView;

/**
 * The name typed in the username dialog is looked up.
 */
class UsernameSelectedListener implements SelectionView.OnSelectedListener {
    final UsernameDialog.OnUsernameEnteredListener listener;

    UsernameSelectedListener(UsernameDialog.OnUsernameEnteredListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelected(String username) {
        // username arrives trimmed and never empty, as TextConfirmListener passes it.
        listener.onLookupRequested(username);
    }
}
