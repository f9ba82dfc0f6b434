/*
 * Decodes a second group of fields on top of the inherited ones from a BitReader. sendChecked
 * reads two four-bit codes and turns each nonzero code into a bit width and two table factors.
 * send picks scale entries, and isLoaded reads the raw value using the width that sendChecked set.
 * tickState then combines these into one float for a sink.
 */
package unnamed;

public final class ParticleAnimation extends AdpcmDecoder {
	
	public ParticleAnimation(int id) {
		
		super(id);
	}
	
	private int fadeDelay;
	private int fadeTicks;
	
	private float startAlpha;
	private float endAlpha;
	
	private float startScale;
	private float endScale;
	
	private Object frames;
	
	@Override
	public final boolean isLoaded(BitReader stream) {
		
		boolean result = super.isLoaded(stream);
		
		if(this.fadeDelay != 0) this.startAlpha = (float)stream.readBits(this.fadeTicks);
		
		return result;
	}
	
	@Override
	public final void send(BitReader stream, FrameHeader state) {
		
		// Each six-bit read picks one of 64 CUBE_ROOT_POWERS entries.
		if(this.scale != 0) this.sample = CUBE_ROOT_POWERS[stream.readBits(6)];
		
		if(this.fadeDelay != 0) this.endScale = CUBE_ROOT_POWERS[stream.readBits(6)];
	}
	
	@Override
	public final void sendChecked(BitReader stream, FrameHeader state, Crc16 writer) {
		
		this.scale = stream.readBits(4);
		this.fadeDelay = stream.readBits(4);
		
		if(writer != null) {
			
			writer.feed(this.scale, 4);
			writer.feed(this.fadeDelay, 4);
		}
		
		if(this.scale != 0) {
			
			this.bitCount = this.scale + 1;
			this.delta = positiveSteps[this.scale];
			this.step = negativeSteps[this.scale];
		}
		
		if(this.fadeDelay != 0) {
			
			// A code of c gives a width of c + 1 bits, so code 3 makes isLoaded read 4 bits for
			// startAlpha.
			this.fadeTicks = this.fadeDelay + 1;
			this.startScale = positiveSteps[this.fadeDelay];
			this.endAlpha = negativeSteps[this.fadeDelay];
		}
	}
	
	@Override
	public final boolean tickState(int mode, SampleOutput firstSink, SampleOutput secondSink) {
		
		super.tickState(mode, firstSink, secondSink);
		
		// Mode 1 writes nothing, mode 0 writes to the second sink, and any other mode writes to
		// the first.
		if(this.fadeDelay != 0 && mode != 1) {
			
			// Raw value times step plus offset, then scaled: startAlpha 2, startScale 0.5,
			// endAlpha -0.25 and endScale 4 give (1 - 0.25) * 4 = 3.
			float value = (this.startAlpha * this.startScale + this.endAlpha) * this.endScale;
			
			if(mode == 0) secondSink.write(value, this.channel);
			
			else firstSink.write(value, this.channel);
		}
		
		return true;
	}
}
