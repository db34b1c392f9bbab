package com.devlomi.fireapp.utils;

import android.content.Context;

import com.devlomi.fireapp.model.realms.User;

/**
 * Sends a reply typed in a chat's notification; the chat counts as read then.
 */
public class ReplyHandler {
    public static void handleReply(Context context, String userId, String chatId, String replyText) {
        User user = LocalDatabase.getInstance().getUser(chatId);
        // An unknown chat or a blank reply sends nothing and leaves the chat's read state as it
        // was.
        if (user == null || replyText == null || replyText.trim().isEmpty()) return;
        new MessageFactory.MessageBuilder(user, 1).setText(replyText).build();
        UserSession.markAsRead(context, chatId);
    }
}
