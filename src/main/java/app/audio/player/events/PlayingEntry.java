package app.audio.player.events;

/**
 * Posted when an audio or voice message starts playing: its chat, row and the stream it plays on.
 */
public class PlayingEntry {
    private final String id;
    private final int position;
    private final int streamType;

    public PlayingEntry(String id, int position, int streamType) {
        this.id = id;
        this.position = position;
        this.streamType = streamType;
    }

    public String getId() {
        return id;
    }
}
