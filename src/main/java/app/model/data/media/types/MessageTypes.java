package app.model.data.media.types;

/**
 * Which messages this side sends up (text, photo, video, audio, voice, file, contact, location), as
 * against the received ones whose files come down.
 */
public class MessageTypes {
    /**
     * Codes are matched exactly; any code not listed, negative ones included, is not a media type.
     */
    public static boolean isMediaType(int type) {
        switch (type) {
            case 1:
            case 2:
            case 5:
            case 9:
            case 11:
            case 13:
            case 16:
            case 18:
                return true;
            default:
                return false;
        }
    }
}
