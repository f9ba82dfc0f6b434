/*
 * Describes a loadable image resource through its status flags, its source and its raw bytes.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ImageResource {
    boolean isCancelled();

    boolean isFailed();

    boolean isLoaded();

    boolean isAsync();

    ProtocolConstants getSource();

    ByteBuffer getBytes();
}
