/*
 * An item that, on use against a block face, builds one of two rotatable tile types chosen by the
 * Class given to the constructor. The tile faces the opposite of the clicked side. It is added to
 * the world only when isRemote is false, and one item is then used up.
 */
package unnamed;

public final class MobSpawnTrigger extends Item {
   private Class entityClass;
   private Object worldData;
   private TlsConfig lockSet;
   private EntityVillager inventory;
   private AbstractPipeBlock tracker;

   public MobSpawnTrigger(Class entityType) {
      this.entityClass = entityType;
      this.parent = EventType.ALERT;
   }

   @Override
   public final boolean checkSweep(ItemStack stack, AbstractCombatEntity entity, AbstractWorld world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
      // Side values 0 and 1 are refused, so only the remaining faces can take a tile.
      if(side == 0) {
         return false;
      } else if(side == 1) {
         return false;
      } else {
         int facing = Directions.opposite[side];
         AbstractRotatableTile tile = null;
         // Any other class leaves tile null, so the method still returns true but places nothing
         // and keeps the item.
         if(this.entityClass == VariantBlock.class) {
            tile = new VariantBlock(world, x, y, z, facing);
         } else if(this.entityClass == SpreadingBlock2.class) {
            tile = new SpreadingBlock2(world, x, y, z, facing);
         }

         // Checked after the tile is built but before it is added, so a refusal here discards it.
         if(!entity.canMountEntity(stack)) {
            return false;
         } else {
            if(tile != null && tile.canPlace()) {
               if(!world.isRemote) {
                  world.addEntity(tile);
               }

               // The count is lowered whether or not isRemote is set; only the addEntity call
               // depends on it.
               --stack.count;
            }

            return true;
         }
      }
   }
}
