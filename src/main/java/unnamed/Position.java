package unnamed;

/**
 * Holds separate left and right sample arrays alongside a shared buffer and a write position.
 */
public final class Position extends AbstractSampleWriter {

private short[] leftSamples;
private SessionState5 state;
private short[] rightSamples;
private TripleSlots slots;
private InputField inputField;
private int position;
private short[] buffer;

private TimedSlotRenderer background;

@Override
public final void reset(){
{
throw null;
}
}

@Override
public final void flush(){
{
}
}

@Override
public final void writeSample(int sample, short value){
{
throw null;
}
}

}
