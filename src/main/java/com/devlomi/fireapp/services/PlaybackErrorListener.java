/*
 * Ends a voice message's playback when the player fails, then posts an error for its row in the
 * chat.
 */
package com.devlomi.fireapp.services;

import android.media.MediaPlayer;

/**
 * The player failed: playback stops and the row shows the error.
 */
class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final AudioService service;
    final String chatId;
    final int position;

    PlaybackErrorListener(AudioService service, String chatId, int position) {
        this.service = service;
        this.chatId = chatId;
        this.position = position;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        service.stopPlayback();
        service.postError(chatId, position);
        // Returning true marks the error handled, so the player does not also call its completion
        // listener.
        return true;
    }
}
