/*
 * Acts as an invisible emitter that spawns particle bursts into the shared ParticleRenderer, one
 * for each compound in an NBT list, on every second tick. After each burst it adds a
 * BillboardParticle flash tinted with that entry's first color. The constructor reads the list and
 * sets the lifetime. onUpdate uses adjustFlag as a tick counter: it plays a start sound on tick 0,
 * picks an entry on each even tick, and kills the emitter after maxAge, with an optional closing
 * sound. The private spawn methods differ only in how they choose velocities, and all of them pass
 * through spawnTrail.
 */
package unnamed;

public final class ParticleBurstEffect extends PhysicsParticle {
   /**
    * Ticks since creation; an even value n triggers the burst for list entry n/2, and going past
    * maxAge ends the effect.
    */
   private int adjustFlag;
   private MobSpawnPacket frontLeg;
   /**
    * Kept as null rather than empty, so every check in onUpdate only has to test for null.
    */
   private ListTag nbtList;
   private ProgressTimer spawnPos;
   private Object renderer;
   private ParticleRenderer particleRenderer;
   /**
    * Set when any entry has the key checked in the constructor; it adds 15 ticks to the lifetime
    * and enables the closing sound.
    */
   private boolean showLabel;

   @Override
   public final int getRenderType() {
      return 0;
   }

   /**
    * Spawns particles from the surface points of a cube running from -i to i on each axis, each
    * jittered by up to ±0.5 per axis. Dividing each offset by its length over d gives every
    * particle a speed near d, so the cube shell flies out as a rough sphere.
    */
   private void burstSpawn(double d, int i, int[] is, int[] is1, boolean z, boolean stop) {
      double x = this.posX;
      double y = posY;
      double z2 = posZ;

      for(int i1 = -i; i1 <= i; ++i1) {
         for(int i2 = -i; i2 <= i; ++i2) {
            for(int i3 = -i; i3 <= i; ++i3) {
               double d3 = (double)i2 + (rand.nextDouble() - rand.nextDouble()) * 0.5;
               double d4 = (double)i1 + (rand.nextDouble() - rand.nextDouble()) * 0.5;
               double d5 = (double)i3 + (rand.nextDouble() - rand.nextDouble()) * 0.5;
               // The small Gaussian term varies the speeds slightly; e.g. offset (4, 0, 0) with d
               // = 0.5 gives d6 ≈ 8 and a velocity near (0.5, 0, 0).
               double d6 = (double)MathHelper.sqrtDouble(d3 * d3 + d4 * d4 + d5 * d5) / d + rand.nextGaussian() * 0.05;
               spawnTrail(x, y, z2, d3 / d6, d4 / d6, d5 / d6, is, is1, z, stop);
               // Only the outer shell of the cube is filled: skip the interior on inner rows
               if(i1 != -i && i1 != i && i2 != -i && i2 != i) {
                  // On rows that are not on a cube face, this jumps from i3 = -i straight to i3 =
                  // i; for i = 2, -2 + 3 = 1, and the loop's ++ gives 2.
                  i3 += i * 2 - 1;
               }
            }
         }
      }

   }

   /**
    * colors must hold at least one value, since Random.nextInt throws on a bound of zero; colors2
    * is optional.
    */
   private void spawnTrail(double x, double y, double z, double dx, double dy, double dz, int[] colors, int[] colors2, boolean split, boolean stop) {
      ColoredParticle effect = new ColoredParticle(this.world, x, y, z, dx, dy, dz, this.particleRenderer);
      effect.hasSplit = split;
      effect.stopped = stop;
      effect.setPrimaryColor(colors[rand.nextInt(colors.length)]);
      if(colors2 != null && colors2.length > 0) {
         effect.setColor(colors2[rand.nextInt(colors2.length)]);
      }

      this.particleRenderer.addEffect(effect);
   }

