/*
 * Plays one voice message at a time from a local file and reports its lifecycle on EventBus as
 * started, playing, progress, waveform, stopped and error events keyed by chat id and list
 * position. Commands arrive as intents, focus changes or AudioNotification callbacks, and all of
 * them lead into play, pausePlayback, setPlaybackMode and stopPlayback. The player, visualizer and
 * audio focus are shared: play recreates the player on each start, and stopPlayback releases
 * everything together.
 */
package com.devlomi.fireapp.services;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.ayt.totokia.R;
import com.devlomi.fireapp.utils.AudioDeviceUtils;
import com.devlomi.fireapp.utils.AudioNotification;
import com.devlomi.fireapp.utils.FileUtils;
import com.devlomi.fireapp.utils.HashUtils;
import com.devlomi.fireapp.utils.NotificationHelper;

import app.model.data.AudioErrorEvent;
import app.model.data.AudioStartedEvent;
import app.model.data.AudioWaveformEvent;
import app.model.data.AudioProgressEvent;
import app.audio.player.events.AudioPlayingEvent;
import app.audio.player.events.AudioStoppedEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

public class AudioService extends Service implements
        AudioManager.OnAudioFocusChangeListener,
        AudioNotification.Listener {


    Handler progressHandler = new Handler();
    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    AudioNotification audioNotification;
    String chatId;
    String lastChatId;
    String url;
    /**
     * Item currently requested. It stays -1 until play first runs.
     */
    int position = -1;
    /**
     * Previous request, kept so that a repeat play on the same item acts as a pause toggle.
     */
    int lastPosition = -1;
    Runnable progressRunnable = new ProgressRunnable(this);
    /**
     * 0 means no headset, and setHeadsetState pauses when it receives 0.
     */
    int headsetState = 0;
    /**
     * Passed to getStreamType as audioMode. It starts at 1, which always selects the music stream.
     */
    int playbackMode = 1;
    byte[] waveform;

    Visualizer visualizer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioNotification = new AudioNotification(this, this);
    }

    @Override
    public void onDestroy() {
        // Nulled after release so that isPlaying and getCurrentPosition fall back safely.
        if (mediaPlayer != null) {
            stopPlayback();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Only mode 0 with headset state 0 gives STREAM_VOICE_CALL. For example, (0,1) and (1,0) both
     * give STREAM_MUSIC.
     */
    private int getStreamType(int audioMode, int headsetState) {
        final int streamSpeaker = AudioManager.STREAM_VOICE_CALL, streamBluetooth = AudioManager.STREAM_MUSIC;
        return (audioMode == 0 && headsetState == 0) ? streamSpeaker : streamBluetooth;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            if (action.equals("start_play") && intent.getExtras() != null) {
                // A missing progress extra defaults to 0, and the stored playbackMode is used for
                // this start.
                play(intent.getStringExtra("id"), intent.getStringExtra("url"), intent.getIntExtra("pos", 0), intent.getIntExtra("progress", 0), playbackMode);
            } else if (action.equals("seek_to") && intent.getExtras() != null) {
                seekAudio(intent.getStringExtra("id"), intent.getIntExtra("progress", 0));
            } else if (action.equals("stop_audio")) {
                // Ignored before anything has played (chatId null) or while playbackMode is 0.
                if (chatId != null && playbackMode != 0) {
                    postStopped(chatId, position);
                    stopPlayback();
                }
            }
        } else if (intent != null && intent.hasExtra("headsetstate_changed")) {
            int state = intent.getIntExtra("headsetstate_changed", 0);
            setHeadsetState(state);
        }

        // The system will not recreate the service after killing it unless new intents are
        // pending.
        return Service.START_NOT_STICKY;
    }

    /**
     * Pausing ends playback here: the player is stopped and released, so resuming needs a fresh
     * play call with a progress value.
     */
    private void pausePlayback() {
        mediaPlayer.pause();
        postStopped(chatId, position);
        // Must run before stopPlayback, which releases the visualizer and sets it to null.
        visualizer.setEnabled(false);
        stopPlayback();
        progressHandler.removeCallbacks(progressRunnable);
    }

    public void setPlaybackMode(int playbackMode) {
        // No-op when idle, so the notification's pause and resume callbacks only act during
        // playback.
        if (!isPlaying()) {
            return;
        }

        // The resume point sits 200 ms before the current position, so 5000 ms becomes 4800. It is
        // read before stopPlayback releases the player.
        int progress = mediaPlayer.getCurrentPosition() - 200;
        if (this.playbackMode != playbackMode) {
            this.playbackMode = playbackMode;

            // Switching to mode 1 stops without restarting. Any other mode restarts the same chat,
            // url and position in that mode.
            if (this.playbackMode == 1) {
                stopPlayback();
                postStopped(chatId, position);
            } else {
                stopPlayback();
                play(chatId, url, position, progress, this.playbackMode);
            }
        }
    }

    public void seekAudio(String id, int progress) {
        // Seeks only when the id matches the current chat and audio is playing, so other requests
        // are dropped.
        if (chatId != null && chatId.equals(id) && isPlaying()) {
            mediaPlayer.seekTo(progress);
            return;
        }
    }

    public void setHeadsetState(int state) {
        headsetState = state;
        // Disconnecting while playing pauses, while connecting only records the state.
        if (state == 0 && isPlaying()) {
            pausePlayback();
            return;
        }
    }

    public void play(final String id, final String url, final int pos, final int progress, int playbackMode) {
        // These are overwritten before the toggle check, so lastChatId and lastPosition still
        // describe the previous request.
        chatId = id;
        this.url = url;
        this.position = pos;
        // A repeat request for the item already playing pauses it.
        if (isPlaying() && pos == lastPosition && id.equals(lastChatId)) {
            pausePlayback();
        } else {
            // When a different item starts, the old one is stopped and its stopped event uses the
            // last* values.
            if (isPlaying()) {
                stopPlayback();
                postStopped(lastChatId, lastPosition);
            }
            // Headset presence is queried now rather than read from headsetState.
            int streamType = getStreamType(playbackMode, AudioDeviceUtils.isHeadsetConnected(audioManager) ? 1 : 0);
            if (audioManager.requestAudioFocus(this, streamType, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // Only existing local files play. A missing file releases focus and posts an
                // error.
                if (FileUtils.isFileExists(url)) {
                    try {
                        // Every start uses a fresh player, since the old one is released and
                        // replaced.
                        mediaPlayer.release();
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(streamType);
                        mediaPlayer.setDataSource(url);
                        // prepare() is synchronous, so the duration is ready for the started
                        // event.
                        mediaPlayer.prepare();
                        if (!AudioDeviceUtils.isHeadsetConnected(audioManager)) {
                            showNotification();
                        }
                        postStarted(chatId, pos, mediaPlayer.getDuration());
                        // A progress of -1, or one equal to the duration, plays from the start.
                        // For example, 3000 on a 10000 ms clip begins at 3 s.
                        if (!(progress == -1 || progress == mediaPlayer.getDuration())) {
                            mediaPlayer.seekTo(progress);
                        }
                        mediaPlayer.start();
                        // From Oreo on, the service also runs in the foreground with the helper's
                        // notification.
                        if (HashUtils.isAtLeastOreo())
                            startForegroundNotification();
                        startVisualizer();
                        // The first progress tick is scheduled 100 ms after start.
                        progressHandler.postDelayed(progressRunnable, 100);
                        // The event carries the stream type chosen above, not the mode argument.
                        postPlaying(chatId, pos, streamType);
                        visualizer.setEnabled(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                        audioManager.abandonAudioFocus(this);
                        postError(id, pos);
                    }

                    // The listeners capture pos, so completion and error events name this item.
                    mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, pos));
                    mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this, chatId, pos));

                } else {
                    audioManager.abandonAudioFocus(this);
                    postError(id, pos);
                }
            } else {
                // When focus is denied, only a toast is shown and no event is posted.
                Toast.makeText(this, R.string.media_player_error, Toast.LENGTH_SHORT).show();
            }
        }
        // Recorded on every path, including errors and denied focus, so the next call compares
        // against this request.
        lastPosition = position;
        lastChatId = chatId;
    }

    private void startVisualizer() {
        // Attaches to the new player's session with the largest capture size at half the maximum
        // rate. The flags request waveform data but not FFT data.
        visualizer = new Visualizer(mediaPlayer.getAudioSessionId());
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        visualizer.setDataCaptureListener(new AudioVisualizerListener(this), Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);
    }

    final void postWaveform(String id, int pos, int sampleRate, byte[] bytes) {
        EventBus.getDefault().post(new AudioWaveformEvent(id, pos, sampleRate, bytes));
    }

    private void releaseVisualizer() {
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
    }

    private void startForegroundNotification() {
        startForeground(-2, new NotificationHelper(this).getForegroundNotification());
    }

    private void showNotification() {
        audioNotification.show();
    }

    final void stopPlayback() {
        // Releases notification, focus, visualizer and player in one block, and any exception is
        // only printed.
        try {
            audioNotification.release();
            audioNotification.hide();
            audioManager.abandonAudioFocus(this);
            releaseVisualizer();
            // stop() is called only while playing, and reset and release follow either way.
            if (isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            // Removes the foreground state entered in play.
            if (HashUtils.isAtLeastOreo())
                stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    final int getCurrentPosition() {
        // Returns 0 once onDestroy has nulled the player.
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    final void postProgress(String id, int pos, int value) {
        EventBus.getDefault().post(new AudioProgressEvent(id, pos, value));
    }

    final void postError(String id, int pos) {
        EventBus.getDefault().post(new AudioErrorEvent(id, pos));
    }

    private void postPlaying(String id, int pos, int playbackMode) {
        EventBus.getDefault().post(new AudioPlayingEvent(id, pos, playbackMode));
    }

    final void postStopped(String id, int pos) {
        EventBus.getDefault().post(new AudioStoppedEvent(id, pos));
    }

    private void postStarted(String id, int pos, int max) {
        EventBus.getDefault().post(new AudioStartedEvent(id, pos, max));
    }

    public boolean isPlaying() {
        // A released player can throw IllegalStateException here, which counts as not playing.
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public void onAudioFocusChange(int focus) {
        // Both permanent and temporary focus loss stop playback completely. Playback does not
        // resume when focus returns. A loss that allows ducking lowers this player until the focus
        // comes back.
        if (focus == AudioManager.AUDIOFOCUS_LOSS || focus == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            stopPlayback();
            postStopped(chatId, position);
        } else if (focus == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            mediaPlayer.setVolume(0.2f, 0.2f);
        } else if (focus == AudioManager.AUDIOFOCUS_GAIN && isPlaying()) {
            mediaPlayer.setVolume(1f, 1f);
        }
    }

    @Override
    public void onPauseRequested() {
        // Pause maps to mode 0, which setPlaybackMode handles by restarting the item in mode 0
        // unless it is already in that mode.
        if (isPlaying()) {
            setPlaybackMode(0);
            audioNotification.setPaused();
        }
    }

    @Override
    public void onResumeRequested() {
        // Mode 1 makes setPlaybackMode stop playback and post stopped when coming from another
        // mode.
        if (isPlaying()) {
            setPlaybackMode(1);
        }
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        // stopSelf leads to onDestroy, which stops and releases the player.
        stopSelf();
        super.onTaskRemoved(intent);
    }
}
