/*
 * Abstract base for a generator subclass. It passes its notify flag to the superclass constructor
 * and leaves randomTick empty. A static check accepts a block by either of two materials, or by
 * being one of six listed blocks.
 */
package unnamed;

import java.util.Random;

public abstract class AbstractCrop extends StructureGenerator2 {
   private AuthenticationThread plantType;
   private EnchantmentCategory particles;
   private LogPatternLayout sound;

   /**
    * Block is compared by identity, and so are the six listed blocks.
    */
   public static boolean isSupported(Block3 block) {
      return block.material == Block.hollowComponent || block.material == Block.glassComponent || block == Blocks.excludedBlock1 || block == Blocks.excludedBlock2 || block == Blocks.excludedBlock3 || block == Blocks.excludedBlock4 || block == Blocks.excludedBlock5 || block == Blocks.excludedBlock6;
   }

   /**
    * Does nothing here; subclasses may override it to act on random ticks.
    */
   public void randomTick(AbstractWorld world, Random random, int x, int y, int z) {
   }

   public AbstractCrop(boolean notify) {
      super(notify);
   }
}
