/*
 * A minecart entity that carries an item inventory and opens it as a GUI on the server when a user
 * interacts with it. Slots live in one array of stacks, where null means empty; the array has 36
 * entries at construction and is replaced with getCapacity() entries on NBT load. The inventory
 * methods take, split and clamp stacks in that array. setDead and killWithDrop scatter the
 * contents as item entities in random batches, and the NBT methods save the contents as a list of
 * slot-tagged compounds.
 */
package unnamed;

public abstract class AbstractParticleEmitter extends AbstractMinecart implements ItemInventory {
   private ButtonList emitterShape;
   private PigModel particleSource = null;
   /**
    * Starts true in both constructors and is only cleared by travelToDimension; while it is false,
    * setDead drops nothing.
    */
   private boolean spawnPending;
   /**
    * Indexed by slot number, with null for an empty slot.
    */
   private ItemStack[] particleSlots;

   private Object slotLink;


   @Override
   public final int getSize() {
      // This 64 is the per-stack item cap that setEntry enforces, not the number of slots.
      return 64;
   }

   @Override
   public final boolean canInteract(AbstractCombatEntity user) {
      // 64.0 is a squared distance, so users within 8 blocks may interact, and none at all while
      // isDead is set.
      return this.isDead?false:user.getDistanceSqToEntity(this) <= 64.0D;
   }

   public final void setSpawnFlagsPlaceholder() {}

   @Override
   public final void updateLighting() {}

   @Override
   public final ItemStack peekEntry(int i) {
      return this.particleSlots[i];
   }

   @Override
   public final ItemStack getEntryAt(int i, int j) {
      // If the request j covers the whole stack, the stack object itself is handed over and the
      // slot emptied; otherwise j items are split off, so a stack of 20 with j = 5 returns 5 and
      // leaves 15.
      if(this.particleSlots[i] != null) {
         ItemStack stack;
         if(this.particleSlots[i].count <= j) {
            stack = this.particleSlots[i];
            this.particleSlots[i] = null;
            return stack;
         } else {
            stack = this.particleSlots[i].splitOff(j);
            // The slot is cleared if the split left nothing behind.
            if(this.particleSlots[i].count == 0) {
               this.particleSlots[i] = null;
            }

            return stack;
         }
      } else {
         return null;
      }
   }

   @Override
   public final ItemStack removeEntry(int i) {
      if(this.particleSlots[i] != null) {
         ItemStack stack = this.particleSlots[i];
         this.particleSlots[i] = null;
         return stack;
      } else {
         return null;
      }
   }

   @Override
   public final void setEntry(int i, ItemStack stack) {
      this.particleSlots[i] = stack;
      // The stack is stored by reference and then clamped in place, so the caller's object is
      // changed too: a stack of 80 becomes 64.
      if(stack != null && stack.count > this.getSize()) {
         stack.count = this.getSize();
      }

   }

   @Override
   public final String getName() {
      return this.hasCustomInventoryName()?this.customName:StringTable3.literals[843];
   }

   @Override
   public final boolean hasEntry(int i, ItemStack stack) {
      // Any stack is accepted in any slot.
      return true;
   }

   public AbstractParticleEmitter(AbstractWorld world, double d, double d1, double d2) {
      super(world, d, d1, d2);
      this.particleSlots = new ItemStack[36];
      this.spawnPending = true;
   }

   @Override
   public final boolean interactFirst(AbstractCombatEntity user) {
      // The GUI is opened only on the server, but true is returned on both sides.
      if(!this.world.isRemote) {
         user.openGui((ItemInventory)this);
      }

      return true;
   }

   public AbstractParticleEmitter(AbstractWorld world) {
      super(world);
      this.particleSlots = new ItemStack[36];
      this.spawnPending = true;
   }

