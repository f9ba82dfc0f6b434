package unnamed;

public class WorldSettings {
   public ModeType mode;
   private SecureConnection connection;
   public boolean hasGlow;
   public long timestamp;
   private Object extraData;
   public ArgumentHolder flags;
   public boolean active;
   public boolean visible;
   public String label = StringTable2.strings[3];
   public boolean solid;

   public static ArgumentHolder ofIndex(int index) {
      return ArgumentHolder.byId(index);
   }

   public WorldSettings(SavedRecord record) {
      // Record values map by position: getUid to timestamp, getKind to flags, isVisible to active,
      // isActive to hasGlow and getAnchor to mode.
      this(record.getUid(), record.getKind(), record.isVisible(), record.isActive(), record.getAnchor());
   }

   public WorldSettings(long timestamp, ArgumentHolder flags, boolean active, boolean hasGlow, ModeType mode) {
      this.timestamp = timestamp;
      this.flags = flags;
      this.active = active;
      this.hasGlow = hasGlow;
      this.mode = mode;
   }
}
