package unnamed;

/**
 * Its constructor only forwards two pooled strings to BaseConnectionState.
 */
public final class CropBlockRegistry extends BaseConnectionState {
   private ResourceStreamHandler handler;
   private ScaledItem item;
   private OptionsHolder options;
   private Object builder;
   private static CropBlockRegistry instance;
   private KeyedLookup tracker;

   // creates one instance when the class loads; it is not stored
   static {
      new CropBlockRegistry();
   }

   public CropBlockRegistry() {
      super(StringPool.VALUES[266], CrashMessages.VALUES[327]);
   }
}
