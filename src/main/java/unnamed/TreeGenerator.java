/*
 * Grows logs from the first dirt block found below the start point. It lays a stack of shrinking
 * discs upward, mirrors the wider layers downward, then drives a thin column of logs down beneath
 * the base. Logs replace only air, dirt, grass or blocks of the hollowComponent material, and the
 * column also passes through existing logs. It returns false only when the ground it finds is not
 * dirt.
 */
package unnamed;

import java.util.Random;

public final class TreeGenerator extends StructureGenerator2 {
   @Override
   public final boolean generate(AbstractWorld world, Random random, int x, int y, int z) {
     // Stops at y 2, so a column with no ground ends its search there.
     while (world.isAirAt(x, y, z) && y > 2)
       y--;
     if (world.getBlockStateAt(x, y, z) != Blocks.dirt) return false;
     // Raises the base 0–3 blocks above the dirt.
     y += random.nextInt(4);

     int height = random.nextInt(4) + 7;
     // Height is 7–10 and radius is height/4 plus 0 or 1, so it falls in 1–3; for example, height
     // 9 gives radius 2 or 3.
     int radius = height / 4 + random.nextInt(2);

     // About one in 60 trees with a radius above 1 is placed 10–39 blocks higher.
     if (radius > 1 && random.nextInt(60) == 0) y += 10 + random.nextInt(30);
     int i = 0;
     for (; i < height; i++) {
       // The radius shrinks linearly toward 0 at the top; for example, radius 2, height 8 and
       // layer 4 give 1.0, so extent is 1.
       float layerRadius = (1.0F - (float) i / height) * radius;
       int extent = MathHelper.ceilFloat(layerRadius); int dx;
       for (dx = -extent; dx <= extent; dx++) {
         // Subtracting 0.25 makes the disc a little wider than a plain distance test. With radius
         // 1.0, offset (1,0) scores 0.625 and is kept, while (1,1) scores 1.125 and is dropped.
         float distX = MathHelper.absInt(dx) - 0.25F;
         for (int dz = -extent; dz <= extent; dz++) {
           float distZ = MathHelper.absInt(dz) - 0.25F;

           if (((dx == 0 && dz == 0) || distX * distX + distZ * distZ <= layerRadius * layerRadius) && (
             (dx != -extent && dx != extent && dz != -extent && dz != extent) || random.nextFloat() <= 0.75F)) {
             Block3 state = world.getBlockStateAt(x + dx, y + i, z + dz); Block3 block = state; Block3 sameBlock = state;
             if (state.material == Block.hollowComponent || block == Blocks.air || block == Blocks.dirt || sameBlock == Blocks.grass) setBlock(world, x + dx, y + i, z + dz, Blocks.log);
             // Every layer but 0 is mirrored below the base when its extent is above 1.
             if (i != 0 && extent > 1) {
               state = world.getBlockStateAt(x + dx, y - i, z + dz); block = state; sameBlock = state;
               if (state.material == Block.hollowComponent || block == Blocks.air || block == Blocks.dirt || sameBlock == Blocks.grass) setBlock(world, x + dx, y - i, z + dz, Blocks.log);
             }
           }
         }
       }
     }

     // Clamps the radius to 0 or 1, so the column pass covers a 1x1 or a 3x3 block.
     if ((radius = radius - 1) < 0) {
       radius = 0;
     } else if (radius > 1) {
       radius = 1;
     }
     for (i = -radius; i <= radius; i++) {
       for (int dz = -radius; dz <= radius; dz++) {
         int columnY = y - 1;
         int remaining = 50;
         // Corner columns of the 3x3 start with a counter of 0–4 instead of 50, so their gaps
         // begin sooner.
         if (Math.abs(i) == 1 && Math.abs(dz) == 1) remaining = random.nextInt(5);

         // extend the column downwards, skipping random gaps once the counter runs out
         while (columnY > 50) {
           Block3 state = world.getBlockStateAt(x + i, columnY, z + dz); Block3 block = state; Block3 sameBlock = state;

           if (state.material == Block.hollowComponent || block == Blocks.air || block == Blocks.dirt || block == Blocks.grass || block == Blocks.log) {
             // Once the counter runs out, 1–5 blocks are skipped and a new counter of 0–4 is
             // drawn. The column ends at y 50 or at the first block that cannot be replaced.
             setBlock(world, x + i, columnY, z + dz, Blocks.log); columnY--; if (--remaining <= 0) { columnY -= random.nextInt(5) + 1; remaining = random.nextInt(5); }   continue;
           }  break;
         }
       }
     }
     return true;
   }
}
