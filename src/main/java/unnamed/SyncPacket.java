/*
 * A packet carrying an entity id and a SyncMode. write sends the id as an int and the mode's index
 * as a byte, and read restores both in the same order. handle hands the packet to the visitor,
 * which must be a ServerPlayListener. resolveWith looks up the stored id in a given world.
 */
package unnamed;

   public final class SyncPacket extends Packet2 {
   
   private int stateValue;
   
   private WorldChunkTracker stateCache;
   
   public SyncMode mode;
   
   private BoxRenderer stateHolder;
   
   private MobSpawnPacket stateSource;
   
   private LauncherBootstrap stateRef;
   
   private ViewAngleController stateOwner;
   
   private TargetSeekingTask statePalette;
   
   @Override
   public final void handle(final PacketVisitor handler) {
      ((ServerPlayListener) handler).visit(this);
   }
   
   public final Entity resolveWith(final AbstractWorld world) {
      return world.getEntityById(stateValue);
   }
   
   public SyncPacket(final Entity entity, final SyncMode slot) {
      this.stateValue = entity.entityId;
      this.mode = slot;
   }
   
   @Override
   public final void write(final PacketByteBuf buff) {
      buff.writeInt(this.stateValue);
      buff.writeByte(SyncMode.indexOf(this.mode));
   }
   
   @Override
   public final void read(final PacketByteBuf buff) {
      this.stateValue = buff.readInt();
      // The byte is reduced modulo the mode count before indexing, so with 4 modes a read value of
      // 6 selects mode 2.
      this.mode = SyncMode.values()[buff.readByte() % SyncMode.values().length];
   }
   
   /**
    * This constructor leaves the id at 0 and the mode null until read fills them.
    */
   public SyncPacket() {
   }
   
}
