package app.model.data.events;

/**
 * Posted on EventBus as a message's file goes up or comes down: its id and the percent done.
 */
public class UploadProgressEvent {
    private final String messageId;
    /**
     * A percentage as the poster gives it; nothing here bounds it to 0 to 100.
     */
    private final int progress;

    public UploadProgressEvent(String messageId, int progress) {
        this.messageId = messageId;
        this.progress = progress;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getProgress() {
        return progress;
    }
}
