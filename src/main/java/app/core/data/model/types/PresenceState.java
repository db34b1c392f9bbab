package app.core.data.model.types;

/**
 * What this device last told the server about the user's presence.
 */
public enum PresenceState {
    SUBSCRIBED, ONLINE, OFFLINE
}
