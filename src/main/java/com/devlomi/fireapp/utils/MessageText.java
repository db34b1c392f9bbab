/*
 * Produces the short text, symbol and icon resource that describe a message, keyed by its numeric
 * type. getPreviewText and getDisplayText choose among the content, extra, location address and
 * quoted text, falling back to getTypeLabel, and getDisplayText can prefix the result with
 * getEmoji. The label and icon tables map pairs of codes such as 2 and 4 to one entry, while
 * getEmoji lists only the second code of each pair.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.Message;

public class MessageText {
    public static String getPreviewText(Message lastMsg) {
        // Checks run in a fixed order: extra wins over location, and location wins over a quote. A
        // quote whose text is empty falls back to its caption.
        if (lastMsg.hasExtra()) {
            return lastMsg.getExtra();
        } else if (lastMsg.hasLocation()) {
            return lastMsg.getLocation().getAddressText();
        } else if (lastMsg.hasQuotedMessage()) {
            if (!MediaUtils.isEmpty(lastMsg.getQuotedMessage().getText())) {
                return lastMsg.getQuotedMessage().getText();
            } else {
                return lastMsg.getQuotedMessage().getCaption();
            }
        }

        return getTypeLabel(lastMsg.getType());
    }

    public static String getDisplayText(Message lastMsg, boolean icon) {
        if (lastMsg.isTextOnly()) {
            return lastMsg.getContent();
        }
        // When icon is false the prefix is empty; when true it is the symbol plus a space. A type
        // with no symbol still yields a lone leading space: type 5 with extra "0:12" gives " " +
        // the video label + " (0:12)", because getEmoji has no case for 5.
        final String emoji = icon ? getEmoji(lastMsg.getType()) + " " : "";

        if (lastMsg.hasExtra()) {
            return emoji + getTypeLabel(lastMsg.getType()) + " (" + lastMsg.getExtra() + ")";
        } else if (lastMsg.hasLocation()) {

            // The address text is followed directly by the label, with nothing between them.
            return emoji + lastMsg.getLocation().getAddressText() + getTypeLabel(lastMsg.getType());
        } else {
            return emoji + getTypeLabel(lastMsg.getType());
        }
    }

    public static String getEmoji(int messageType) {
        switch (messageType) {
            case 4:
                return "\uD83D\uDCF7";
            case 6:
                return "\uD83D\uDCF9";
            case 10:
                return "\uD83C\uDFB5";
            case 12:
                return "\uD83C\uDFA4";
            case 14:
                return "\uD83D\uDCC4";
            case 17:
                return "\uD83D\uDC65";
            case 19:
                return "\uD83D\uDCCD";
            default:
                return "";
        }
    }

    /**
     * Unmatched codes return -1, so callers must check before using the result as a drawable id.
     */
    public static int getIconResource(int messageType) {
        switch (messageType) {
            case 2:
            case 4:
                return R.drawable.ic_photo_camera;
            case 5:
            case 6:
                return R.drawable.ic_videocam;
            case 9:
            case 10:
                return R.drawable.ic_music_note;
            case 11:
            case 12:
                return R.drawable.mic_icon;
            case 13:
            case 14:
                return R.drawable.ic_insert_drive_file;
            case 16:
            case 17:
                return R.drawable.ic_person;
            case 18:
            case 19:
                return R.drawable.ic_location_on;
            default:
                return -1;
        }
    }

    public static String getTypeLabel(int messageType) {
        // Every call reads the app context from MyApp. Codes 16 and 17 have an icon above but no
        // label here, so they return an empty string.
        Context context = MyApp.getAppContext();
        switch (messageType) {
            case 2:
            case 4:
                return context.getString(R.string.photo);
            case 5:
            case 6:
                return context.getString(R.string.video);
            case 9:
            case 10:
                return context.getString(R.string.audio);
            case 11:
            case 12:
                return context.getString(R.string.voice_message);
            case 13:
            case 14:
                return context.getString(R.string.file);
            case 18:
            case 19:
                return context.getString(R.string.location);
            default:
                return "";
        }
    }
}
