package com.devlomi.fireapp.model.realms;

import io.realm.RealmObject;
import io.realm.va;

/**
 * Realm-persisted group event; fields are reached only through the proxy accessor methods below.
 */
public class RealmGroupEvent extends RealmObject implements va {
    private int type;
    private GroupEvent event;
    private String description;

    public RealmGroupEvent() {
    }

    /**
     * Assignments go through the proxy setters rather than the fields, so a managed proxy can
     * intercept them.
     */
    public RealmGroupEvent(String description, int type, GroupEvent event) {
        g(description);
        realmSet$type(type);
        a(event);

    }

    /**
     * Getters route through proxy accessors for the same reason as the setters.
     */
    public GroupEvent getEvent() {
        return V();
    }

    public String getDescription() {
        return J();
    }

    public int getType() {
        return realmGet$type();
    }

    // Field accessors declared by the Realm proxy interface
    @Override
    public String J() {
        return description;
    }

    @Override
    public GroupEvent V() {
        return this.event;
    }

    @Override
    public int realmGet$type() {
        return this.type;
    }

    @Override
    public void a(GroupEvent event) {
        this.event = event;
    }

    @Override
    public void g(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
