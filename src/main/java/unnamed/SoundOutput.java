/*
 * Feeds decoded sample frames to a Java Sound line: writeImpl opens the line if needed, converts
 * the shorts to bytes in a reusable buffer and writes them, while flushImpl drains, closeImpl
 * closes and getPosition reports milliseconds played. Until a line is open, setVolume, flushImpl
 * and closeImpl do nothing and getPosition returns 0.
 */
package unnamed;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.AudioDeviceBase;

/**
 * Plays 16-bit signed little-endian PCM through a line opened on the first call to writeImpl.
 */
public final class SoundOutput extends AudioDeviceBase {

	private AppController controller;
	private ScatterPlacement bottom;
	private Object biomeTint;
	private SourceDataLine line = null;
	private AudioFormat audioFormat;
	private GeneralUtils activeState;
	private byte[] buffer2;

	public final void setVolume(float percent) {
		if(line != null) {
			final FloatControl volume = ((FloatControl) line.getControl(FloatControl.Type.MASTER_GAIN));
			final float range  = volume.getMaximum() - volume.getMinimum();
			// Maps percent 0 to 100 linearly onto the control's gain range, so with a range of -80
			// to 6, a value of 50 gives -37.
			final float gain   = ((range * (percent / 100)) + volume.getMinimum());
			volume.setValue(gain);
		}
	}

	@Override
	protected final void writeImpl(short[] frame, int offset, int len) throws JavaLayerException {
		if (line == null) {
			Throwable cause = null;
			try {
				if (audioFormat == null) {
				    // The format is built once, using the decoder's output frequency as the sample rate.
				    float rate = getDecoder().getOutputFrequency();
                    audioFormat = new AudioFormat(rate, 16, getDecoder().getOutputChannels(), true, false);
				}
				Line lLine = AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, audioFormat));
				// If the returned line is not a SourceDataLine, line stays null and the exception
				// below is thrown with no cause.
				if (lLine instanceof SourceDataLine) {
					SourceDataLine dataLine = (SourceDataLine)lLine;
					dataLine.open(audioFormat);
					dataLine.start();
					line = dataLine;

					ClientContext context = ClientContext.getInstance();
					// The newly opened line starts at the volume of the client's level slider.
					setVolume(((Integer) context.state.levelSlider.value).floatValue());
				}
			} catch (RuntimeException | LineUnavailableException | LinkageError thrown) {
				cause = thrown;
			}
			// Because line is still null after a failure, the next write tries to open it again.
			if (line == null) throw new JavaLayerException(ClientStrings.stringTable[1021], cause);
		}

		byte[] buffer          = convertToBytes(frame, offset, len);
		// The shared buffer can be longer than needed, so only the two bytes per sample for this
		// frame are written.
		int    bytesPerSample  = len << 1;
		line.write(buffer, 0, bytesPerSample);
	}

	private byte[] convertToBytes(short[] frame, int offset, int len) {
		final int targetLen = (len << 1);
		//byte conversion buffer
		byte[] dest = ((buffer2.length >= targetLen) ? buffer2 : (buffer2 = new byte[targetLen + 1024]));
		//byteOffset tracks the write position in the buffer
		for(int i = 0, byteOffset = 0; i < len; i++, byteOffset ++) {
			//write each sample little-endian, low byte first.
			short amplitude = frame[i + offset];
			dest[byteOffset++] = (byte) amplitude;
			dest[byteOffset  ] = (byte)(amplitude >>> 8);
		}
		return dest;
	}

	@Override
	protected final void flushImpl() {
		if (line != null) {
			line.drain();
		}
	}

	@Override
	public final int getPosition() {
		return (line != null) ? ((int)(line.getMicrosecondPosition() / 1000)) : 0;
	}

	@Override
	protected final void closeImpl() {
		if (line != null) {
			line.close();
		}
	}

	public SoundOutput() {
		audioFormat = null;
		buffer2     = new byte[4096];
	}
}
