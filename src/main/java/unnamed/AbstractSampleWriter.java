/*
 * Subclasses take 16-bit samples one at a time through writeSample; writeSamples feeds them from
 * the first 32 floats of a block.
 */
package unnamed;

public abstract class AbstractSampleWriter {
	private PcmConverter sampleFormat;
	private ValueSource sampleBuffer;
	private static int channelMode = 2;
	private CameraRotator sampleState;
	private ModuleButton sampleTable;
	private static int bufferSize = 2304;

	public abstract void writeSample(int channel, short sample);

	public void writeSamples(int channel, float[] samples) {
		for (int i = 0; i < 32; i++) {
			float value = samples[i];
			// Values outside the 16-bit range saturate, e.g. 40000 becomes 32767; others truncate
			// toward zero.
			short clamped = value > 32767.0F ? 32767
					: (value < -32768.0F ? -32768 : (short) (int) value);
			this.writeSample(channel, clamped);
		}

	}

	public abstract void flush();

	public abstract void reset();
}
