/*
 * An item that places fire when used on a block. Fire goes at the clicked spot if it is air,
 * otherwise at the neighbour on the given side. It only goes there if that spot is air and fire is
 * allowed there, and then one item is taken from the stack.
 */
package unnamed;

public final class SpreadPlacer extends Item {
   private Placement placement;
   private GlState spreadState;
   private Object ignitionState;

   @Override
   public final boolean checkSweep(ItemStack var1, AbstractCombatEntity var2, AbstractWorld var3, int var4, int var5, int var6, int var7, float var8, float var9, float var10) {
      if(var3.getBlockStateAt(var4, var5, var6) != Blocks.air) {
         // Sides 0/1 move y down/up, 2/3 move z, 4/5 move x; clicking (5, 64, 5) on side 1 targets
         // (5, 65, 5).
         if(var7 == 0) {
            --var5;
         }

         if(var7 == 1) {
            ++var5;
         }

         if(var7 == 2) {
            --var6;
         }

         if(var7 == 3) {
            ++var6;
         }

         if(var7 == 4) {
            --var4;
         }

         if(var7 == 5) {
            ++var4;
         }

         // A blocked neighbour ends the use with false and nothing is placed.
         if(!var3.isAirAt(var4, var5, var6)) {
            return false;
         }
      }

      if(var2.canMountEntity(var1)) {
         // When fire cannot go here, true is still returned but no item is taken.
         if(Blocks.fire.canPlaceBlockAt(var3, var4, var5, var6)) {
            --var1.count;
            var3.setBlock(var4, var5, var6, Blocks.fire);
         }

         return true;
      } else {
         return false;
      }
   }

   public SpreadPlacer() {
      EventType var10000 = EventType.PROGRESS;
      SpreadPlacer var1 = this;
      var1.parent = var10000;
   }
}
