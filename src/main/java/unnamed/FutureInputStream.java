/*
 * Adapts an AsyncReader's descriptor to an InputStream, sending available, close and reads through
 * NativeFileIo. The closed flag is the only state; once set, reads fail and close does nothing.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class FutureInputStream extends InputStream
{
    private AsyncReader future;
    private boolean closed;
    
    private FutureInputStream(final AsyncReader future) {
        this.closed = false;
        this.future = future;
    }
    
    @Override
    public final int available() {
        return NativeFileIo.available(AsyncReader.getDescriptor(this.future));
    }
    
    @Override
    public final void close() {
        // A second close returns here, so shutdown and release run at most once.
        if (this.closed) {
            return;
        }
        this.closed = true;
        if (AsyncReader.getDescriptor(this.future).valid()) {
            NativeFileIo.shutdown(AsyncReader.getDescriptor(this.future), 0);
        }
        AsyncReader.setClosed(this.future, true);
        AsyncReader.release(this.future);
    }
    
    @Override
    public final int read(final byte[] array, final int n, int n2) throws IOException {
        if (this.closed) {
            throw new IOException(StringConstants2.constantStrings[332]);
        }
        if (n2 == 0) {
            return 0;
        }
        // Clamps the length to the room after the offset: a 10-byte array at offset 8 reads at
        // most 2 bytes.
        final int n3 = array.length - n;
        if (n2 > n3) {
            n2 = n3;
        }
        try {
            return NativeFileIo.read(AsyncReader.getDescriptor(this.future), array, n, n2);
        }
        catch (IOException ex) {
            // Appends the reader's toString to the message and keeps the original exception as the
            // cause.
            throw (IOException)new IOException(ex.getMessage() + StringTable3.literals[890] + this.future.toString()).initCause(ex);
        }
    }
    
    @Override
    public final int read() throws IOException {
        final byte[] array = { 0 };
        // Both end of stream and zero bytes become -1; otherwise the byte is masked to 0 to 255.
        if (this.read(array, 0, 1) <= 0) {
            return -1;
        }
        return array[0] & 0xFF;
    }
    
    public FutureInputStream(final AsyncReader asyncReader, final byte b) {
        this(asyncReader);
    }
}
