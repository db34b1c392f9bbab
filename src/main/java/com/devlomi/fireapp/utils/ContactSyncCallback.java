/*
 * Receives the server lookup for one contact during a contact sync and stores the user in the
 * local database. A new record takes the device contact's name and saved flag, and an existing
 * record is updated with them.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;

import com.devlomi.fireapp.model.realms.User;

final class ContactSyncCallback implements UserSession.UserLoadCallback {
    final Context context;
    final String phone;
    /**
     * Position of this contact in the sync, compared with total to spot the last one; for example,
     * index 5 with total 5 fires onSyncComplete.
     */
    final int index;
    final int total;
    final ContactUtils.ContactSyncListener listener;

    ContactSyncCallback(Context context, String phone, int index, int total, ContactUtils.ContactSyncListener listener) {
        this.context = context;
        this.phone = phone;
        this.index = index;
        this.total = total;
        this.listener = listener;
    }

    @Override
    public void onLoadFailed() {
        // The lookup found no user. index equal to total marks the last contact, whose lookup ends
        // the sync here or in onUserLoaded.
        if (index == total) {
            ContactUtils.ContactSyncListener e = listener;
            if(e!=null){
                e.onSyncComplete();
            }
        }
    }

    @Override
    public void onUserLoaded(User user) {
        // Whether a local record exists decides between save and update; the name and saved flag
        // come from the device contacts for this phone.
        User existingUser = LocalDatabase.getInstance().getUser(user.getUid());
        String contactName = ContactUtils.getContactName(context, phone);
        boolean saved = ContactUtils.isContactSaved(context, phone);
        if (existingUser == null) {
            user.setUserName(contactName);
            user.setStoredInContacts(saved);
            LocalDatabase.getInstance().saveUser(user);
        } else {
            LocalDatabase.getInstance().updateUser(user, existingUser, contactName, saved);
        }
        if (index == total ) {
            ContactUtils.ContactSyncListener e = listener;
            if(e!=null){
                e.onSyncComplete();
            }
        }
    }
}
