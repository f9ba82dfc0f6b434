package unnamed;

import java.util.List;

public final class LiquidTransformer extends Item {

   private ColorLookup world;

   public LiquidTransformer() {
      this.parent = EventType.INFO;
   }

   @Override
   public final boolean checkSweep(ItemStack stack, AbstractCombatEntity source, AbstractWorld world, int x, int y, int z, int side, float f1, float f2, float f3) {
      Block3 block;
      // Only blocks with render type 11 are handled; any other block returns false.
      if ((block = world.getBlockStateAt(x, y, z)).getRenderType() == 11) {
         // The client reports success without changing anything, and the conversion runs only on
         // the server.
         if (world.isRemote) {
            return true;
         }

         convertNearby(source, world, x, y, z);
         return true;
      }

      return false;
   }

   // Attach nearby flagged creatures whose attacking entity is the owner to the entity at this position
   public static boolean convertNearby(AbstractCombatEntity owner, AbstractWorld world, int x, int y, int z) {
      // Existing entity at this position, if any
      PositionedEntity anchor = PositionedEntity.find(world, x, y, z);
      boolean changed = false;

      // Find bounds
      Class entityClass = CreatureEntity2.class;
      // This is a 14-block cube centered on the position; for example, x=10 spans 3 to 17.
      BoundingBox2 box = BoundingBox2.create((double)x - 7.0D, (double)y - 7.0D, (double)z - 7.0D, (double)x + 7.0D, (double)y + 7.0D, (double)z + 7.0D);

      // Get all creatures
      List nearby;
      if ((nearby = world.getEntitiesOfClassInBox(entityClass, box, (EntitySelector)null)) != null) {
         for(CreatureEntity2 creature : (List<CreatureEntity2>) nearby) {
            if (creature.isLeashed && creature.leashedToEntity == owner) {
               // Create if not present
               if (anchor == null) {
                  anchor = PositionedEntity.create(world, x, y, z);
               }

               // Apply position
               creature.setLeashedToEntity(anchor, true);
               changed = true;
            }
         }
      }

      // True only if at least one creature was attached.
      return changed;
   }
}
