/*
 * Helpers for finding users in lists. They fall back to the local database when a user is not
 * found in the given RealmList, and a separate method computes the symmetric difference of two
 * string lists.
 */
package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.User;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmList;

public class UserUtils {

    /**
     * Builds a probe User with only the uid set and relies on List.indexOf, so a match depends on
     * User.equals; the result is -1 when absent.
     */
    public static int indexOfUser(String uid, List<User> users) {
        User tmp = new User();
        tmp.setUid(uid);

        return users.indexOf(tmp);
    }

    public static User findUserByUid(String uid, RealmList<User> realmUsers) {

        User tmp = new User();
        tmp.setUid(uid);

        if (realmUsers.indexOf(tmp) == -1) {
            return LocalDatabase.getInstance().getUser(uid);
        } else {
            return realmUsers.get(realmUsers.indexOf(tmp));
        }

    }

    /**
     * With a=[x,y] and b=[y,z], sd becomes [x,y,y,z] and i becomes [y]; removeAll removes every y,
     * leaving [x,z].
     */
    public static List<String> symmetricDifference(List<String> a, List<String> b) {
        List<String> sd = new ArrayList<>(a);

        sd.addAll(b);

        List<String> i = new ArrayList<>(a);
        i.retainAll(b);

        sd.removeAll(i);

        return sd;
    }

    public static User findUserByPhone(String phone, RealmList<User> realmUsers) {
        for (User user : realmUsers) {
            // A null phone never matches in the list, so the lookup goes straight to the local
            // database.
            if (user != null && phone != null && user.getPhone() != null && user.getPhone().equals(phone)) {
                return user;
            }
        }
        return LocalDatabase.getInstance().getUserByPhone(phone);
    }


}
