/*
 * Carves a chain of overlapping spheres along a short random segment near the given position,
 * turning matching blocks into the source block. Only constructor values and the random source
 * feed generate.
 */
package unnamed;

import java.util.Random;

public final class TunnelGenerator extends StructureGenerator2 {

   private int radius;

   private VertexQuad blockState;

   private Block3 blockPicker;

   private Block3 source;

   private Object ignoredState;

   private ConfigHolder7 configHolder;

   // Carves ellipsoids along a random line, replacing blocks that match blockPicker with source.
   @Override
   public final boolean generate(AbstractWorld world, Random random, int x, int y, int z) {
      // A random angle in [0, π) sets the direction; both ends sit radius/8 from x+8, z+8, on
      // opposite sides.
      float angle = random.nextFloat() * 3.1415927F;
      double startX = x + 8 + MathHelper.sinTable(angle) * this.radius / 8.0F;
      double end_x = x + 8 - MathHelper.sinTable(angle) * this.radius / 8.0F;
      double start_z = z + 8 + MathHelper.cosTable(angle) * this.radius / 8.0F;
      double end_z = z + 8 - MathHelper.cosTable(angle) * this.radius / 8.0F;
      // nextInt(3) - 2 puts each end's height between y-2 and y.
      double start_y = (double)(y + random.nextInt(3) - 2);
      double end_y = (double)(y + random.nextInt(3) - 2);

      // e runs from 0 to radius inclusive, so radius 16 gives 17 centres.
      for(int e = 0; e <= this.radius; ++e) {
         double px = startX + (end_x - startX) * (double)e / (double)this.radius;
         double py = start_y + (end_y - start_y) * (double)e / (double)this.radius;
         double pz = start_z + (end_z - start_z) * (double)e / (double)this.radius;
         // expand stays below radius/16, under 1.0 for radius 16; shape_xz and shape_y share one
         // formula, so each shape is a sphere.
         double expand = random.nextDouble() * (double)this.radius / 16.0;
         double shape_xz =
            (MathHelper.sinTable((float)e * 3.1415927F / (float)this.radius) + 1.0F) * expand
               + 1.0;
         double shape_y =
            (MathHelper.sinTable((float)e * 3.1415927F / (float)this.radius) + 1.0F) * expand
               + 1.0;
         int j2 = MathHelper.floorDouble(px - shape_xz / 2.0);
         int k2 = MathHelper.floorDouble(py - shape_y / 2.0);
         int l2 = MathHelper.floorDouble(pz - shape_xz / 2.0);
         int i3 = MathHelper.floorDouble(px + shape_xz / 2.0);
         int j3 = MathHelper.floorDouble(py + shape_y / 2.0);
         int k3 = MathHelper.floorDouble(pz + shape_xz / 2.0);

         for(int cx = j2; cx <= i3; ++cx) {
            double dx;
            // Cell centres (+0.5) are tested against the normalised radius; failing the x test,
            // then x+y, skips whole rows.
            if ((dx = ((double)cx + 0.5 - px) / (shape_xz / 2.0)) * dx < 1.0) {
               for(int cy = k2; cy <= j3; ++cy) {
                  double dy = ((double)cy + 0.5 - py) / (shape_y / 2.0);
                  if (dx * dx + dy * dy < 1.0) {
                     for(int cz = l2; cz <= k3; ++cz) {
                        double dz = ((double)cz + 0.5 - pz) / (shape_xz / 2.0);
                        if (dx * dx + dy * dy + dz * dz < 1.0
                              && world.getBlockStateAt(cx, cy, cz) == this.blockPicker) {
                           world.setBlockAndMeta(cx, cy, cz, this.source, 0, 2);
                        }
                     }
                  }
               }
            }
         }
      }

      // True is returned whether or not any block changed.
      return true;
   }

   public TunnelGenerator(Block3 source, int radius) {
      // Stone is the replaced block when none is given.
      this(source, radius, Blocks.stone);
   }

   public TunnelGenerator(Block3 source, int radius, Block3 blockPicker) {
      this.source = source;
      this.radius = radius;
      this.blockPicker = blockPicker;
   }
}
