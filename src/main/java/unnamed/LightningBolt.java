/*
 * Models a lightning strike entity that can ignite blocks and hit nearby entities over several
 * short flashes. The constructor places it, picks a seed and one to three extra flashes, and on
 * the server may set fires around the strike. Each onUpdate counts biomeTint down as the flash
 * timer and plays two effects on the first tick. While flashesLeft remains it re-arms a new flash
 * with a fresh seed and possible fire, and it removes itself once none remain. While the timer is
 * non-negative the server calls onStruckByLightning on every entity in a box around the bolt.
 */
package unnamed;

import java.util.List;

public class LightningBolt extends AbstractHandler2 {
   /**
    * Replaced with a new random value each time a flash re-arms.
    */
   public long seed;
   private TextureUploader soundLoop;
   /**
    * Extra flashes still allowed after the first, starting at 1 to 3 from nextInt(3)+1.
    */
   private int flashesLeft;
   private ClassHolder2 chunkSource;
   /**
    * Flash timer that starts at 2, drops by one per tick, and is reset to 1 when a flash re-arms.
    */
   private int biomeTint;

   @Override
   public final void writeEntityToNBT(NBTTagCompound tag) {
   }

   @Override
   public final void entityInit() {
   }

   @Override
   public final void readEntityFromNBT(NBTTagCompound tag) {
   }

   public LightningBolt(AbstractWorld world, double x, double y, double z) {
      super(world);
      this.setPositionAndRotation(x, y, z, 0.0F, 0.0F);
      this.biomeTint = 2;
      this.seed = RandomSource.nextLong();
      this.flashesLeft = RandomSource.nextInt(3) + 1;
      // Fire is only placed on the server side, so the client never changes blocks here.
      if (!world.isRemote) {
         AbstractWorld sameWorld = world;
         // Sets fire at the strike point and at up to four spots around it
         if (world.worldInfo.getExtras().isFlagSet(StringPool.strings[812])
            && (world.difficulty == Difficulty.NORMAL || world.difficulty == Difficulty.HARD)
            && world.isAreaLoaded(
               MathHelper.floorDouble(x), MathHelper.floorDouble(y), MathHelper.floorDouble(z), 10
            )) {
            int blockX = MathHelper.floorDouble(x);
            int blockY = MathHelper.floorDouble(y);
            int blockZ = MathHelper.floorDouble(z);
            Block3 block = world.getBlockStateAt(blockX, blockY, blockZ);
            // Fire only replaces a block whose material is hollowComponent and where fire can
            // catch.
            if (block.material == Block.hollowComponent && Blocks.fire.canCatchFire(world, blockX, blockY, blockZ)) {
               world.setBlockAndUpdate(blockX, blockY, blockZ, Blocks.fire);
            }

            for (int attempt = 0; attempt < 4; attempt++) {
               // Each offset is nextInt(3)-1, giving -1, 0 or 1 on every axis; rolls of 0, 2 and 1
               // give (x-1, y+1, z).
               int fireX = MathHelper.floorDouble(x) + RandomSource.nextInt(3) - 1;
               int fireY = MathHelper.floorDouble(y) + RandomSource.nextInt(3) - 1;
               int fireZ = MathHelper.floorDouble(z) + RandomSource.nextInt(3) - 1;
               Block3 nearBlock = world.getBlockStateAt(fireX, fireY, fireZ);
               if (nearBlock.material == Block.hollowComponent && Blocks.fire.canCatchFire(world, fireX, fireY, fireZ)) {
                  world.setBlockAndUpdate(fireX, fireY, fireZ, Blocks.fire);
               }
            }
         }
      }
   }

   @Override
   public final void onUpdate() {
      super.onUpdate();
      // The two effects are played only on the first tick, while the timer still holds its initial
      // 2.
      if (this.biomeTint == 2) {
         this.world
            .drawLabel(
               this.posX,
               this.posY,
               this.posZ,
               StringData.strings[560],
               10000.0F,
               0.8F + RandomSource.nextFloat() * 0.2F
            );
         this.world
            .drawLabel(
               this.posX, this.posY, this.posZ, StringTable4.constants[551], 2.0F, 0.5F + RandomSource.nextFloat() * 0.2F
            );
      }

      this.biomeTint--;
      // Once the timer goes negative the bolt either ends or may re-flash, and a re-flash needs
      // nextInt(10) below the negated timer. At -1 that is only a roll of 0 (one in ten), and at
      // -5 any roll from 0 to 4, so a longer wait makes a new flash more likely.
      if (this.biomeTint < 0) {
         if (this.flashesLeft == 0) {
            this.setDead();
         } else if (this.biomeTint < -RandomSource.nextInt(10)) {
            this.flashesLeft--;
            this.biomeTint = 1;
            this.seed = RandomSource.nextLong();
            if (!this.world.isRemote) {
               AbstractWorld world;
               // Re-flash fire checks only the flag and the loaded area, without the difficulty
               // test in the constructor, and it can light only the strike block.
               if ((world = this.world)
                     .worldInfo
                     .getExtras()
                     .isFlagSet(StringPool.strings[812])
                  && this.world
                     .isAreaLoaded(
                        MathHelper.floorDouble(this.posX),
                        MathHelper.floorDouble(this.posY),
                        MathHelper.floorDouble(this.posZ),
                        10
                     )) {
                  int blockX = MathHelper.floorDouble(this.posX);
                  int blockY = MathHelper.floorDouble(this.posY);
                  int blockZ = MathHelper.floorDouble(this.posZ);
                  Block3 block = this.world.getBlockStateAt(blockX, blockY, blockZ);
                  if (block.material == Block.hollowComponent && Blocks.fire.canCatchFire(this.world, blockX, blockY, blockZ)) {
                     this.world.setBlockAndUpdate(blockX, blockY, blockZ, Blocks.fire);
                  }
               }
            }
         }
      }

      // Timer values 1 and 0 are the active ticks, two per flash, counting the tick on which a
      // flash re-arms.
      if (this.biomeTint >= 0) {
         if (this.world.isRemote) {
            this.world.lightMaxX = 2;
         } else {
            AbstractWorld world = this.world;
            BoundingBox2 box;
            LightningBolt bolt = this;
            AbstractWorld sameWorld = world;
            // The box spans 3 blocks each way horizontally and runs from 3 below to 9 above the
            // bolt's position.
            box = BoundingBox2.create(
               this.posX - 3.0, this.posY - 3.0, this.posZ - 3.0, this.posX + 3.0, this.posY + 6.0 + 3.0, this.posZ + 3.0
            );
            List entities = world.getEntitiesInBox(bolt, box, null);

            // Every entity in the box is struck on each active tick, so one entity can be hit more
            // than once per flash.
            for (int index = 0; index < entities.size(); index++) {
               Entity entity;
               (entity = (Entity)entities.get(index)).onStruckByLightning(this);
            }
         }
      }
   }
}
