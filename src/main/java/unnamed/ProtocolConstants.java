package unnamed;

/**
 * The settings a task or process is started with; each constant names one set, told apart by its
 * id.
 */
public final class ProtocolConstants {
   public static final ProtocolConstants defaultValue = new ProtocolConstants(0);
   public static final ProtocolConstants PROTOCOL_VERSION = new ProtocolConstants(1);
   public static final ProtocolConstants DEFAULT_SESSION = new ProtocolConstants(2);
   public static final ProtocolConstants DEFAULT = new ProtocolConstants(3);
   public final int id;

   private ProtocolConstants(int id) {
      this.id = id;
   }
}
