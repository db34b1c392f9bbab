package app.audio.player.events;

/**
 * Posted when an audio or voice message stops playing: its chat and row.
 */
public class AudioStoppedEvent {
    /**
     * Immutable once built. Unlike the playing event, it carries no stream type.
     */
    private final String id;
    private final int position;

    public AudioStoppedEvent(String id, int position) {
        this.id = id;
        this.position = position;
    }

    public String getId() {
        return id;
    }
}
