/*
 * Hanging entity that shows one item stack, stores its rotation and decides what drops when it is
 * broken. The stack and the rotation live in dataWatcher cells 2 and 3, so getTarget and getState
 * read the watched values, while setTarget stores a one-item copy linked back to this entity.
 * interactFirst fills an empty entity from the player's hand or rotates a held item.
 * attackEntityFrom and onEntityHit both go through processUpdate to drop the frame item and/or a
 * copy of the stack, and the NBT methods save the stack, rotation and spreadChance only while a
 * stack is held.
 */
package unnamed;

public class SpreadingBlock2 extends AbstractRotatableTile {
   /**
    * Chance that processUpdate drops the held stack; at the default 1.0 every nextFloat value
    * passes, and it is changed only from NBT.
    */
   private float spreadChance = 1.0F;

   @Override
   public final int getWidth() {
      return 9;
   }

   public SpreadingBlock2(AbstractWorld var1, int var2, int var3, int var4, int var5) {
      super(var1, var2, var3, var4, var5);
      // Only this constructor sets the orientation; the one-argument constructor leaves that to
      // super.
      this.setOrientation(var5);
   }

   // Cell 2 holds the displayed item stack.
   public final ItemStack getTarget() {
      return this.dataWatcher.getItem(2);
   }

   // Cell 3 holds the rotation, kept in the range 0..3.
   private void setItemRotation(int var1) {
      this.dataWatcher.updateObject(3, (byte)(var1 % 4));
   }

   @Override
   public final void entityInit() {
      // Both cells must be registered here before getTarget, setTarget or getState use them, and
      // the rotation starts at 0.
      this.dataWatcher.addMarker(2, 5);
      this.dataWatcher.addObject(3, (byte)0);
   }

   @Override
   public final boolean attackEntityFrom(DamageSource var1, float var2) {
      // While invulnerable is set, any attack is refused before the held item is looked at.
      if(this.invulnerable) {
         return false;
      } else if(this.getTarget() != null) {
         if(!this.world.isRemote) {
            // On the server this runs the drops without the frame item and then clears the stack,
            // so the first hit only empties the entity and a later hit reaches super; true is
            // returned on the client as well.
            this.processUpdate(var1.getParent(), false);
            this.setTarget((ItemStack)null);
         }

         return true;
      } else {
         return super.attackEntityFrom(var1, var2);
      }
   }

   private void setTarget(ItemStack var1) {
      if(var1 != null) {
         // The caller's stack is left alone: the copy holds a single item and points back to this
         // entity through capabilities.
         var1 = var1.copy();
         var1.count = 1;
         var1.capabilities = this;
      }

      this.dataWatcher.updateObject(2, var1);
      this.dataWatcher.markModified(2);
   }

   @Override
   public final boolean isInRangeToRenderDist(double var1) {
      // The limit is 1024 times renderDistanceWeight, and var1 is compared with its square, so
      // var1 is taken as a squared distance; with a weight of 1 the cutoff is 1,048,576.
      double var3 = 16.0D * (64.0D * this.renderDistanceWeight);
      return var1 < var3 * var3;
   }

   @Override
   public final int getLength() {
      return 9;
   }

   public final int getState() {
      return this.dataWatcher.getByte(3);
   }

   private void unlinkTarget(ItemStack var1) {
      if(var1 != null) {
         // Map items carry a marker for this entity that has to be dropped.
         if(var1.item == DropTypes.ITEM_TYPE) {
            // The marker key is a string literal followed by this entity's entityId.
            MapItemHandler.getMapState(var1, this.world).markers.remove(StringTable3.literals[961] + this.entityId);
         }

         var1.capabilities = null;
      }

   }

   @Override
   public final void readEntityFromNBT(NBTTagCompound var1) {
      NBTTagCompound var2;
      // A missing or empty stack compound also skips rotation and spreadChance, which then keep 0
      // and 1.0.
      if((var2 = var1.getCompound(StringTable3.literals[962])) != null && !var2.isEmpty()) {
         this.setTarget(ItemStack.loadFromNbt(var2));
         this.setItemRotation(var1.getByte(StringTable3.literals[963]));
         // spreadChance is read only when the key exists with type 99; otherwise it stays 1.0.
         if(var1.hasKeyOfType(StringTable3.literals[964], 99)) {
            this.spreadChance = var1.getFloat(StringTable3.literals[964]);
         }
      }

      super.readEntityFromNBT(var1);
   }

   @Override
   public final void writeEntityToNBT(NBTTagCompound var1) {
      // An empty entity writes none of the three keys, and readEntityFromNBT treats that as empty.
      if(this.getTarget() != null) {
         var1.put(StringTable3.literals[962], this.getTarget().saveToNbt(new NBTTagCompound()));
         var1.setByte(StringTable3.literals[963], (byte)this.getState());
         var1.setFloat(StringTable3.literals[964], this.spreadChance);
      }

      super.writeEntityToNBT(var1);
   }

   @Override
   public final boolean interactFirst(AbstractCombatEntity var1) {
      AbstractCombatEntity var7 = var1;
      if(this.getTarget() == null) {
         ItemStack var6;
         // The held stack is taken only on the server. setTarget copies one item, and outside
         // creative mode the hand loses one and its slot is cleared at zero.
         if((var6 = var1.inventory2.getCurrentItem()) != null && !this.world.isRemote) {
            this.setTarget(var6);
            if(!var7.abilities.creative && --var6.count <= 0) {
               var7.inventory2.setEntry(var7.inventory2.currentSlot, null);
            }
         }
      } else if(!this.world.isRemote) {
         // Interacting with a held item rotates it, and setItemRotation wraps 3 back to 0.
         this.setItemRotation(this.getState() + 1);
      }

      // Returns true in every branch, even when nothing changed.
      return true;
   }

   @Override
   public final void onEntityHit(Entity var1) {
      this.processUpdate(var1, true);
   }

   private void processUpdate(Entity var1, boolean var2) {
      ItemStack var6 = this.getTarget();
      // Creative players get no drops; the held stack is only unlinked.
      if(var1 instanceof AbstractCombatEntity && ((AbstractCombatEntity)var1).abilities.creative) {
         this.unlinkTarget(var6);
      } else {
         if(var2) {
            this.entityDropItem(new ItemStack(DropTypes.FRAME_ITEM), 0.0F);
         }

         if(var6 != null && this.rand.nextFloat() < this.spreadChance) {
            ItemStack var4;
            // The dropped copy is unlinked so it no longer points back at this entity or keeps its
            // map marker; the stored stack itself is not cleared here.
            this.unlinkTarget(var4 = var6.copy());
            this.entityDropItem(var4, 0.0F);
         }
      }

   }

   public SpreadingBlock2(AbstractWorld var1) {
      super(var1);
   }
}
