package unnamed;

/**
 * The state a process runs through: set up, running, failed or closed, under the constants it
 * was made with.
 */
public abstract class ProcessBase {
   public final ProtocolConstants constants;
   public boolean initialized;
   public boolean running;
   public boolean failed;
   public boolean closed;

   public ProcessBase(ProtocolConstants constants) {
      this.constants = constants;
   }

   /**
    * Throws when the process may not be used in its present state; this base accepts every state.
    */
   public void validate() throws ErrorCodeException3 {
   }
}
