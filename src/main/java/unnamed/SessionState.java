package unnamed;

/**
 * Holds fields only. Nothing in this class reads or writes them.
 */
public final class SessionState {
   private Object executor;
   private IntListJsonAdapter pending;
   public JsonPersistable profile;
   private FixedValueLayer status;
   public int version;
   private ShaderEffect activeState;
   private MenuScreen3 handler;
}
