package com.devlomi.fireapp.services;

import android.media.MediaPlayer;

/**
 * The message played to its end: playback stops and its row is told.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioService service;
    final int position;

    PlaybackCompletionListener(AudioService service, int position) {
        this.service = service;
        this.position = position;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Progress posts are cancelled first, so none arrives after the stop is reported.
        service.progressHandler.removeCallbacks(service.progressRunnable);
        service.stopPlayback();
        // chatId is read from the service now, while position is the one captured when this
        // listener was made.
        service.postStopped(service.chatId, position);
    }
}
