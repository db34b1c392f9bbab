/*
 * Loads one stored message by the two intent extras, titles the toolbar with its content and lists
 * its contact's numbers through an adapter that reports taps back to this activity. The numbers
 * field is shared by the list and both click handlers, which look a number up by the adapter
 * position, so it must be set before the adapter is created. The add-contact button gets a
 * listener that holds the same contact.
 */
package com.devlomi.fireapp.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.RealmString;
import com.devlomi.fireapp.utils.LocalDatabase;

import app.adapters.ContactDetailsAdapter;
import io.realm.RealmList;

/**
 * A shared contact's name and numbers ("messageId" and "extra-chat-id" name its message): a number is
 * dialled on a tap and copied on a long press; the button adds the contact to the phone book.
 */
public class ContactDetailsActivity extends AppCompatActivity implements ContactDetailsAdapter.ItemActionListener {
    private RealmList<RealmString> numbers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_details);
        // Both extras are read together as the lookup key, so a caller must set both to find the
        // message.
        Message message = LocalDatabase.getInstance().getMessage(getIntent().getStringExtra("messageId"),
                getIntent().getStringExtra("extra-chat-id"));
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(message.getContent());
        // The adapter and the handlers below read this same list, so a position from the adapter
        // points at the number shown in that row.
        numbers = message.getContact().getValues();
        ContactDetailsAdapter adapter = new ContactDetailsAdapter(numbers);
        adapter.setListener(this);
        RecyclerView list = findViewById(R.id.rv_numbers);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.btn_add_contact).setOnClickListener(new AddContactClickListener(this, message.getContact()));
    }

    @Override
    public void onItemClick(View view, int position) {
        // ACTION_DIAL only opens the dialler with the number filled in and places no call; a
        // stored value of 555 becomes the URI tel:555.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + numbers.get(position).getValue())));
    }

    @Override
    public void onItemLongClick(View view, int position) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip has a null label and holds only the number's text.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, numbers.get(position).getValue()));
        Toast.makeText(this, R.string.copied, Toast.LENGTH_SHORT).show();
    }
}