   @Override
   public final void setDead() {
      // drop the stored stacks, keeping their tags, unless the drop flag was cleared
      if(this.spawnPending) {
         for(int i = 0; i < this.getCapacity(); ++i) {
            ItemStack stack = this.particleSlots[i];
            if(stack != null) {
               // Each stack gets one random offset in [0.1, 0.9) per axis from the cart position,
               // shared by all batches from that stack.
               float f = this.rand.nextFloat() * 0.8F + 0.1F;
               float f1 = this.rand.nextFloat() * 0.8F + 0.1F;
               float f2 = this.rand.nextFloat() * 0.8F + 0.1F;

               while(stack.count > 0) {
                  // Batches hold 10 to 30 items, clipped to what remains: with 25 items, a roll of
                  // 18 drops 18 and the next roll drops the last 7.
                  int j = this.rand.nextInt(21) + 10;
                  if(j > stack.count) {
                     j = stack.count;
                  }

                  stack.count -= j;
                  ItemEntity entityitem = new ItemEntity(this.world, this.posX + (double)f, this.posY + (double)f1, this.posZ + (double)f2, new ItemStack(stack.item, j, stack.itemDamage));
                  // The tag is copied, so each dropped batch owns its own compound.
                  if(stack.hasTagCompound()) {
                     entityitem.getItem().tagCompound = (NBTTagCompound)stack.tagCompound.copy();
                  }

                  // Small Gaussian spread on each axis, plus a 0.2 upward push.
                  entityitem.motionX = (double)((float)this.rand.nextGaussian() * 0.05F);
                  entityitem.motionY = (double)((float)this.rand.nextGaussian() * 0.05F + 0.2F);
                  entityitem.motionZ = (double)((float)this.rand.nextGaussian() * 0.05F);
                  this.world.addEntity(entityitem);
               }
            }
         }
      }

      // The parent's death runs only after all drops are spawned.
      super.setDead();
   }

   @Override
   public void killWithDrop(DamageSource damagesource) {
      // Unlike setDead, this runs after the parent call, ignores spawnPending and copies no tags
      // onto the dropped stacks.
      super.killWithDrop(damagesource);

      for(int i = 0; i < this.getCapacity(); ++i) {
         ItemStack stack = this.particleSlots[i];
         if(stack != null) {
            float f = this.rand.nextFloat() * 0.8F + 0.1F;
            float f1 = this.rand.nextFloat() * 0.8F + 0.1F;
            float f2 = this.rand.nextFloat() * 0.8F + 0.1F;

            while(stack.count > 0) {
               int j = this.rand.nextInt(21) + 10;
               if(j > stack.count) {
                  j = stack.count;
               }

               // The stored stack is drained to count 0, but its reference stays in the slot.
               stack.count -= j;
               ItemEntity entityitem = new ItemEntity(this.world, this.posX + (double)f, this.posY + (double)f1, this.posZ + (double)f2, new ItemStack(stack.item, j, stack.itemDamage));
               entityitem.motionX = (double)((float)this.rand.nextGaussian() * 0.05F);
               entityitem.motionY = (double)((float)this.rand.nextGaussian() * 0.05F + 0.2F);
               entityitem.motionZ = (double)((float)this.rand.nextGaussian() * 0.05F);
               this.world.addEntity(entityitem);
            }
         }
      }

   }

   @Override
   public final void applyDrag() {
      float f = 0.98F;
      // Fuller carts drag more: fill level 15 gives 0.98, level 0 gives 0.995.
      int i = 15 - AbstractContainer.calcRedstoneFromInventory(this);
      f += (float)i * 0.001F;
      this.motionX *= (double)f;
      // Vertical motion is cleared on every drag step, whatever the fill level.
      this.motionY *= 0.0D;
      this.motionZ *= (double)f;
   }

   @Override
   public final void travelToDimension(int i) {
      // Cleared before the parent call, so a later setDead skips the item drop.
      this.spawnPending = false;
      super.travelToDimension(i);
   }

   @Override
   public void readEntityFromNBT(NBTTagCompound tag) {
      super.readEntityFromNBT(tag);
      ListTag list = tag.getList(Strings.literals[944], 10);
      // Current contents are discarded, and only slots found in the list are filled.
      this.particleSlots = new ItemStack[this.getCapacity()];

      for(int j = 0; j < list.size(); ++j) {
         NBTTagCompound slotTag = list.getCompound(j);
         // The mask reads the saved byte as unsigned, 0 to 255, matching the (byte) cast in
         // writeEntityToNBT; indices outside the array are skipped.
         int slot = slotTag.getByte(Strings.literals[695]) & 0xff;
         if(slot >= 0 && slot < this.particleSlots.length) {
            this.particleSlots[slot] = ItemStack.loadFromNbt(slotTag);
         }
      }

   }

   @Override
   public void writeEntityToNBT(NBTTagCompound tag) {
      super.writeEntityToNBT(tag);
      ListTag list = new ListTag();

      for(int j = 0; j < this.particleSlots.length; ++j) {
         // Only occupied slots are written, each as a compound holding its slot byte and the
         // stack's own data.
         if(this.particleSlots[j] != null) {
            NBTTagCompound slotTag = new NBTTagCompound();
            slotTag.setByte(Strings.literals[695], (byte)j);
            this.particleSlots[j].saveToNbt(slotTag);
            list.addTag(slotTag);
         }
      }

      tag.put(Strings.literals[944], list);
   }

   @Override
   public final void openInventory() {}

   @Override
   public final void closeInventory() {}
}
