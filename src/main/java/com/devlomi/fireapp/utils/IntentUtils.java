package com.devlomi.fireapp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.devlomi.fireapp.model.realms.RealmAttachment;
import com.devlomi.fireapp.model.realms.RealmString;
import com.devlomi.fireapp.model.realms.RealmStringSet;

import java.util.Locale;

/**
 * Intents that hand a message's content to other apps.
 */
public class IntentUtils {
    /** Shares a link through the app the user picks. */
    public static Intent getLinkIntent(String link) {
        // A null title leaves the chooser with the system's default title.
        return Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link), null);
    }

    /** Shows the place in a maps app. */
    public static Intent getMapIntent(RealmAttachment location) {
        // Locale.US keeps the decimal point a dot; a comma locale would split each coordinate and
        // break the URI. Repeating the point in q places a pin there.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f",
                location.getLatitude(), location.getLongitude(), location.getLatitude(), location.getLongitude())));
    }

    /** Opens the place on the web map. */
    public static Intent getOpenLocationIntent(RealmAttachment location) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.US,
                "https://maps.google.com/maps?q=%f,%f", location.getLatitude(), location.getLongitude())));
    }

    /** The phone book's new-contact screen, filled with a shared contact's name and first number. */
    public static Intent getAddContactIntent(RealmStringSet contact) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, contact.getKey());
        // With no numbers the phone field stays empty. The break stops after the first number.
        for (RealmString phone : contact.getValues()) {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone.getValue());
            break;
        }
        return intent;
    }

    /** The phone book's new-contact screen. */
    public static Intent createContactIntent(Context context) {
        return new Intent(ContactsContract.Intents.Insert.ACTION).setType(ContactsContract.RawContacts.CONTENT_TYPE);
    }
}
