package unnamed;

/**
 * Never despawns, has a talk interval of 120 and no landing reaction, and all three name getters return
 * the same entry.
 */
public abstract class AbstractBlock extends PathfindingCreature implements Marker3 {

   private ShaderEffect chunkProvider;
   private Object blockStore;
   private SettingsPanel3 chunkStore;
   private WorldDataCache tileEntityCache;
   private ProjectionHelper lightBuffer;

   public AbstractBlock(AbstractWorld world) {
      super(world);
   }

   @Override
   public final boolean canDespawn() {
      return false;
   }

   @Override
   public final int getTalkInterval() {
      return 120;
   }

   @Override
   public final void fall(float height) {
   }

   @Override
   public final String getAmbientSound() {
      return Strings.entries[169];
   }

   @Override
   public String getHurtSound() {
      return Strings.entries[169];
   }

   @Override
   public String getDeathSound() {
      return Strings.entries[169];
   }
}
