package unnamed;

public class TrackedEntity3 extends AbstractMinecart {
   public TrackedEntity3(AbstractWorld world) {
      super(world);
   }

   public TrackedEntity3(AbstractWorld world, double x, double y, double z) {
      super(world, x, y, z);
   }

   @Override
   public final int getRailDirection() {
      return 0;
   }

   @Override
   public final boolean acceptVisitor(AbstractCombatEntity entity) {
      // A different combat entity as target counts as handled without a visit. Any other different
      // target refuses.
      if (this.target != null && this.target instanceof AbstractCombatEntity && this.target != entity) {
         return true;
      }

      if (this.target != null && this.target != entity) {
         return false;
      }

      // Reached only when target is null or is this entity.
      if (!this.lastEntity.rotationPitch) {
         entity.visit(this);
      }

      return true;
   }
}
