/*
 * Returns the contacts ticked in the picker adapter to the caller of SelectContactNumbersActivity
 * as a parcelable list under "contactList", then closes the activity.
 */
package com.devlomi.fireapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.devlomi.fireapp.utils.ContactUtils;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ContactPickerAdapter;
import app.contacts.model.ContactModel;

//Pass selected contacts as a result
class SelectContactsDoneListener implements View.OnClickListener {

    final SelectContactNumbersActivity activity;
    final ContactPickerAdapter contactsAdapter;

    SelectContactsDoneListener(SelectContactNumbersActivity activity, ContactPickerAdapter contactsAdapter) {

        this.activity = activity;
        this.contactsAdapter = contactsAdapter;

    }

    @Override
    public void onClick(View view) {

        //grab selected contacts
        List<ContactModel> contacts = ContactUtils.fromSelectedContacts(contactsAdapter.getSelectedItems());
        Intent intent;
        intent = new Intent();
        // The cast needs fromSelectedContacts to return an ArrayList, since
        // putParcelableArrayListExtra accepts only that type; any other List type throws a
        // ClassCastException here.
        ArrayList contactList = (ArrayList) contacts;
        intent.putParcelableArrayListExtra("contactList", contactList);
        // The caller reads "contactList" as a success result.
        activity.setResult(Activity.RESULT_OK, intent);
        // The result is set before finish so that it is delivered when the activity closes.
        activity.finish();
    }
}
