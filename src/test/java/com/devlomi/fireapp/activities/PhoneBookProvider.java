/*
 * Serves a fixed three-contact phone book to tests through the contacts content URIs. The query
 * path picks the answer: "/contacts" lists ids and names, "/data/phones" lists one contact's
 * numbers and records each such cursor in NUMBERS, and any other path is a look-up by number.
 * Look-up compares only the last ten digits, so differently written forms of one number match.
 */
package com.devlomi.fireapp.activities;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * A phone book for the tests: contacts with their numbers as written, and look-up by number.
 */
public class PhoneBookProvider extends ContentProvider {
    /** Each contact's numbers as handed out, to see that the reader closes them. */
    static final List<Cursor> NUMBERS = new ArrayList<>();
    /**
     * Each row holds the id, the display name, then one or more numbers exactly as a user might
     * have typed them; look-up results report these original strings.
     */
    static final String[][] CONTACTS = {
            {"1", "Alice", "(201) 555-0111", "+1 201 555 0111"},
            {"2", "Bob", "201.555.0122"},
            {"3", "Carol", "+44 20 7946 0958"},
    };

    /**
     * Keeps only the digits, then the last ten when there are more. For example, "+1 201 555 0111"
     * becomes "12015550111" and then "2015550111", the same as "(201) 555-0111".
     */
    private static String digits(String number) {
        String digits = number.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String path = uri.getPath();
        if (path.startsWith("/contacts")) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            for (String[] contact : CONTACTS) {
                cursor.addRow(new Object[]{contact[0], contact[1]});
            }
            return cursor;
        } else if (path.startsWith("/data/phones")) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String[] contact : CONTACTS) {
                // Testing the id in the loop condition skips every contact but the one named by
                // args[0]. That means args must be non-null on this path.
                for (int i = 2; contact[0].equals(args[0]) && i < contact.length; i++) {
                    cursor.addRow(new Object[]{contact[i]});
                }
            }
            NUMBERS.add(cursor);
            return cursor;
        }
        // Look-up builds its columns from the caller's projection, so projection must be non-null
        // here.
        MatrixCursor cursor = new MatrixCursor(projection);
        // The number being looked up is the URI's last segment, reduced the same way as the stored
        // numbers.
        String wanted = digits(uri.getLastPathSegment());
        for (String[] contact : CONTACTS) {
            for (int i = 2; i < contact.length; i++) {
                // Each matching number adds its own row, so a look-up for "+12015550111" returns
                // two rows for contact "1", one per written form.
                if (digits(contact[i]).equals(wanted)) {
                    Object[] row = new Object[projection.length];
                    for (int c = 0; c < projection.length; c++) {
                        // The DISPLAY_NAME column gets the contact's name and every other
                        // requested column gets the number as written.
                        row[c] = projection[c].equals(ContactsContract.PhoneLookup.DISPLAY_NAME) ? contact[1] : contact[i];
                    }
                    cursor.addRow(row);
                }
            }
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
