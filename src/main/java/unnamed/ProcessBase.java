package unnamed;

import java.nio.ByteBuffer;

/**
 * The state a process runs through: set up, running, failed or closed, under the constants it
 * was made with.
 */
public abstract class ProcessBase implements ImageResource {
   public final ProtocolConstants constants;
   public boolean initialized;
   public boolean running;
   public boolean failed;
   public boolean closed;

   public ProcessBase(ProtocolConstants constants) {
      this.constants = constants;
   }

   /** The message's payload; null until set. */
   private ByteBuffer bytes;

   @Override
   public boolean isLoaded() {
      return this.initialized;
   }

   @Override
   public boolean isAsync() {
      return this.running;
   }

   @Override
   public boolean isFailed() {
      return this.failed;
   }

   @Override
   public boolean isCancelled() {
      return this.closed;
   }

   @Override
   public ProtocolConstants getSource() {
      return this.constants;
   }

   @Override
   public ByteBuffer getBytes() {
      return this.bytes;
   }

   public void setBytes(ByteBuffer bytes) {
      this.bytes = bytes;
   }

   /**
    * Throws when the process may not be used in its present state; this base accepts every state.
    */
   public void validate() throws ErrorCodeException3 {
   }
}
