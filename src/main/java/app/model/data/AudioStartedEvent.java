package app.model.data;

/**
 * Posted when an audio or voice message starts: its id, row and length.
 */
public class AudioStartedEvent {

    private int duration, position;
    private String id;

    /**
     * Arguments come as id, row, duration, not in the order the fields are declared.
     */
    public AudioStartedEvent(String id, int position, int duration) {
        this.id = id;
        this.position = position;
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

}
