/*
 * Network message carrying one long value, written and read as eight bytes. handle passes the
 * message to the visitor, which must be a Callback6 or the cast throws. The no-argument
 * constructor leaves value at zero until read fills it.
 */
package unnamed;

public final class LongValueMessage extends Packet2 {
   private SyncPacket syncPacket;
   private InteractionController interactionController;
   private HeldItemRenderer heldItemRenderer;
   public long value;
   private LanguageMap languageMap;
   private MathHelper mathUtil;
   private DetailCallable detailCallable;
   private EntityTypeRegistry entityTypeRegistration;

   @Override
   public final void handle(PacketVisitor visitor) {
      ((Callback6)visitor).onEvent(this);
   }

   @Override
   public final void read(PacketByteBuf buf) {
      this.value = buf.readLong();
   }

   @Override
   public final void write(PacketByteBuf buf) {
      buf.writeLong(this.value);
   }

   @Override
   public final boolean isPriority() {
      return true;
   }

   public LongValueMessage(long value) {
      this.value = value;
   }

   public LongValueMessage() {
   }
}
