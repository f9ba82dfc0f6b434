package unnamed;

/**
 * The header of one compressed audio frame. layer holds the channel mode, where 3 means a single
 * channel; frameType holds the coding layer (1, 2 or 3) that picks the decoder for the frame's
 * data; getSampleRate gives the sampling frequency in Hz.
 */
public class FrameHeader {
    public int layer;
    public int frameType;
    public int sampleRate;

    public int getSampleRate() {
        return this.sampleRate;
    }
}
