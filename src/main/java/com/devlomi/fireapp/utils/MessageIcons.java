/*
 * Static UI helpers for messages. They map a status code to a drawable, tint that drawable, and
 * test a list of selected messages against conditions: text type, sent or pending, flagged, media,
 * supported type and the edit window. Some predicates are built by combining others.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.Message;

import java.util.Date;
import java.util.List;

import app.core.data.model.types.MessageTypeUtils;

public class MessageIcons {
    public static int getStatusIcon(int statusCode) {
        // Only codes 0 to 3 have distinct icons; any other code falls into default, which shares
        // case 1, so status 7 gives ic_check.
        switch (statusCode) {

            case 2:
                return R.drawable.ic_done_all;
            case 0:
                return R.drawable.ic_watch_later_green;
            case 3:
                return R.drawable.ic_check_read;
            default:
            case 1:
                return R.drawable.ic_check;
        }
    }

    public static int getPlayPauseIcon(boolean isPlaying) {
        if (isPlaying) {
            return R.drawable.ic_pause;
        }
        return R.drawable.ic_play_arrow;
    }


    public static Drawable getTintedIcon(Context context, int statusCode) {
        Drawable icon = context.getResources().getDrawable(getStatusIcon(statusCode));
        // Mutating first keeps the tint on this instance, so other drawables sharing the same
        // resource state are not recolored.
        icon.mutate();
        if (statusCode != 3) {
            //tint every icon except the read one
            DrawableCompat.setTintMode(icon, PorterDuff.Mode.SRC_IN);
            DrawableCompat.setTint(icon, context.getResources().getColor(R.color.colorTextDesc));
        }

        return icon;
    }

    public static boolean isSelectable(Message message, List<Message> selectedMessages) {
        // An empty selection returns false without checking the message, and the message must also
        // be marked.
        return !selectedMessages.isEmpty()
                && message.isMarked()
                && selectedMessages.contains(message);
    }

    /**
     * Each message must have a non-zero direction, a non-media type, a revocable type and an
     * unexpired timestamp. The first message that fails returns false. Unlike the other list
     * checks, an empty list returns true.
     */
    public static boolean allWithinEditWindow(List<Message> messages) {
        for (Message message : messages) {
            // The timestamp is stored as a string, so a non-numeric value throws
            // NumberFormatException.
            long timestamp = Long.parseLong(message.getTimestamp());
            long now = new Date().getTime();

            if (message.getDirection() != 0
                    && !MessageTypeUtils.isMediaType(message.getType())
                    && MessageTypeUtils.isRevocableType(message.getType())
                    && !TimeUtils.isExpired(now, timestamp)) {
                continue;
            }
            return false;
        }
        return true;
    }

    public static int getMicIcon(boolean isRead) {
        if (isRead)
            return R.drawable.ic_mic_read_with_stroke;
        return R.drawable.ic_mic_sent_with_stroke;
    }

    public static boolean containsMediaType(List<Message> messages) {
        for (Message message : messages) {
            if (MessageTypeUtils.isMediaType(message.getType())) return true;
        }
        return false;
    }

    /**
     * Checks text type, not sameness: this is true only for a non-empty list of text messages, and
     * an empty list gives false.
     */
    public static boolean allOfSameType(List<Message> messages) {
        boolean hasMessage = false;
        for (Message message : messages) {
            if (!MessageTypeUtils.isTextType(message.getType())) return false;
            hasMessage = true;
        }
        return hasMessage;
    }

    public static boolean allSentOrPending(List<Message> messages) {
        boolean hasMessage = false;
        for (Message message : messages) {
            // Statuses 2 and 0 are accepted; any other status stops with false, and an empty list
            // gives false.
            if (message.getStatus() == 2 || message.getStatus() == 0) {
                hasMessage = true;
            } else {
                return false;
            }
        }
        return hasMessage;
    }

    public static boolean allFlagged(List<Message> messages) {
        boolean hasMessage = false;
        for (Message message : messages) {
            // A message counts only if it is both marked and flagged.
            if (message.isMarked() && message.isFlagged()) {
                hasMessage = true;
            } else {
                return false;
            }
        }
        return hasMessage;
    }

    public static boolean isSentOnlyNoMedia(List<Message> messages) {
        // An empty list gives false, because allSentOrPending does.
        return allSentOrPending(messages) && !containsMediaType(messages);
    }

    public static boolean isSingleSentMessage(List<Message> messages) {
        // True only for exactly one text message whose status is 2 or 0.
        return messages.size() == 1 && allOfSameType(messages) && allSentOrPending(messages);
    }

    public static boolean hasUnsupportedType(List<Message> messages) {
        for (Message message : messages) {
            if (!MessageTypeUtils.isSupportedType(message.getType())) return true;
        }
        return false;
    }
}
