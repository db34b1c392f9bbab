package app.model.data;

/**
 * Posted with a playing message's waveform: its id, row, the sampling rate and the wave's bytes.
 */
public class AudioWaveformEvent {

    private String id;
    private byte[] bytes;
    private int position, sampleRate;

    /**
     * The sample rate comes before the bytes. The array is kept as given, not copied, so later
     * changes to it show through getBytes.
     */
    public AudioWaveformEvent(String id, int position, int sampleRate, byte[] bytes) {
        this.id = id;
        this.position = position;
        this.sampleRate = sampleRate;
        this.bytes = bytes;
    }


    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * Returns the same array the event was built with.
     */
    public byte[] getBytes() {
        return bytes;
    }

}
