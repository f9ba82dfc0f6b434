/*
 * Stands in as an audio stream that always reports zero bytes available to read.
 */
package unnamed;

public final class EmptyStitchSlot extends AudioStream {

    private TrackedEntity cellWidth;

    private Slot cellHeight;

    public final int available() {
        return 0;
    }
}
