/*
 * Climbs a column from the given height up to 127, placing a plant block in each air cell where it
 * can attach. Whenever a cell is not air, the column moves sideways instead. It always reports
 * success.
 */
package unnamed;

import java.util.Random;

public final class PlantGenerator2 extends StructureGenerator2
{
   private ConsoleCapture console;
   private ConditionalAttributeBonus attributeBonus;
   private Block blockRef;

   @Override
   public final boolean generate(AbstractWorld world, Random rand, int x, int y, int z)
   {
      int i = x;
      int j = z;

      while (y < 128)
      {
         if (world.isAirAt(x, y, z))
         {
            for (int k = 2; k <= 5; ++k)
            {
               if (Blocks.plantBlock.canPlaceBlockOnSide(world, x, y, z, k))
               {
                  // The metadata is a single bit derived from the first side, checked in order 2
                  // to 5, that accepts the plant.
                  world.setBlockAndMeta(x, y, z, Blocks.plantBlock, 1 << Directions.opposite[DirectionOffsets.oppositeFaceIndices[k]], 2);
                  break;
               }
            }
         }
         else
         {
            // scatter the column around the starting point
            x = i + rand.nextInt(4) - rand.nextInt(4);
            z = j + rand.nextInt(4) - rand.nextInt(4);
         }

         ++y;
      }

      return true;
   }
}
