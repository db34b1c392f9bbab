/*
 * Static getters and setters over one private shared-preferences file, fetched again through the
 * application context on each call, so callers need no instance. Writes use apply, which updates
 * the in-memory values at once and saves to disk in the background. Each setting has its own key,
 * and a getter returns a default when nothing was stored: false for flags, null for strings,
 * offline for presence, and the session's phone for the phone.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.devlomi.fireapp.model.realms.User;

import app.core.data.model.types.PresenceState;

/**
 * The signed-in user's settings and profile, kept in the app's shared preferences.
 */
public class PreferenceStore {
    private static SharedPreferences prefs() {
        return MyApp.getAppContext().getSharedPreferences("fireapp", Context.MODE_PRIVATE);
    }

    public static void setBatteryWhitelisted(boolean whitelisted) {
        prefs().edit().putBoolean("battery_whitelisted", whitelisted).apply();
    }

    public static boolean isBatteryWhitelisted() {
        return prefs().getBoolean("battery_whitelisted", false);
    }

    public static void setFlag(boolean flag) {
        prefs().edit().putBoolean("flag", flag).apply();
    }

    public static void setPresenceState(int state) {
        prefs().edit().putInt("presence_state", state).apply();
    }

    /**
     * Reads the same key that setPresenceState writes, so it returns the presence last stored, or
     * offline if none was.
     */
    public static int getLastSeenState() {
        return prefs().getInt("presence_state", PresenceState.OFFLINE);
    }

    public static void setUserName(String userName) {
        prefs().edit().putString("user_name", userName).apply();
    }

    public static boolean isContactsSynced() {
        return prefs().getBoolean("contacts_synced", false);
    }

    public static void setContactsSynced(boolean synced) {
        prefs().edit().putBoolean("contacts_synced", synced).apply();
    }

    public static void setThumbImg(String thumbImg) {
        prefs().edit().putString("thumb_img", thumbImg).apply();
    }

    public static void setLocalPath(String localPath) {
        prefs().edit().putString("local_path", localPath).apply();
    }

    public static boolean isTokenSaved() {
        return prefs().getBoolean("token_saved", false);
    }

    public static void setTokenSaved(boolean saved) {
        prefs().edit().putBoolean("token_saved", saved).apply();
    }

    public static String getUserPhone() {
        // When no phone has been stored under this key, the phone number of the current session is
        // returned instead.
        return prefs().getString("phone", UserSession.currentUserPhone());
    }

    /**
     * The signed-in user as this device stored it: uid, name, phone and thumbnail.
     */
    public static User getStoredUser() {
        // Builds a new User on each call. The uid comes from the live session rather than the
        // preferences, and the name and thumbnail stay null until their setters have run.
        User user = new User();
        user.setUid(UserSession.currentUid());
        user.setUserName(prefs().getString("user_name", null));
        user.setPhone(getUserPhone());
        user.setThumbImg(prefs().getString("thumb_img", null));
        return user;
    }

    public static String getMyThumbImg() {
        return prefs().getString("thumb_img", null);
    }

    public static boolean isUserGroupsFetched() {
        return prefs().getBoolean("user_groups_fetched", false);
    }

    /** The user's groups were fetched after sign-in. */
    public static void setUserGroupsFetched(boolean fetched) {
        prefs().edit().putBoolean("user_groups_fetched", fetched).apply();
    }

    /** Where this user's own photo is kept on this device. */
    public static String getLocalPath() {
        return prefs().getString("local_path", null);
    }
}
