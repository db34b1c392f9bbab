package com.devlomi.fireapp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.RealmString;
import com.devlomi.fireapp.utils.ContactUtils;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ContactPickerAdapter;
import app.contacts.model.ContactEntry;

/**
 * The phone book's contacts with their numbers to tick; the result's "contactList" holds the ticked ones.
 */
public class SelectContactNumbersActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact_numbers);
        List<CheckedExpandableGroup> groups = new ArrayList<>();
        // Each contact becomes one expandable group titled with its name.
        for (ContactEntry contact : ContactUtils.readContacts(this)) {
            // Each number is wrapped as a RealmString, one checkable child each; a contact with no
            // numbers gets an empty group.
            List<RealmString> numbers = new ArrayList<>();
            for (String number : contact.getNumbers()) {
                numbers.add(new RealmString(number));
            }
            groups.add(new MultiCheckExpandableGroup(contact.getName(), numbers));
        }
        ContactPickerAdapter adapter = new ContactPickerAdapter(groups);
        // Expanded up front, so every number shows without a tap.
        adapter.expandAllGroups();
        RecyclerView list = findViewById(R.id.rv_contacts);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The done listener gets the adapter to read the ticked numbers from it.
        findViewById(R.id.fab_done).setOnClickListener(new SelectContactsDoneListener(this, adapter));
    }
}
