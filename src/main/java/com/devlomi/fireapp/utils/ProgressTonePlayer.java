/*
 * Plays two call sounds: the device's default ringtone, and a looping progress tone loaded from a
 * raw PCM resource into a static AudioTrack. startProgressTone rebuilds the track each time after
 * releasing any previous one, and stopAll stops both.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.Ringtone;
import android.media.RingtoneManager;

import com.ayt.totokia.R;

import java.io.FileInputStream;
import java.io.IOException;

public class ProgressTonePlayer {

    Ringtone ringtone;
    Context context;
    AudioTrack progressTrack;

    public ProgressTonePlayer(Context context) {
        this.context = context.getApplicationContext();
        // Ringtone may be null when no default ringtone resolves, hence the null checks in
        // playRingtone and stopAll.
        ringtone = RingtoneManager.getRingtone(context, RingtoneManager.
                getActualDefaultRingtoneUri(context.getApplicationContext(), RingtoneManager.TYPE_RINGTONE));

    }

    private static AudioTrack createProgressTrack(Context context) throws IOException {
        AssetFileDescriptor ringbackSoundFd = context.getResources().openRawResourceFd(R.raw.progress_tone);
        int length = (int) ringbackSoundFd.getLength();

        // The whole resource is loaded into a static buffer of its byte length and played as 16
        // kHz mono 16-bit PCM.
        AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, 16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, length, AudioTrack.MODE_STATIC);
        byte[] data = new byte[length];
        readFully(ringbackSoundFd, data);
        ringbackSoundFd.close();
        audioTrack.write(data, 0, data.length);
        // Loop points count frames, and a 16-bit mono frame is two bytes, so data.length/2 spans
        // the clip; e.g. 32000 bytes give 16000 frames, one second, looped 30 times.
        audioTrack.setLoopPoints(0, data.length / 2, 30);
        return audioTrack;
    }

    private static void readFully(AssetFileDescriptor stream, byte[] buffer) throws IOException {
        FileInputStream inStream = stream.createInputStream();
        int offset = 0;
        // Loops because read may return fewer bytes than asked; at end of stream the rest of the
        // buffer stays zero.
        while (offset < buffer.length) {
            int readLength = inStream.read(buffer, offset, buffer.length - offset);
            if (readLength == -1) break;
            offset += readLength;
        }
        inStream.close();
    }

    public void playRingtone() {
        if (ringtone != null)
            ringtone.play();
    }

    public void startProgressTone() {
        stopProgressTone();
        // Any failure is swallowed, so callers get silence rather than an exception.
        try {
            progressTrack = createProgressTrack(context);
            progressTrack.play();
        } catch (Exception e) {

        }
    }

    public void stopProgressTone() {
        if (progressTrack != null) {
            progressTrack.stop();
            progressTrack.release();
            progressTrack = null;
        }
    }

    public void stopAll() {
        if (ringtone != null)
            ringtone.stop();

        if (progressTrack != null) {
            stopProgressTone();
        }
    }
}
