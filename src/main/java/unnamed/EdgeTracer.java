/*
 * Runs as an AI task that looks for a wooden door near an entity that has collided horizontally
 * while following an unfinished path. canStart fills blockX, blockY, blockZ and hitResult. onStart
 * records the horizontal direction from the entity to that block's center. onUpdate ends the task
 * once the entity has moved past that center along the recorded direction.
 */
package unnamed;

public abstract class EdgeTracer extends AiTask {
   private RandomVariantFeature hitPath;
   public DoorBlock hitResult;
   public int blockY;
   public int blockZ;
   private OreVeinGenerator stepper;
   public int blockX;
   private float normalX;
   public CreatureEntity2 world;
   private boolean blocked;
   private float normalZ;
   private TextFormatter cachedBox;

   @Override
   public void onUpdate() {
      float dx = (float)(this.blockX + 0.5F - this.world.posX);
      float dz = (float)(this.blockZ + 0.5F - this.world.posZ);
      // a negative dot product with the starting direction means the entity has passed the block
      float dot = this.normalX * dx + this.normalZ * dz;
      if(dot < 0.0F) {
         this.blocked = true;
      }

   }

   @Override
   public boolean isActive() {
      return !this.blocked;
   }

   /**
    * Returns the block state only when it is Blocks.woodenDoor; every other block gives
    * null.
    */
   private DoorBlock findHitAt(int x, int y, int z) {
      Block3 blockState = this.world.world.getBlockStateAt(x, y, z);
      return (DoorBlock)(blockState != Blocks.woodenDoor?null:blockState);
   }

   @Override
   public void onStart() {
      this.blocked = false;
      // Example: a block center at 5.5 with the entity at 4.0 gives normalX 1.5. Once posX passes
      // 5.5, dx turns negative, the dot product falls below zero and isActive returns false.
      this.normalX = (float)(this.blockX + 0.5F - this.world.posX);
      this.normalZ = (float)(this.blockZ + 0.5F - this.world.posZ);
   }

   public EdgeTracer(CreatureEntity2 world) {
      this.world = world;
   }

   @Override
   public boolean canStart() {
      if(!this.world.isCollidedHorizontally) {
         return false;
      } else {
         PathNavigator dartEntity = this.world.navigator;
         // A start also needs the navigator's inLiquid flag to be set.
         if(dartEntity.currentPath != null && !dartEntity.currentPath.isComplete() && dartEntity.inLiquid) {
            PathPoints path = dartEntity.currentPath;
            int i = 0;

            // check the next path points within reach first, then the entity's own position
            while(true) {
               // Checks points from the start of the path up to two past the current index, capped
               // at count, and looks one block above each point.
               if(i < Math.min(path.index + 2, path.count)) {
                  PathNode pathPoint = path.points[i];
                  this.blockX = pathPoint.x;
                  this.blockY = pathPoint.y + 1;
                  this.blockZ = pathPoint.z;
                  // The distance uses the entity's own height, so only horizontal spread counts: a
                  // squared distance of 2.25 means within 1.5 blocks.
                  if(!(this.world.getDistanceSq((double)this.blockX, this.world.posY, (double)this.blockZ) <= 2.25D)) {
                     ++i;
                     continue;
                  }

                  this.hitResult = this.findHitAt(this.blockX, this.blockY, this.blockZ);
                  if(this.hitResult != null) {
                     return true;
                  }

                  ++i;
                  continue;
               }

               // As a fallback, checks the block one above the entity's feet.
               this.blockX = MathHelper.floorDouble(this.world.posX);
               this.blockY = MathHelper.floorDouble(this.world.posY + 1.0D);
               this.blockZ = MathHelper.floorDouble(this.world.posZ);
               this.hitResult = this.findHitAt(this.blockX, this.blockY, this.blockZ);
               if(this.hitResult != null) {
                  return true;
               }

               return false;
            }
         } else {
            return false;
         }
      }
   }
}