   public ParticleBurstEffect(AbstractWorld world, double x, double y, double z, double dx, double dy, double dz, ParticleRenderer particleRenderer, NBTTagCompound nbt) {
      super(world, x, y, z, 0.0, 0.0, 0.0);
      this.motionX = dx;
      this.motionY = dy;
      this.motionZ = dz;
      this.particleRenderer = particleRenderer;
      // The default lifetime of 8 ticks stays when there is no NBT or the list is empty.
      this.maxAge = 8;
      if(nbt != null) {
         this.nbtList = nbt.getList(StringTable5.strings[925], 10);
         if(this.nbtList.size() == 0) {
            this.nbtList = null;
         } else {
            // Bursts fall on ticks 0, 2, …, 2(n-1), so n entries need 2n-1 ticks; e.g. 3 entries
            // give maxAge 5.
            this.maxAge = this.nbtList.size() * 2 - 1;

            for(int i1 = 0; i1 < this.nbtList.size(); ++i1) {
               NBTTagCompound entry = this.nbtList.getCompound(i1);
               if(entry.hasKey(StringTable5.strings[926])) {
                  this.showLabel = true;
                  this.maxAge += 15;
                  // One matching entry is enough, so the 15 ticks are added at most once.
                  break;
               }
            }
         }
      }

   }

   @Override
   public final void renderBillboard(QuadBatch tessellator, float f, float f1, float f2, float f3, float f4, float f5) {
   }

   /**
    * Samples each segment between consecutive vertices at 0.25, 0.5, 0.75 and 1.0 and halves the
    * point. Its x is rotated about the vertical axis and mirrored, giving 8 particles per segment
    * per copy. With three copies plus the first-vertex particle, the star (5 segments) yields 121
    * particles and the staircase (11 segments) 265.
    */
   private void spawnPathBurst(double d, double[][] vertices, int[] is, int[] is1, boolean flagSplit, boolean flagStop, boolean f3Mode) {
      double d1 = vertices[0][0];
      double d2 = vertices[0][1];
      spawnTrail(this.posX, posY, posZ, d1 * 0.5, d2 * 0.5, 0.0, is, is1, flagSplit, flagStop);
      float f = rand.nextFloat() * 3.1415927F;
      // Sets the angle between the three copies: 0.34π (about 61°), or 0.034π (about 6°) when
      // f3Mode is set.
      double d3 = f3Mode?0.034:0.34;

      for(int i = 0; i < 3; ++i) {
         double d4 = (double)f + (double)(i * 3.1415927F) * d3;
         double d5 = d1;
         double d6 = d2;

         for(int i1 = 1; i1 < vertices.length; ++i1) {
            double d7 = vertices[i1][0];
            double d8 = vertices[i1][1];

            for(double d9 = 0.25; d9 <= 1.0; d9 += 0.25) {
               double d10 = (d5 + (d7 - d5) * d9) * 0.5;
               double d11 = (d6 + (d8 - d6) * d9) * 0.5;
               double d12 = d10 * Math.sin(d4);
               double d13 = d10 * Math.cos(d4);

               for(double d14 = -1.0; d14 <= 1.0; d14 += 2.0) {
                  spawnTrail(this.posX, posY, posZ, d13 * d14, d11, d12 * d14, is, is1, flagSplit, flagStop);
               }
            }

            // Carries the segment end forward, so the next segment starts where this one stopped.
            d5 = d7;
            d6 = d8;
         }
      }

   }

   /**
    * Offsets d and d1 are drawn once per burst, so the 70-particle spray leans in one shared
    * random horizontal direction. The vertical part only adds a value in [0, 0.5) to half the
    * emitter's own vertical motion.
    */
   private void spawnRandomBurst(int[] is, int[] is1, boolean flagSplit, boolean flagStop) {
      double d = rand.nextGaussian() * 0.05;
      double d1 = rand.nextGaussian() * 0.05;

      for(int i = 0; i < 70; ++i) {
         double d2 = this.motionX * 0.5 + rand.nextGaussian() * 0.15 + d;
         double d3 = this.motionZ * 0.5 + rand.nextGaussian() * 0.15 + d1;
         double d4 = this.motionY * 0.5 + rand.nextDouble() * 0.5;
         spawnTrail(this.posX, posY, posZ, d2, d4, d3, is, is1, flagSplit, flagStop);
      }

   }

