/*
 * Decodes one frame per call into a PCM writer that lives as long as the decoder. The constructor
 * fills a fresh SignalBuffer from the given state, or from a static default that all instances
 * share. The first decodeFrame call fixes the writer, the two SampleOutput channels, channelCount
 * and frameIndex. Every call then picks a handler by frame type, builds it once, runs it through
 * ThrowingAction.call, resets the writer and returns it.
 */
package unnamed;

public final class AudioFrameDecoder
{
	private boolean           initialized;
	private TreeWalker        walker;
	private ItemSlotArray     itemSlots;
	private Object         classInfo;
	private SignalBuffer      signalBuffer;
	private SaveableState              state;
	private SampleOutput         stream;
	private SampleOutput         output;
	private AbstractSampleWriter      writer;
	public  int               frameIndex;
	public  int               channelCount;
	private static SaveableState defaultState = new SaveableState();

	private AudioFrameDecoder(SaveableState sof1)
	{
		signalBuffer = new SignalBuffer();
		// A null argument falls back to the shared defaultState, and its data values are copied
		// into this instance's own buffer.
		state = sof1 != null ? sof1 : defaultState;
		if (state.data != null && signalBuffer != state.data)
		{
			signalBuffer.setValues(state.data.values);
		}
	}

	public AudioFrameDecoder()
	{
		this((SaveableState)null);
	}



	public final AbstractSampleWriter decodeFrame(FrameHeader frameheader, SampleOutput sampleoutput) throws HexCodeException
	{
		if (!initialized)
		{
			// BlockStateValue 3 gives one channel and any other layer gives two, which also decides whether
			// output is created.
			int chan = frameheader.layer == 3 ? 1 : 2;
			// A writer that already exists is kept, so it keeps the sample rate and channel count
			// of the first frame even if later headers differ.
			if (writer == null)
			{
				writer = new PcmConverter(frameheader.getSampleRate(), chan);
			}
			SignalBuffer sof = signalBuffer;
			float[] tmp = new float[32];
			for (int i = 0; i < 32; i++)
				tmp[i] = SignalBuffer.exp2(sof.values[i]);
			stream = new SampleOutput(0, 32700.0F);
			if (chan == 2)
				output = new SampleOutput(1, 32700.0F);
			channelCount = chan;
			// frameIndex receives the sample rate, not a frame count.
			frameIndex = frameheader.getSampleRate();
			initialized = true;
		}
		int type = frameheader.frameType;
		writer.flush();
		Object obj = null;

		// Each handler is bound to the sampleoutput and header of the first frame of its type, so
		// later calls of that type ignore the sampleoutput they pass.
		switch (type)
		{
		case 1:
			if (walker == null)
			{
				walker = new TreeWalker();
				walker.init(sampleoutput, frameheader, stream, output, writer, 0);
			}
			obj = walker;
			break;

		case 2:
			if (itemSlots == null)
			{
				itemSlots = new ItemSlotArray();
				itemSlots.init(sampleoutput, frameheader, stream, output, writer, 0);
			}
			obj = itemSlots;
			break;

		case 3:
			if (classInfo == null)
			{
				classInfo = new ClassFileInfo(sampleoutput, frameheader, stream, output, writer, 0);
			}
			obj = classInfo;
			break;
		}
		// A frameType other than 1, 2 or 3 leaves obj null and fails with code 513 before the
		// writer is reset.
		if (obj == null)
		{
			throw new HexCodeException(513, (Throwable) null);
		} else
		{
			((ThrowingAction)(obj)).call();
			// The same writer instance is returned on every call.
			writer.reset();
			return writer;
		}
	}
}
