/*
 * A slime creature whose size, kept as a byte in data watcher slot 16, sets its hitbox, health,
 * experience, sound volume, contact damage, jump strength and landing particles. A new slime
 * starts at size 1, 2 or 4, and saved data stores size minus one. When a slime larger than 1 dies
 * on the server, it splits into two to four children of half its size. Each tick, onUpdate
 * compares the ground state before and after the superclass update to drive the squish animation.
 * canUpdatePath defers to the superclass check only when the world mode, difficulty, biome, rain,
 * light, height and chunk-seeded randomness allow it.
 */
package unnamed;

public class Slime extends CreatureEntity2 implements Hoverable {
   private Slot navigator;
   private TimestampLog moveHelper;
   public float squishAmount;
   public float squishTarget;
   public float prevSquish;
   private int jumpDelay;

   @Override
   public final String getHurtSound() {
      return LocaleStrings.stringTable[222] + (this.getSize() > 1?LocaleStrings.stringTable[223]:LocaleStrings.stringTable[224]);
   }

   public Slime(AbstractWorld world) {
      super(world);
      // 1 << nextInt(3) gives 1, 2 or 4.
      int initialSize = 1 << this.rand.nextInt(3);
      this.yOffset = 0.0F;
      // Same range as getRandomJumpDelay: 10 to 29 ticks.
      this.jumpDelay = this.rand.nextInt(20) + 10;
      this.setSlimeSize(initialSize);
   }

   @Override
   public final void readEntityFromNBT(NBTTagCompound tag) {
      super.readEntityFromNBT(tag);
      int storedSize = tag.getInt(CrashMessages.stringTable[620]);
      // A negative stored value is clamped so the size is at least 1, e.g. -3 becomes 0, then size
      // 1.
      if(storedSize < 0) {
         storedSize = 0;
      }

      // the tag holds size - 1
      this.setSlimeSize(storedSize + 1);
   }

   @Override
   public final float getSoundVolume() {
      return 0.4F * (float)this.getSize();
   }

   public String getSizedName() {
      return LocaleStrings.stringTable[222] + (this.getSize() > 1?LocaleStrings.stringTable[223]:LocaleStrings.stringTable[224]);
   }

   public int getSlimeSize() {
      return this.getSize();
   }

