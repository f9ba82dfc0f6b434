package unnamed;

/**
 * What a player does to the entity a use packet names: use it, or attack it. The packet carries
 * the index.
 */
public enum SyncMode {
   INTERACT,
   ATTACK;

   public static int indexOf(SyncMode mode) {
      return mode.ordinal();
   }
}
