package app.core.data.model.types;

/**
 * What a message type is. Types come in sent/received pairs: 1/3 text, 2/4 photo, 5/6 video,
 * 9/10 audio, 11/12 voice, 13/14 file, 16/17 contact, 18/19 location; 30 and 31 are messages
 * deleted by this user and by the other side, 8888 a sticker and 9999 a group event.
 */
public class MessageTypeUtils {
    public static boolean isTextType(int type) {
        return type == 1 || type == 3;
    }

    public static boolean isMediaType(int type) {
        // Covers every value from 9 to 14. Types 7, 8 and 15 match neither this nor isTextType.
        return type == 2 || type == 4 || type == 5 || type == 6 || (type >= 9 && type <= 14);
    }

    public static boolean isDeletedMessage(int type) {
        return type == 30 || type == 31;
    }

    /**
     * Text, contacts and locations can be taken back; media once sent can't.
     */
    public static boolean isRevocableType(int type) {
        return isTextType(type) || (type >= 16 && type <= 19);
    }

    public static boolean isSupportedType(int type) {
        // Accepted: 1 to 6, 9 to 14, 16 to 19, 30, 31, 8888 and 9999. Types 7, 8, 15 and any
        // others are rejected.
        return isTextType(type) || isMediaType(type) || isRevocableType(type) || isDeletedMessage(type)
                || type == 8888 || type == 9999;
    }

    /**
     * Group events and deleted messages can't be replied to or shown one by one.
     */
    public static boolean isExcludedFromSingleActions(int type) {
        return type == 9999 || isDeletedMessage(type);
    }

    /** The sent type of a received one (3 to 1, 4 to 2, ...); sent types stay as they are. */
    public static int convert(int type) {
        // Example: convert(12) is 11, and convert(11) stays 11. An unlisted type such as 7 is
        // returned unchanged.
        switch (type) {
            case 3:
                return 1;
            case 4:
                return 2;
            case 6:
                return 5;
            case 10:
            case 12:
            case 14:
            case 17:
            case 19:
                return type - 1;
            default:
                return type;
        }
    }

    /** The received type of a sent one (1 to 3, 2 to 4, ...), for a message that came in. */
    public static int toReceivedType(int type) {
        // Inverse of convert on the listed types: toReceivedType(11) is 12, and convert(12) is 11
        // again. Received types are returned unchanged.
        switch (type) {
            case 1:
                return 3;
            case 2:
                return 4;
            case 5:
                return 6;
            case 9:
            case 11:
            case 13:
            case 16:
            case 18:
                return type + 1;
            default:
                return type;
        }
    }
}
