package unnamed;

/**
 * What a player's stat writer holds for one stat: its count (version) and any data saved with it
 * (profile), such as the set of biomes visited.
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
