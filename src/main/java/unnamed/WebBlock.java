/*
 * Block that trims its collision box at the top and multiplies a colliding entity's horizontal
 * motion by 0.4 on each collision.
 */
package unnamed;

public final class WebBlock extends Block3 {

   public WebBlock() {
      super(Block.ladderComponent);
      super.interpolator = EventType.NONE;
   }

   // the box stops 0.125 short of the top of the block
   @Override
   public final BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int x, int y, int z) {
      float inset = 0.125F;
      // For y = 10 the box spans 10 to 10.875 vertically.
      return BoundingBox2.create(x, y, z, x + 1, y + 1 - inset, z + 1);
   }

   @Override
   public final void onEntityCollidedWithBlock(AbstractWorld world, int x, int y, int z, Entity entity) {
      entity.motionX *= 0.4D;
      entity.motionZ *= 0.4D;
   }
}
