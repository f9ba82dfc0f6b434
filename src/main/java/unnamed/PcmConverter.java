/*
 * Interleaves channel samples into one shared short buffer. Each channel keeps a write offset that
 * starts at its own index and moves forward by the stride after every write. flush resets the
 * offsets, so the next frame writes from the buffer start again.
 */
package unnamed;

public final class PcmConverter extends AbstractSampleWriter
{
    public short[] samples;
    public int[] offsets;
    private PcmConverter sampleMode;
    private int stride;
    private int sampleCount;
    private NameListEntry nameEntry;
    
    public PcmConverter(final int sampleCount, final int stride) {
        this.samples = new short[2304];
        this.offsets = new int[2];
        this.stride = stride;
        // Channel i starts at slot i. With stride 2, channel 0 fills slots 0, 2, 4 and channel 1
        // fills 1, 3, 5.
        for (int i = 0; i < stride; ++i) {
            this.offsets[i] = (short)i;
        }
    }
    
    @Override
    public final void writeSample(final int n, final short n2) {
        this.samples[this.offsets[n]] = n2;
        final int[] offsets = this.offsets;
        this.offsets[n] = offsets[n] + this.stride;
    }
    
    @Override
    public final void writeSamples(final int n, final float[] array) {
        // Writes 32 floats for one channel, clamping each to ±32767 before narrowing. For example,
        // 40000.0 is stored as 32767 and -50000.0 as -32767.
        int n2 = this.offsets[n];
        for (int i = 0; i < 32; ++i) {
            final float n3 = array[i];
            int n5 = (int)n3;
            if (n3 > 32767.0f) {
                n5 = 32767;
            }
            float n6;
            if (n3 < -32767.0f) {
                n6 = -32767.0f;
            }
            else {
                n6 = n5;
            }
            this.samples[n2] = (short)n6;
            n2 += this.stride;
        }
        this.offsets[n] = n2;
    }
    
    @Override
    public final void flush() {
        for (int i = 0; i < this.stride; ++i) {
            this.offsets[i] = (short)i;
        }
    }
    
    @Override
    public final void reset() {
    }
}
