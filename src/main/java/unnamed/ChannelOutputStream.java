/*
 * Writes bytes directly to the native descriptor of an AsyncReader, looping until every requested
 * byte is written or the thread is interrupted. Closing happens once: the descriptor is shut down
 * with mode 1 if still valid, then the channel is marked done and released, and later writes
 * throw.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class ChannelOutputStream extends OutputStream {
   private AsyncReader channel;
   private boolean closed = false;

   @Override
   public final void close() {
      if(!this.closed) {
         this.closed = true;
         if(AsyncReader.getDescriptor(this.channel).valid()) {
            NativeFileIo.shutdown(AsyncReader.getDescriptor(this.channel), 1);
         }

         AsyncReader.setDone(this.channel, true);
         AsyncReader.release(this.channel);
      }
   }

   @Override
   public final void write(byte[] buffer, int offset, int length) throws IOException {
      if(this.closed) {
         throw new DetailedSocketException(StringTable4.constants[169]);
      } else if(length > buffer.length - offset) {
         throw new IndexOutOfBoundsException();
      } else {
         try {
            // Each pass advances offset by the count the native write reports, so a partial write
            // resumes where it stopped; an interrupt ends the loop early and the method returns
            // normally.
            while(length > 0 && !Thread.interrupted()) {
               int written;
               if((written = NativeFileIo.write(AsyncReader.getDescriptor(this.channel), buffer, offset, length)) == -1) {
                  throw new IOException(StringTable4.constants[170]);
               }

               length -= written;
               offset += written;
            }

         } catch (IOException e) {
            // Rewraps any IOException with the channel's text appended and keeps the original as
            // cause.
            throw (IOException)new IOException(e.getMessage() + StringTable3.literals[890] + this.channel.toString()).initCause(e);
         }
      }
   }

   /**
    * The byte argument is ignored; this only forwards to the private constructor.
    */
   public ChannelOutputStream(AsyncReader channel, byte ignored) {
      this(channel);
   }

   @Override
   public final void write(int value) throws IOException {
      this.write(new byte[]{(byte)value}, 0, 1);
   }

   private ChannelOutputStream(AsyncReader channel) {
      this.channel = channel;
   }

}
