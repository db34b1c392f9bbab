/*
 * On a loaded user, takes the display name from device contacts, records whether the contact is
 * saved, and saves the user locally. A failed load does nothing.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;

import com.devlomi.fireapp.model.realms.User;

final class UserNameResolver implements UserSession.UserLoadCallback {
        final Context context;
        final String phone;

        UserNameResolver(Context context, String phone) {
            this.context = context;
            this.phone = phone;
        }

        @Override
        public void onUserLoaded(User user) {
            // The name lookup uses the phone given at construction, while the saved-contact check
            // below uses the user's own phone.
            String name = ContactUtils.getContactName(context, phone);
            user.setUserName(name);
            user.setStoredInContacts(ContactUtils.isContactSaved(context, user.getPhone()));
            LocalDatabase.getInstance().saveToRealm(user);

        }


        @Override
        public void onLoadFailed() {

        }
    }
