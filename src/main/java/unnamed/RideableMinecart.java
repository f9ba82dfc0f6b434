/*
 * A rideable minecart that lets an entity mount it if it is empty or already carries that entity.
 */
package unnamed;

public class RideableMinecart extends AbstractMinecart {
   public RideableMinecart(AbstractWorld world) {
      super(world);
   }

   public RideableMinecart(AbstractWorld world, double x, double y, double z) {
      super(world, x, y, z);
   }

   @Override
   public final int getRailDirection() {
      return 0;
   }

   @Override
   public final boolean interactFirst(AbstractCombatEntity entity) {
      // If another combat entity is already riding, the click counts as handled but nothing
      // changes.
      if (this.riddenBy != null && this.riddenBy instanceof AbstractCombatEntity && this.riddenBy != entity) {
         return true;
      }

      if (this.riddenBy != null && this.riddenBy != entity) {
         return false;
      }

      // Mounting happens only on the non-remote side. The remote side still returns true.
      if (!this.world.isRemote) {
         entity.mountEntity(this);
      }

      return true;
   }
}
