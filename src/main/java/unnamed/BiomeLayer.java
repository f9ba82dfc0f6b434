/*
 * A block whose dropped and picked item is the item at base block's registry index plus the stored
 * seed, and whose shown value is picked from layers resolved by name. register must run before
 * getSubItem, since it fills the layers, fallback and special values that getSubItem returns.
 * getSubItem reads layers[seed], so the seed must be a valid index into layerNames, which has two
 * entries.
 */
package unnamed;
import paulscode.sound.Source;

import java.util.Random;

public final class BiomeLayer extends Block3 {
   private int seed;
   private Source layerSource;
   private BlockStateValue fallback;
   private Object lightSource;
   private static String[] layerNames = new String[]{StringTable.constants[874], StringTable.constants[875]};
   private BlockStateValue[] layers;
   private BlockStateValue specialLayer;
   private EntityTracker tracker;

   @Override
   public final int quantityDropped(Random var1) {
      int var2;
      // nextInt(10) - 7 ranges from -7 to 2 and negatives clamp to 0, so seven draws in ten drop
      // nothing; a draw of 9 drops 2.
      return (var2 = var1.nextInt(10) - 7) < 0?0:var2;
   }

   public BiomeLayer(Block var1, int var2) {
      super(var1);
      this.seed = var2;
   }

   @Override
   public final Item getItemDropped(int var1, Random var2, int var3) {
      Block3 var4 = Blocks.baseBlock;
      // Ignores all arguments; with the base block at index 5 and seed 1 this gives item id 6.
      return Item.fromId(Block3.blockRegistry.indexOf(var4) + this.seed);
   }

   // Chooses the seeded layer, the special layer or the fallback from the two keys.
   @Override
   public final BlockStateValue getSubItem(int var1, int var2) {
      // Checked in order: key 10 with first key above 1 gives special; first key 1 with 1–9, 2
      // with 1–3, 3 with 7–9, 4 with 1, 4 or 7, 5 with 3, 6 or 9 give layers[seed]; 14 gives
      // layers[seed] and 15 gives special for any first key; anything else is the fallback. So (4,
      // 7) gives the layer but (4, 8) gives the fallback.
      return var2 == 10 && var1 > 1?this.specialLayer:(var2 <= 0 || var2 > 9 || var1 != 1)?((var2 <= 0 || var2 > 3 || var1 != 2)?((var2 < 7 || var2 > 9 || var1 != 3)?(((var2 == 1 || var2 == 4 || var2 == 7) && var1 == 4)?this.layers[this.seed]:(((var2 == 3 || var2 == 6 || var2 == 9) && var1 == 5)?this.layers[this.seed]:(var2 == 14?this.layers[this.seed]:(var2 == 15?this.specialLayer:this.fallback)))):this.layers[this.seed]):this.layers[this.seed]):this.layers[this.seed];
   }

   @Override
   public final Item getItem(AbstractWorld var1, int var2, int var3, int var4) {
      Block3 var5 = Blocks.baseBlock;
      return Item.fromId(Block3.blockRegistry.indexOf(var5) + this.seed);
   }

   @Override
   public final void register(KeyedLookup var1) {
      this.layers = new BlockStateValue[layerNames.length];

      for(int var2 = 0; var2 < this.layers.length; ++var2) {
         // Each key is the description id, a separator string and the layer name, so layers[i]
         // lines up with layerNames[i].
         this.layers[var2] = var1.resolve(this.getDescriptionId() + StringPool.constants[670] + layerNames[var2]);
      }

      this.fallback = var1.resolve(this.getDescriptionId() + StringTable.constants[872]);
      this.specialLayer = var1.resolve(this.getDescriptionId() + StringTable.constants[873]);
   }
}
