/*
 * A Packet6 element with type id 0 that holds no payload: writing and reading move no bytes, and
 * its string form comes from the shared string table.
 */
package unnamed;
import paulscode.sound.Source;

import java.io.DataInput;
import java.io.DataOutput;

public final class EmptyElement extends Packet6 {

    private Source sourceOwner;

    private NamedBytesPacket sourceTag;

    /**
     * Returns a new empty instance; the sourceOwner and sourceTag fields are not carried over.
     */
    @Override
    public final Packet6 copy() {
        return new EmptyElement();
    }

    @Override
    public final String toString() {
        return StringConstants.stringTable[155];
    }

    @Override
    public final byte getId() {
        return 0;
    }

    @Override
    public final void write(DataOutput output) {
        // Carries no data.
    }

    @Override
    public final void read(DataInput input, int depth, NBTSizeTracker tracker) {
        // Carries no data.
    }
}
