package com.common.app.firebase.constants;

/**
 * Keys of the server's nodes.
 */
public class Keys {
    /** When a group was made, in its info node. */
    public static final String TIMESTAMP = "timestamp";
}