   @Override
   public final void onCollideWithPlayer(AbstractCombatEntity player) {
      if(this.canSplit()) {
         int size = this.getSize();
         // Reach scales with size: size 4 gives 0.6*4 = 2.4 blocks, compared as 5.76 squared.
         // Damage equals the size, and the canSplit guard means size-1 slimes never hurt the
         // player.
         if(this.canEntityBeSeen(player) && this.getDistanceSqToEntity(player) < 0.6D * (double)size * 0.6D * (double)size && player.attackEntityFrom(DamageSource.fromEntity(this), this.getSlimeSize())) {
            this.playSound(LocaleStrings.stringTable[225], 1.0F, (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
         }
      }

   }

   public Slime createChild() {
      return new Slime(this.world);
   }

   @Override
   public boolean canUpdatePath() {
      Chunk chunk = this.world.getChunkAt(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posZ));
      AbstractWorld world;
      // In ALT mode this returns false three times out of four.
      if((world = this.world).worldInfo.getAnchor() == ModeType.ALT && this.rand.nextInt(4) != 1) {
         return false;
      } else {
         if(this.getSize() == 1 || this.world.difficulty != Difficulty.PEACEFUL) {
            Biome biome = this.world.getBiome(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posZ));
            // Biome6 case: height 50 to 70, a half chance, a roll under the rain strength, and
            // light no brighter than a random 0 to 7.
            if(biome == Biome.biome6 && this.posY > 50.0D && this.posY < 70.0D && this.rand.nextFloat() < 0.5F && this.rand.nextFloat() < this.world.getRainStrength() && this.world.getLightLevel(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posY), MathHelper.floorDouble(this.posZ)) <= this.rand.nextInt(8)) {
               return super.canUpdatePath();
            }

            // seeded per chunk, so only some chunks allow these spawns
            if(this.rand.nextInt(10) == 0 && chunk.getRandomForChunk(987234911L).nextInt(10) == 0 && this.posY < 40.0D) {
               return super.canUpdatePath();
            }
         }

         return false;
      }
   }

   public final int getSize() {
      return this.dataWatcher.getByte(16);
   }

   @Override
   public final String getDeathSound() {
      return LocaleStrings.stringTable[222] + (this.getSize() > 1?LocaleStrings.stringTable[223]:LocaleStrings.stringTable[224]);
   }

   @Override
   public final void writeEntityToNBT(NBTTagCompound tag) {
      super.writeEntityToNBT(tag);
      // readEntityFromNBT adds the one back.
      tag.setInteger(CrashMessages.stringTable[620], this.getSize() - 1);
   }

   @Override
   public Item getDropItem() {
      // Only the smallest slimes drop slime balls.
      if(this.getSize() == 1) {
         return DropTypes.slimeBall;
      } else {
         return Item.fromId(0);
      }
   }

   @Override
   public final void entityInit() {
      super.entityInit();
      // Registers slot 16 with size 1, so getSize and setSlimeSize have a value to read and
      // update.
      this.dataWatcher.addObject(16, Byte.valueOf((byte)1));
   }

   /**
    * For size 4: the box is 2.4 by 2.4, max health is 16 and is refilled, and experience is 4. The
    * byte cast keeps only the low 8 bits of newSize.
    */
   private void setSlimeSize(int newSize) {
      // the size lives in data watcher slot 16
      this.dataWatcher.updateObject(16, new Byte((byte)newSize));
      this.setSize(0.6F * (float)newSize, 0.6F * (float)newSize);
      this.setPosition(this.posX, this.posY, this.posZ);
      this.getAttribute(AttributeSerializer.maxHealth).setBaseValue((double)(newSize * newSize));
      this.setHealth(this.getMaxHealth());
      this.experienceValue = newSize;
   }

   public void decreaseSquish() {
      // Shrinks squish by 40% per call: 1.0, 0.6, 0.36 and so on.
      this.squishAmount *= 0.6F;
   }

   public String getJumpSound() {
      return ClientStrings.stringTable[960];
   }

   @Override
   public final void setDead() {
      int size = this.getSize();
      // Splitting needs the server side and zero health. Removal for any other reason does not
      // split.
      if(!this.world.isRemote && size > 1 && this.getHealth() <= 0.0F) {
         int children = 2 + this.rand.nextInt(3);

         for(int i = 0; i < children; ++i) {
            // i%2 and i/2 place the children on a 2x2 grid. For size 4 the x offset is -0.5 or
            // +0.5; z is -0.5 for i=0 and 1, and +0.5 for i=2 and 3. A third child reuses the
            // first spot shifted in z.
            float f = ((float)(i % 2) - 0.5F) * (float)size / 4.0F;
            float f1 = ((float)(i / 2) - 0.5F) * (float)size / 4.0F;
            Slime child;
            (child = this.createChild()).setSlimeSize(size / 2);
            child.setLocationAndAngles(this.posX + (double)f, this.posY + 0.5D, this.posZ + (double)f1, this.rand.nextFloat() * 360.0F, 0.0F);
            this.world.addEntity(child);
         }
      }

      super.setDead();
   }

   public boolean canSplit() {
      return this.getSize() > 1;
   }

   @Override
   public final void updateEntityActionState() {
      this.despawnEntity();
      AbstractCombatEntity player = this.world.getClosestEntity(this, 16.0D);
      if(player != null) {
         this.faceTarget(player, 10.0F, 20.0F);
      }

      // The post-decrement lets a jump fire once the counter has passed zero. With a player within
      // 16 blocks the new delay is cut to 3 to 9 ticks.
      if(this.onGround && this.jumpDelay-- <= 0) {
         this.jumpDelay = this.getRandomJumpDelay();
         if(player != null) {
            this.jumpDelay /= 3;
         }

         this.isJumping = true;
         Slime self = this;
         if((this.getSize() > 0?1:0) != 0) {
            this.playSound(this.getSizedName(), this.getSoundVolume(), ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F) * 0.8F);
         }

         this.moveStrafing = 1.0F - this.rand.nextFloat() * 2.0F;
         // Forward push equals the size.
         this.moveForward = 1 * this.getSize();
      } else {
         this.isJumping = false;
         if(this.onGround) {
            this.moveForward = this.moveStrafing = 0.0F;
         }
      }

   }

   @Override
   public final void onUpdate() {
      if(!this.world.isRemote && this.world.difficulty == Difficulty.PEACEFUL && this.getSize() > 0) {
         // Setting the flag directly skips setDead, so slimes removed this way never split.
         this.isDead = true;
      }

      // squishTarget moves halfway toward squishAmount each tick.
      this.squishTarget += (this.squishAmount - this.squishTarget) * 0.5F;
      this.prevSquish = this.squishTarget;
      boolean flag = this.onGround;
      super.onUpdate();
      int size;
      // Landing is detected as not on ground before super.onUpdate and on ground after it. It
      // spawns size*8 particles, e.g. 32 for size 4, on a ring of radius size*0.5 scaled by 0.5 to
      // 1.0.
      if(this.onGround && !flag) {
         size = this.getSize();

         for(int amount = 0; amount < size << 3; ++amount) {
            float rand = this.rand.nextFloat() * 3.1415927F * 2.0F;
            float offset = this.rand.nextFloat() * 0.5F + 0.5F;
            float x = MathHelper.sinTable(rand) * (float)size * 0.5F * offset;
            float y = MathHelper.cosTable(rand) * (float)size * 0.5F * offset;
            this.world.spawnParticle(this.getJumpSound(), this.posX + (double)x, this.boundingBox.minY, this.posZ + (double)y, 0.0D, 0.0D, 0.0D);
         }

         if(this.isBig()) {
            // Dividing by 0.8 raises the pitch, where the jump in updateEntityActionState lowers
            // it.
            this.playSound(this.getSizedName(), this.getSoundVolume(), ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F) / 0.8F);
         }

         // Landing squashes the slime to -0.5 and leaving the ground stretches it to 1.0.
         // decreaseSquish then decays either value.
         this.squishAmount = -0.5F;
      } else if(!this.onGround && flag) {
         this.squishAmount = 1.0F;
      }

      this.decreaseSquish();
      if(this.world.isRemote) {
         // On the remote side the hitbox is rebuilt every tick from the size in slot 16.
         size = this.getSize();
         this.setSize(0.6F * (float)size, 0.6F * (float)size);
      }
   }

   public int getRandomJumpDelay() {
      return this.rand.nextInt(20) + 10;
   }

   public boolean isBig() {
      return this.getSize() > 2;
   }

   @Override
   public final int getVerticalFaceSpeed() {
      return 0;
   }
}
