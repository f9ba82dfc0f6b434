package unnamed;

// Per-channel sample decoder; a group holds 12 samples.
 public class AdpcmDecoder extends PitchedWorldBase {

    public int scale;
    /**
     * Indexed by scale 1 to 14; sendChecked rejects 15, and scale 0 skips decoding.
     */
    public static float positiveSteps[] = {
        0.0F, 0.6666667F, 0.2857143F, 0.13333334F, 0.06451613F, 0.031746034F, 0.015748031F, 0.007843138F, 0.0039138943F, 0.0019550342F, 
        0.0009770396F, 0.0004884005F, 0.00024417043F, 0.00012207776F, 6.103702e-05F
    };
    public float predictor;
    public float step;
    private MruFileManager history;
    public float delta;
    public float sample;
    private int count;
    public int channel;
    private CallbackTask callback;
    public static float negativeSteps[] = {
        0.0F, -0.6666667F, -0.8571429F, -0.9333334F, -0.9677419F, -0.98412704F, -0.992126F, -0.9960785F, -0.99804306F, -0.9990225F, 
        -0.9995115F, -0.99975586F, -0.9998779F, -0.99993896F, -0.9999695F
    };
    public int bitCount;
    private Object frameContext;

    // Reads the next sample; returns true after every 12th.
    @Override
    public boolean isLoaded(BitReader reader) {
        if (scale != 0) {
            // With scale 0 no bits are read and predictor keeps its old value.
            predictor = reader.readBits(bitCount);
        }
        // Wraps at 12, so true marks the end of each group.
        count++;
        if (count == 12) {
            count = 0;
            return true;
        } else {
            return false;
        }
    }

    // Reads the 4-bit scale; 15 is rejected.
    @Override
    public void sendChecked(BitReader reader, FrameHeader context, Crc16 crc) throws HexCodeException {
        // Index 15 would fall past the 15-entry step tables.
        if ((scale = reader.readBits(4)) == 15) {
            throw new HexCodeException(514, null);
        }
        if (crc != null) {
            // Only the 4 scale bits are fed to the CRC here.
            crc.feed(scale, 4);
        }
        if (scale != 0) {
            bitCount = scale + 1;
            delta = positiveSteps[scale];
            step = negativeSteps[scale];
        }
    }

    // Looks up the sample multiplier from a 6-bit index.
    @Override
    public void send(BitReader reader, FrameHeader context) {
        if (scale != 0) {
            // A 6-bit index, so entries 0 to 63 are reachable.
            sample = CUBE_ROOT_POWERS[reader.readBits(6)];
        }
    }

    // Write a sample for the current packet.
    @Override
    public boolean writeSample(int i, SampleOutput first, SampleOutput second) {
        // Slot 2 and scale 0 write nothing, yet still report true.
        if (scale != 0 && i != 2) {
            // Scale 1 reads 2-bit codes: code 0 gives -0.6667 times sample, code 1 gives 0.
            float word = (predictor * delta + step) * sample;
            first.write(word, channel);
        }
        return true;
    }

    public AdpcmDecoder(int channel) {
        this.channel = channel;
        count = 0;
    }
}
