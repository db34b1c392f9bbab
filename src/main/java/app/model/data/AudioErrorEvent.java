package app.model.data;

/**
 * Posted when an audio or voice message can't be played: its id and row.
 */
public class AudioErrorEvent {

    /**
     * The message's id; position is its row in the list.
     */
    private String id;
    private int position;

    public AudioErrorEvent(String id, int position) {
        this.id = id;
        this.position = position;
    }


}
