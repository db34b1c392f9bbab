/*
 * Click handler that turns the shared contact's stored values into an intent with IntentUtils and
 * starts it from the contact details screen. This app writes nothing itself; the screen that opens
 * does the adding.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

import com.devlomi.fireapp.model.realms.RealmStringSet;
import com.devlomi.fireapp.utils.IntentUtils;

/**
 * The shared contact goes into the phone book's new-contact screen.
 */
class AddContactClickListener implements View.OnClickListener {
    final ContactDetailsActivity activity;
    final RealmStringSet contact;

    AddContactClickListener(ContactDetailsActivity activity, RealmStringSet contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(IntentUtils.getAddContactIntent(contact));
    }
}
