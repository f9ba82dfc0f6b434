/*
 * Decodes one channel's side information and samples from a bit stream on top of the base decoder,
 * then writes scaled values to a Position. sendChecked reads the nodes and active fields,
 * optionally feeding a CRC, and syncParameters then reads width and a two-bit stage. send reads
 * scale-factor indices as the stage directs, isLoaded reads three values, and isWithin scales one
 * and writes it out. While active is zero, each step past the base call is skipped.
 */
package unnamed;

public final class AdsrEnvelope extends AdpcmDecoder {
    private float attackRate;
    private float[] scale;
    private float releaseRate;
    private int active;
    private Object channelInfo;
    private float[] output;
    private int stage;
    private float decayRate;
    private float[] gain;
    private int[] channelIndex = { 0 };
    private KeyTable channelTable;
    private float[] bias;

    @Override
    public final void sendChecked(final BitReader context, final FrameHeader state, final Crc16 crc) {
        // The count returned for this header is the bit width of both fields read next, so a count
        // of 4 reads two 4-bit values.
        final int sampleIndex = this.sampleCount(state);
        this.nodes = context.readBits(sampleIndex);
        this.active = context.readBits(sampleIndex);
        // A null crc skips checksumming; the stream is read the same way either way.
        if (crc != null) {
            crc.feed(this.nodes, sampleIndex);
            crc.feed(this.active, sampleIndex);
        }
    }

    @Override
    public final void send(final BitReader context, final FrameHeader state) {
        super.send(context, state);
        if (this.active != 0) {
            // Stage sets how many 6-bit indices follow: 0 reads three, 1 and 3 read two with one
            // value shared by two rates, and 2 reads one used for all three; stage comes from two
            // bits, so no other case occurs.
            switch (this.stage) {
                case 0: {
                    this.attackRate = this.scaleFactors[context.readBits(6)];
                    this.decayRate = this.scaleFactors[context.readBits(6)];
                    this.releaseRate = this.scaleFactors[context.readBits(6)];
                    break;
                }
                case 1: {
                    this.attackRate = (this.decayRate = this.scaleFactors[context.readBits(6)]);
                    this.releaseRate = this.scaleFactors[context.readBits(6)];
                    break;
                }
                case 2: {
                    final float f;
                    this.decayRate = (this.attackRate = (f = this.scaleFactors[context.readBits(6)]));
                    this.releaseRate = f;
                    break;
                }
                case 3: {
                    this.attackRate = this.scaleFactors[context.readBits(6)];
                    this.releaseRate = (this.decayRate = this.scaleFactors[context.readBits(6)]);
                    break;
                }
            }
            // The scale, channelIndex, gain and bias arrays passed here are the ones isLoaded and
            // isWithin read afterwards.
            this.processBlock(state, this.active, 1, this.scale, this.channelIndex, this.gain, this.bias);
        }
    }

    @Override
    public final boolean isLoaded(BitReader context) {
        final boolean loadSamples = super.isLoaded(context);
        if (this.active != 0) {
            if (this.cooldownOwner[1] != null) {
                // one grouped code selects three consecutive table entries
                final int code = context.readBits(this.channelIndex[0]);
                // Each code spans three floats, so code 5 starts at index 15 and reads entries 15,
                // 16 and 17.
                int index = code + (code << 1);
                final float[] output = this.output;
                final float[] table = this.cooldownOwner[1];
                output[0] = table[index];
                index++;
                output[1] = table[index];
                index++;
                output[2] = table[index];
            } else {
                // Each value takes channelIndex[0] bits; with scale[0] of 0.25, a raw 6 gives
                // 6*0.25-1.0 = 0.5.
                this.output[0] = (float)(context.readBits(this.channelIndex[0]) * this.scale[0] - 1.0);
                this.output[1] = (float)(context.readBits(this.channelIndex[0]) * this.scale[0] - 1.0);
                this.output[2] = (float)(context.readBits(this.channelIndex[0]) * this.scale[0] - 1.0);
            }
        }
        return loadSamples;
    }

    @Override
    public final void syncParameters(BitReader context, Crc16 crc) {
        // Width and stage are read only when their guarding field is nonzero; otherwise the
        // previous values stay.
        if (this.nodes != 0) {
            this.width = context.readBits(2);
            if (crc != null) {
                crc.feed(this.width, 2);
            }
        }
        if (this.active != 0) {
            this.stage = context.readBits(2);
            if (crc != null) {
                crc.feed(this.stage, 2);
            }
        }
    }

    @Override
    public final boolean isWithin(final int mode, final Position primary, final Position secondary) {
        final boolean render = super.isWithin(mode, primary, secondary);
        if (this.active != 0 && mode != 1) {
            // activeState serves as a 1-based index into the three values from isLoaded.
            float sample = this.output[this.activeState - 1];
            // Grouped table values are used as they are; only raw values get bias and gain.
            if (this.cooldownOwner[1] == null) {
                sample = (sample + this.bias[0]) * this.gain[0];
            }
            // each third of the granules uses its own scale factor
            float scaled;
            // A cloudTexture up to 4 uses attackRate, 5 to 8 decayRate and above 8 releaseRate; 6
            // selects decayRate.
            if (this.cloudTexture <= 4) {
                scaled = sample * this.attackRate;
            }
            else if (this.cloudTexture <= 8) {
                scaled = sample * this.decayRate;
            }
            else {
                scaled = sample * this.releaseRate;
            }
            final float result = scaled;
            // Mode 0 writes to secondary, and any other mode except 1 writes to primary.
            if (mode == 0) {
                secondary.writeSample(result, this.biomeTint);
            }
            else {
                primary.writeSample(result, this.biomeTint);
            }
        }
        return render;
    }

    public AdsrEnvelope(final int nodeFlags) {
        super(nodeFlags);
        this.scale = new float[] { 0.0f };
        this.gain = new float[] { 0.0f };
        this.bias = new float[] { 0.0f };
        this.output = new float[3];
    }
}
