/*
 * Realm-persisted item with a title, a subtitle and an enabled flag. Title and subtitle have
 * getters, and the flag is set only through the constructor.
 */
package com.devlomi.fireapp.model.realms;

import io.realm.RealmObject;

public class ToggledItem extends RealmObject {
    private String title,subtitle;

    private boolean enabled;

    public ToggledItem() {
    }

    public ToggledItem(String title, String subtitle, boolean enabled) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
    }

    public String getTitleText(){
        return title;
    }

    public String getSubtitleText(){
        return subtitle;
    }
}
