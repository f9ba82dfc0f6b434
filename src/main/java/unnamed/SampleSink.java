package unnamed;

/**
 * Takes the dequantized samples of one channel, subband by subband, as a layer decoder reads them.
 */
public interface SampleSink {
    void write(float sample, int subband);
}
