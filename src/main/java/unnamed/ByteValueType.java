package unnamed;

/**
 * What a client asks of the server with a TypedByteValue packet. The packet sends the position
 * in this order, which both sides of the protocol must share.
 */
public enum ByteValueType {
   /**
    * Respawn after death.
    */
   RESPAWN,
   /**
    * Send the player's statistics.
    */
   REQUEST_STATS,
   /**
    * The player opened the inventory.
    */
   OPEN_INVENTORY;

   public static int indexOf(ByteValueType type) {
      return type.ordinal();
   }
}