   @Override
   public final void onUpdate() {
      if(this.adjustFlag == 0 && this.nbtList != null) {
         boolean canSeeSky = this.canSeeSky();
         boolean validPattern = false;
         // Lists of three or more entries always pick the first sound variant; shorter lists pick
         // it only if some entry's shape byte is 1, the same byte that selects the large shell
         // below.
         if(this.nbtList.size() < 3) {
            for(int count = 0; count < this.nbtList.size(); ++count) {
               NBTTagCompound entry = this.nbtList.getCompound(count);
               if(entry.getByte(StringTable2.strings[782]) == 1) {
                  validPattern = true;
                  break;
               }
            }
         } else {
            validPattern = true;
         }

         String soundKey = StringTable5.strings[927] + (validPattern?StringTable5.strings[928]:StringTable5.strings[929]) + (canSeeSky?StringTable5.strings[930]:StringTable2.strings[3]);
         // Pitch falls in [0.95, 1.05).
         this.world.playSound(this.posX, posY, posZ, soundKey, 20.0F, 0.95F + rand.nextFloat() * 0.1F, true);
      }

      // Odd ticks are idle, and ticks after the last entry only count toward maxAge.
      if(this.adjustFlag % 2 == 0 && this.nbtList != null && this.adjustFlag / 2 < this.nbtList.size()) {
         int idx = this.adjustFlag / 2;
         NBTTagCompound nbt = this.nbtList.getCompound(idx);
         byte shapeId = nbt.getByte(StringTable2.strings[782]);
         boolean split = nbt.hasKey(StringTable5.strings[931]);
         boolean stop = nbt.hasKey(StringTable5.strings[926]);
         int[] colors = nbt.getIntArray(StringTable5.strings[932]);
         int[] targets = nbt.getIntArray(StringTable5.strings[933]);
         // Shape byte 1 gives a large shell (radius 4, speed 0.5), 2 the star, 3 the staircase, 4
         // the random spray, and any other value a small shell (radius 2, speed 0.25).
         if(shapeId == 1) {
            this.burstSpawn(0.5, 4, colors, targets, split, stop);
         } else if(shapeId == 2) {
            // Half of a five-pointed star outline, mirrored when spawned
            double[][] star = new double[][] {{0.0, 1.0}, {0.3455, 0.309}, {0.9511, 0.309}, {0.3795918367346939, -0.12653061224489795}, {0.6122448979591837, -0.8040816326530612}, {0.0, -0.35918367346938773}};
            this.spawnPathBurst(0.5, star, colors, targets, split, stop, false);
         } else if(shapeId == 3) {
            double[][] staircase = new double[][] {{0.0, 0.2}, {0.2, 0.2}, {0.2, 0.6}, {0.6, 0.6}, {0.6, 0.2}, {0.2, 0.2}, {0.2, 0.0}, {0.4, 0.0}, {0.4, -0.6}, {0.2, -0.6}, {0.2, -0.4}, {0.0, -0.4}};
            this.spawnPathBurst(0.5, staircase, colors, targets, split, stop, true);
         } else if(shapeId == 4) {
            this.spawnRandomBurst(colors, targets, split, stop);
         } else {
            this.burstSpawn(0.25, 2, colors, targets, split, stop);
         }

         // Reads colors[0] unconditionally, so every entry needs a non-empty color array; e.g.
         // 0xFF8000 splits into r = 1.0, g ≈ 0.502, b = 0.0.
         int col = colors[0];
         float r = (float)(col >> 16 & 255) / 255.0F;
         float g = (float)(col >> 8 & 255) / 255.0F;
         float b = (float)(col & 255) / 255.0F;
         BillboardParticle flash = new BillboardParticle(this.world, this.posX, posY, posZ);
         flash.setColor(r, g, b);
         this.particleRenderer.addEffect(flash);
      }

      ++this.adjustFlag;
      // Checked after the increment; with maxAge 5 the counter reaching 6 ends the effect.
      if(this.adjustFlag > this.maxAge) {
         if(this.showLabel) {
            boolean canSeeSky = this.canSeeSky();
            String soundKey = StringTable5.strings[927] + (canSeeSky?StringTable5.strings[934]:StringTable5.strings[935]);
            // Pitch falls in [0.9, 1.05).
            this.world.playSound(this.posX, posY, posZ, soundKey, 20.0F, 0.9F + rand.nextFloat() * 0.15F, true);
         }

         this.setDead();
      }

   }

   // True when there is no viewer or the viewer is at least 16 blocks away
   private boolean canSeeSky() {
      DisplayWindow display = DisplayWindow.getInstance();
      return display == null || display.renderViewEntity == null || display.renderViewEntity.getDistanceSq(this.posX, posY, posZ) >= 256.0;
   }
}
