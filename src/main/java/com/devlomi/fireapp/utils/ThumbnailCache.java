package com.devlomi.fireapp.utils;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

/**
 * The signed-in user's country, read off their own number, for the numbers of the phone book that
 * are written without one.
 */
public class ThumbnailCache {
    public static void saveThumb(String thumbImg) {
        PreferenceStore.setThumbImg(thumbImg);
    }

    public static String getCountryCode() {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(MyApp.getAppContext());
        try {
            // With no default region, only a number stored with its + country code parses.
            return phoneUtil.getRegionCodeForNumber(phoneUtil.parse(UserSession.currentUserPhone(), null));
        } catch (NumberParseException e) {
            // An unparsable number yields no country.
            return null;
        }
    }
}
