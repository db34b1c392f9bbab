/*
 * Realm-persisted record holding a title, a subtitle and an integer position, which are set only
 * through the three-argument constructor and read back through getters.
 */
package com.devlomi.fireapp.model.realms;

import io.realm.RealmObject;

public class PositionedItem extends RealmObject {

    private String title, subtitle;

    private int position;

    /**
     * No-argument constructor that Realm needs to create managed instances.
     */
    public PositionedItem() {
    }

    public PositionedItem(String title, String subtitle, int position) {
        this.title = title;
        this.subtitle = subtitle;
        this.position = position;
    }

    public int getPositionNumber(){
        return position;
    }

    public String getTitleText(){
        return title;
    }

    public String getSubtitleText(){
        return subtitle;
    }
}
