/*
 * Realm-stored record of one group event, holding an int type, a GroupEvent and a description
 * string; each public getter reads through its realmGet$ accessor so that a managed proxy can
 * serve the value from the database.
 */
package com.devlomi.fireapp.model.realms;

import io.realm.RealmObject;

public class RealmGroupEvent extends RealmObject {
    private int type;
    private GroupEvent event;
    private String description;

    /**
     * Realm needs this public no-argument constructor to create instances when it reads rows back.
     */
    public RealmGroupEvent() {
    }

    public RealmGroupEvent(String description, int type, GroupEvent event) {
        realmSet$description(description);
        realmSet$type(type);
        realmSet$event(event);

    }

    public GroupEvent getEvent() {
        return realmGet$event();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public int getType() {
        return realmGet$type();
    }

    // Field accessors of the Realm proxy
    public String realmGet$description() {
        return description;
    }

    public GroupEvent realmGet$event() {
        return this.event;
    }

    public int realmGet$type() {
        return this.type;
    }

    public void realmSet$event(GroupEvent event) {
        this.event = event;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$type(int type) {
        this.type = type;
    }
}
