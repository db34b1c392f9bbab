package app.model.data;

/**
 * Posted while an audio or voice message plays: its id, row and how far it has played.
 */
public class AudioProgressEvent {

    private int progress, position;
    private String id;

    /**
     * Arguments come as id, row, progress, not in the order the fields are declared.
     */
    public AudioProgressEvent(String id, int position, int progress) {
        this.id = id;
        this.position = position;
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

}
