/*
 * Parses JSON strings into Realm model objects. The first method keeps only the keys of an id
 * object, and the second builds a location attachment. Parse errors are printed and swallowed, not
 * thrown.
 */
package com.devlomi.fireapp.utils;

import java.util.ArrayList;
import java.util.Iterator;

import com.devlomi.fireapp.model.realms.RealmAttachment;
import com.devlomi.fireapp.model.realms.RealmString;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {


    public static ArrayList<RealmString> parseIdList(String idListJson) {

        ArrayList<RealmString> idList = new ArrayList<>();

        try {
            JSONObject jObject = new JSONObject(idListJson);
            Iterator<?> keys = jObject.keys();

            // Only keys are kept and values are ignored: {"a":true,"b":1} gives [a, b], in
            // JSONObject's iteration order.
            while (keys.hasNext()) {
                String key = (String) keys.next();

                idList.add(new RealmString(key));

            }
        } catch (JSONException e) {
            // Malformed input fails in the constructor, so the caller gets an empty list.
            e.printStackTrace();
        }
        return idList;
    }

    public static RealmAttachment parseLocation(String locationJson) {
        // All four fields are required; a missing field or malformed JSON ends in the catch and a
        // null return.
        try {
            JSONObject locationObj = new JSONObject(locationJson);
            double lat = locationObj.getDouble("lat");
            double lng = locationObj.getDouble("lng");
            String address = locationObj.getString("address");
            String name = locationObj.getString("name");

            return new RealmAttachment(lat, lng, address, name);

        } catch (JSONException e) {
            e.printStackTrace();

        }
        return null;
    }
}
