package app.models;

/**
 * Where an audio or voice message's playback stands, kept per message id so that a recycled row
 * shows it again. max is the media length once known, -1 before.
 */
public class AudioProgressState {
    private boolean playing;
    /**
     * The elapsed time is kept as text, apart from the numeric progress.
     */
    private String currentDuration;
    private int currentProgress;
    /**
     * Stays -1 until setMax is called; the constructor never sets it, so every new state starts
     * with the length unknown.
     */
    private int max = -1;

    public AudioProgressState(boolean playing, String currentDuration, int currentProgress) {
        this.playing = playing;
        this.currentDuration = currentDuration;
        this.currentProgress = currentProgress;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public String getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(String currentDuration) {
        this.currentDuration = currentDuration;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
