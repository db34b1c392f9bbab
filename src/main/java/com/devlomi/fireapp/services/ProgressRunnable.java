package com.devlomi.fireapp.services;

/**
 * Posts the playing message's position every 100 ms while it plays.
 */
class ProgressRunnable implements Runnable {
    final AudioService service;

    ProgressRunnable(AudioService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // This reschedules only while playing, so the loop ends by itself once playback stops.
        if (service.isPlaying()) {
            service.postProgress(service.chatId, service.position, service.getCurrentPosition());
            service.progressHandler.postDelayed(this, 100);
        }
    }
}
