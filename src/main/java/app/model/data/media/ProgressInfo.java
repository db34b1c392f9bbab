package app.model.data.media;

/**
 * The latest progress of one running transfer, kept so that a row bound later shows it.
 */
public class ProgressInfo {
    private final int progress;
    private final String remotePath;
    private final String messageId;

    /**
     * Arguments come as progress, remotePath, messageId; all fields are fixed once built.
     */
    public ProgressInfo(int progress, String remotePath, String messageId) {
        this.progress = progress;
        this.remotePath = remotePath;
        this.messageId = messageId;
    }

    public int getProgress() {
        return progress;
    }
}
