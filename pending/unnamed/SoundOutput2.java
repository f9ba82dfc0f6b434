/*
 * Plays 16-bit PCM audio through a Java Sound SourceDataLine that is opened lazily on the first
 * processFrames call. Samples are packed into signed little-endian bytes in a reused buffer that
 * only ever grows, and then written to the line. onStop drains the line and onClose closes it. The
 * line format comes from the owner's rate and channel count, unless open has already set a 22050
 * Hz mono format.
 */
package unnamed;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public final class SoundOutput2 extends AudioStream {

	private byte[] buffer3;

	private SourceDataLine line = null;

	private LabelledValue labelled;

	private AudioFormat format;

	private OptionsScreen7 optionsScreen;

	private MruFileManager mruFiles;

	/* Converts 16-bit samples to little-endian bytes in a reused buffer. */
	private byte[] toBytes(short[] pcm, int offset, int byteCount) {
		// byteCount is really a sample count, and each sample takes two bytes, so 1000 samples
		// need 2000 bytes.
		int length = byteCount << 1;

		if (this.buffer3.length < length) {
			// The 1024 bytes of slack let slightly larger later calls reuse the array, so the
			// returned array can be longer than the data and only its first count*2 bytes are
			// valid.
			this.buffer3 = new byte[length + 1024];
		}

		final byte[] samples = this.buffer3;

		for (int i = 0, j = offset, k = 0; i < byteCount; ++i) {
			int value = pcm[j++];

			// The low byte comes first, so a sample of -2 (0xFFFE) becomes 0xFE then 0xFF, which
			// matches the little-endian format used below.
			samples[k++] = (byte) (value);
			samples[k++] = (byte) (value >>> 8);
		}

		return samples;
	}

	public SoundOutput2() {
		this.format = null;
		this.buffer3 = new byte[4096];
	}

	@Override
	public final void onClose() {
		if (this.line != null) {
			this.line.close();
		}
	}

	@Override
	public final void processFrames(short[] pcm, int offset, int count) throws WrappedException {
		// The line is opened only once, and after that succeeds, later calls go straight to
		// writing.
		if (this.line == null) {
			Throwable error = null;
			try {
				if (this.format == null) {
					// The format is signed and little-endian, with the owner's values as rate and
					// channel count.
					this.format = new AudioFormat(this.owner.frameIndex, 16, this.owner.channelCount, true, false);
				}

				final Line line = AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, this.format));

				// If the returned line is not a SourceDataLine, line stays null and the check
				// below throws with no cause.
				if (line instanceof SourceDataLine) {
					final SourceDataLine dataLine = (SourceDataLine) line;

					dataLine.open(this.format);
					dataLine.start();
					this.line = dataLine;
				}

			} catch (RuntimeException | LinkageError | LineUnavailableException exception) {
				error = exception;
			}

			if (this.line == null)
				throw new WrappedException(ClientStrings.stringTable[1021], error);
		}

		byte[] samples = this.toBytes(pcm, offset, count);
		this.line.write(samples, 0, count << 1);
	}

	/* Playback position of the line in milliseconds, or 0 while no line is open. */
	public final int available() {
		int returnNum = 0;

		if (this.line != null)
			returnNum = (int) (this.line.getMicrosecondPosition() / 1000L);

		return returnNum;
	}

	@Override
	public final void onStop() {
		if (this.line != null)
			this.line.drain();
	}

	public final void open() throws WrappedException {
		try {
			AudioFormat format = new AudioFormat(22050.0f, 16, 1, true, false);

			// A format is stored only while not playing, and processFrames then uses it instead of
			// building one from the owner.
			if (!this.isPlaying()) {
				this.format = format;
				this.playing = true;
			}

			// 2205 samples is 0.1 seconds at 22050 Hz mono.
			short[] samples = new short[2205];
			this.read(samples, 0, 2205);

			this.close();
			this.flush();

		} catch (RuntimeException exception) {
			throw new WrappedException(ClientStrings.stringTable[1022] + exception);
		}
	}
}
