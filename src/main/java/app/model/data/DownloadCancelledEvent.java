package app.model.data;

/**
 * Posted when a message's upload or download is cancelled: its id.
 */
public class DownloadCancelledEvent {
    private String messageId;

    /**
     * The id is kept as given, with no check for null.
     */
    public DownloadCancelledEvent(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
