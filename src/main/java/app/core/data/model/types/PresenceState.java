package app.core.data.model.types;

/**
 * What this device last told the server about the user's presence.
 */
public class PresenceState {
    /**
     * SUBSCRIBED shares ONLINE's value, so a switch can't list both as cases.
     */
    public static final int ONLINE = 1;
    public static final int OFFLINE = 2;
    /** "Online" was written: the same state as ONLINE. */
    public static final int SUBSCRIBED = ONLINE;
}
