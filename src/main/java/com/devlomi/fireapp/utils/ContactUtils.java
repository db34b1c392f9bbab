/*
 * Bridges the device contact book, vCard files and contact-picker selections to the app's
 * ContactModel and RealmString types, and drives contact sync. syncContacts reads contacts through
 * readContacts, normalizes each number with toInternationalNumber, skips the signed-in user's own
 * number and hands each other number to UserSession.fetchUserById. The lookup helpers query the
 * PhoneLookup provider and fall back quietly on failure, returning false or the number itself.
 */
package com.devlomi.fireapp.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.devlomi.fireapp.model.realms.RealmString;
import com.devlomi.fireapp.model.realms.User;

import app.contacts.model.ContactEntry;
import app.contacts.model.ContactModel;

import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.wafflecopter.multicontactpicker.ContactResult;
import com.wafflecopter.multicontactpicker.RxContacts;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.property.Telephone;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.realm.RealmList;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ContactUtils {

    /**
     * Normalizes a number to compact international form: parse with the default region, format as
     * INTERNATIONAL, then strip spaces, hyphens and parentheses. Example with region US: "(555)
     * 123-4567" formats to "+1 555-123-4567" and is returned as "+15551234567".
     */
    private static String toInternationalNumber(Context context, String defaultCountryCode, String number) {

        // if parsing fails the given number is kept
        String internationalNumber = number;

        // 1. Creates the phone number util for the given context
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);

        // 2. Parses the number and formats it using the INTERNATIONAL format
        try {
            internationalNumber = phoneUtil.format(phoneUtil.parse(number, defaultCountryCode), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {
            // On a parse failure the raw input is still stripped below, with no country prefix
            // added.
            e.printStackTrace();
        }

        if (internationalNumber != null) {
            internationalNumber = internationalNumber.replaceAll(" ", "");
            internationalNumber = internationalNumber.replaceAll("-", "");
            // replaceAll takes a regex, so the parentheses must be escaped.
            internationalNumber = internationalNumber.replaceAll("\\(", "");
            internationalNumber = internationalNumber.replaceAll("\\)", "");

        }

        return internationalNumber;
    }

    /**
     * Returns one ContactEntry per visible contact, in localized display-name order, each with its
     * distinct phone strings in provider order. Any exception ends the scan and returns the
     * entries collected so far, possibly none.
     */
    public static List<ContactEntry> readContacts(Context context) {

        List<ContactEntry> list = new ArrayList<>();
        Cursor phones = null, cur = null;

        try {

            cur = context.getContentResolver()
                    .query(ContactsContract.Contacts.CONTENT_URI,
                            new String[]{
                                    ContactsContract.Contacts._ID,
                                    ContactsContract.Contacts.DISPLAY_NAME,},
                            ContactsContract.Contacts.IN_VISIBLE_GROUP + " = '1'",
                            null,
                            ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC");

            while (cur.moveToNext()) {

                String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                ContactEntry contactEntry = new ContactEntry();
                // The provider id must parse as an int; a non-numeric id throws and ends the scan.
                contactEntry.setId(Integer.parseInt(id));
                contactEntry.setName(name);

                // A new cursor is opened per contact and closed once its numbers are read; the
                // finally block closes one left open by a failure.
                phones = context.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                        new String[]{id}, null);

                // For a contact with no phone rows the cursor is already after last, so its
                // numbers list stays empty.
                phones.moveToFirst();

                List<String> numbers = new ArrayList<>();

                while (!phones.isAfterLast()) {
                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                    // Duplicates are exact string matches only; "555 1234" and "5551234" are both
                    // kept.
                    if (!numbers.contains(phoneNumber)) {
                        numbers.add(phoneNumber);
                    }

                    phones.moveToNext();
                }

                contactEntry.setNumbers(numbers);
                phones.close();

                list.add(contactEntry);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
            if (phones != null) {
                phones.close();
            }

        }

        return list;

    }

    /**
     * Reads the whole stream as UTF-8 text and closes it; if opening the stream fails, no cards
     * are returned.
     */
    public static List<VCard> parseVCards(Context applicationContext, Uri uri) {
        ContentResolver cr = applicationContext.getContentResolver();
        InputStream stream = null;
        try {
            stream = cr.openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        StringBuffer sb = new StringBuffer("");
        try {
            int ch;
            Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
            // Reads one character at a time; if reading fails midway, the text read so far is
            // still parsed.
            while ((ch = reader.read()) != -1)
                sb.append((char) ch);
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns every card Ezvcard finds in the text, so text with no cards gives an empty list.
        return Ezvcard.parse(new String(sb)).all();
    }

    /**
     * Maps each card to a ContactModel with its telephone texts in card order; unlike
     * fromPickedContacts, duplicate numbers are kept.
     */
    public static List<ContactModel> toContactModels(List<VCard> list) {
        List<ContactModel> contactModels = new ArrayList<>();
        for (VCard vCard : list) {
            // Assumes every card has a formatted name (getFormattedName()); a card without one throws here.
            String name = vCard.getFormattedName().getValue();
            List<Telephone> numbers = vCard.getTelephoneNumbers();
            RealmList<RealmString> realmNumbers = new RealmList<>();
            for (Telephone telephone : numbers) {
                realmNumbers.add(new RealmString(telephone.getText()));

            }

            contactModels.add(new ContactModel(name, realmNumbers));
        }

        return contactModels;
    }

    /**
     * loads all contacts from phone book and looks up each of their numbers
     */
    public static void syncContacts(Context context, ContactSyncListener contactSyncListener) {
        String defaultCountryCode = ThumbnailCache.getCountryCode();
        List<ContactEntry> list = readContacts(context);
        int lastCounter = 0;
        if (!list.isEmpty()) {


            // lastCounter is the id of the last entry in display-name order; it is passed with
            // each contact's own id to every ContactSyncCallback.
            lastCounter = list.get(list.size() - 1).getId();
            for (ContactEntry entry : list) {
                int counter = entry.getId();
                // A contact with no numbers starts no lookup.
                for (String number : entry.getNumbers()) {
                    String internationNumber = toInternationalNumber(context, defaultCountryCode, number);
                    if (internationNumber != null) {
                        // Compares the normalized number, so the user's own number is skipped only
                        // when it equals UserSession.currentUserPhone() in this compact form.
                        if (!internationNumber.equals(UserSession.currentUserPhone())) {
                            UserSession.fetchUserById(internationNumber, new ContactSyncCallback(context, internationNumber, counter, lastCounter, contactSyncListener));
                        }
                    }
                }
            }
        }else {
            // With contacts present, this method never calls onSyncComplete itself; only an empty
            // contact list reports completion here.
            if (contactSyncListener != null) {
                contactSyncListener.onSyncComplete();
            }
        }

    }

    /**
     * check if contact is already saved in contact book or not
     */
    public static boolean isContactSaved(Context context, String phone) {
        boolean contactExists = false;

        if (phone != null) {

            Cursor cur = null;
            Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phone));
            String[] mPhoneNumberProjection = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME};

            try {
                // True once the PhoneLookup filter returns any row; a null phone, an empty result
                // or any query exception leaves the result false.
                cur = context.getContentResolver().query(lookupUri, mPhoneNumberProjection, null, null, null);

                if (cur.moveToFirst()) {
                    contactExists = true;

                }
            } catch (Exception ex) {

            } finally {
                if (cur != null)
                    cur.close();
            }
        }
        return contactExists;
    }


    /**
     * get saved contact name of number , if not exist will return phone number
     */
    public static String getContactName(final Context context, final String number) {
        String name = number;
        try {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Takes the display name of the first matching row; no match, a null cursor or
                    // an exception leaves the number itself.
                    name = cursor.getString(0);
                }
                cursor.close();
            }
            return name;
        } catch (Exception e) {
        }
        return name;
    }


    /**
     * Called by syncContacts directly when the contact book yields no entries.
     */
    public interface ContactSyncListener {
        void onSyncComplete();
    }


    // maps the list of contacts that selected from MultiContactPicker model to our RealmObject model
    public static List<ContactModel> fromPickedContacts(List<ContactResult> list) {
        List<ContactModel> contactModels = new ArrayList<>();
        for (ContactResult contact : list) {


            RealmList<RealmString> phones = new RealmList<>();
            for (RxContacts.PhoneNumber phone : contact.getPhoneNumbers()) {
                // Skips a number already added, as judged by RealmString equality, so a contact
                // listing one number twice keeps it once.
                if (!phones.contains(new RealmString(phone.getNumber())))
                    phones.add(new RealmString(phone.getNumber()));
            }
            contactModels.add(new ContactModel(contact.getDisplayName(), phones));
        }

        return contactModels;
    }

    // maps the list of selected contacts with their checked numbers to our RealmObject model
    public static List<ContactModel> fromSelectedContacts(List<? extends ExpandableGroup> list) {
        List<ContactModel> contactModels = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            // Each group must be a CheckedExpandableGroup whose items are RealmString, or the
            // casts throw ClassCastException.
            CheckedExpandableGroup item = (CheckedExpandableGroup) list.get(j);
            String name = item.getTitle();
            RealmList<RealmString> phones = new RealmList<>();
            for (int i = 0; i < item.getItems().size(); i++) {
                RealmString realmString = (RealmString) item.getItems().get(i);
                // Only numbers whose matching flag in selectedChildren is set are kept; the flag array
                // must be at least as long as getItems().
                if (item.selectedChildren[i]) {
                    if (!phones.contains(realmString)) {
                        phones.add(realmString);
                    }

                }
            }
            // A contact with no checked numbers is left out; example: items a, b, c with flags
            // true, false, true give a ContactModel holding a and c.
            if (!phones.isEmpty())
                contactModels.add(new ContactModel(name, phones));
        }
        return contactModels;
    }

    /** The name this device knows a user by, else the id itself. */
    public static String getDisplayName(Context context, String uid) {
        // A null uid returns null; a uid with no stored user, or a user without a name, returns
        // the uid.
        User user = uid == null ? null : LocalDatabase.getInstance().getUser(uid);
        return user != null && user.getUserName() != null ? user.getUserName() : uid;
    }
}
