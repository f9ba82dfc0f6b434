/*
 * Produces one channel's output samples. send reads two 6-bit indices into CUBE_ROOT_POWERS to set
 * the sample and phase gains. isWithin then advances predictor and writes scaled values to one or
 * both Positions. Both methods do nothing while scale is zero.
 */
package unnamed;

public final class ToneGenerator extends AdpcmDecoder {

	private StringSink channelA;

	private ChannelState channelB;

	private float phase;

	private FrameHeader envelope;

	private ClassNameCallable2 modulator;

	@Override
	public final boolean isWithin(int piece, Position primary, Position secondary) {
		if (scale != 0) {
			// predictor is updated before it is scaled, so each call's output uses the new value
			// rather than the previous one.
			predictor = predictor * delta + step;
			// mode 0 writes both outputs, any other mode only the primary one
			if (piece == 0) {
				float sampleA = predictor * sample;
				float sampleB = predictor * phase;
				primary.writeSample(sampleA, channel);
				secondary.writeSample(sampleB, channel);
			} else if (piece == 1)
				primary.writeSample(predictor * sample, channel);
			else
				primary.writeSample(predictor * phase, channel);
		}
		return true;
	}

	@Override
	public final boolean isLoaded(BitReader reader) { return super.isLoaded(reader); }

	public ToneGenerator(int i) { super(i); }

	@Override
	public final void sendChecked(BitReader reader, FrameHeader header, Crc16 crc) throws HexCodeException {
		super.sendChecked(reader, header, crc);
	}

	@Override
	public final void send(BitReader reader, FrameHeader header) {
		if (scale != 0) {
			// The two 6-bit reads must stay in this order: the first sets sample, the second sets
			// phase, and each index is in 0 to 63.
			sample = CUBE_ROOT_POWERS[reader.readBits(6)];
			phase = CUBE_ROOT_POWERS[reader.readBits(6)];
		}
	}
}
