/*
 * A size tracker that is built with a limit but whose addBytesRead override ignores every byte
 * count reported to it.
 */
package unnamed;

public final class FixedLongSetter extends NBTSizeTracker
{
    public FixedLongSetter(final long limit) {
        super(limit);
    }
    
    @Override
    public final void addBytesRead(final long bytes) {
    }
}
