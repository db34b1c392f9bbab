package app.audio.player.events;

/**
 * Posted when an audio or voice message starts playing: its chat, row and the stream it plays on.
 */
public class AudioPlayingEvent {
    /**
     * All fields are final, so an event can't change after it is built. Only id has a getter.
     */
    private final String id;
    private final int position;
    private final int streamType;

    public AudioPlayingEvent(String id, int position, int streamType) {
        this.id = id;
        this.position = position;
        this.streamType = streamType;
    }

    public String getId() {
        return id;
    }
}
