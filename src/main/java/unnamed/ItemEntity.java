package unnamed;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ItemEntity extends Entity {
   private PieceWithList piece;
   public float rotation = (float)(Math.random() * 3.141592653589793D * 2.0D);
   public int pickupDelay;
   public String ownerName;
   public String customName;
   public int age;
   private int health = 5;
   private static Logger LOGGER = LogManager.getLogger();

   public ItemEntity(AbstractWorld world) {
      super(world);
      this.setSize(0.25F, 0.25F);
      this.yOffset = this.height / 2.0F;
   }

   public ItemEntity(AbstractWorld world, double x, double y, double z) {
      super(world);
      this.setSize(0.25F, 0.25F);
      this.yOffset = this.height / 2.0F;
      this.setPosition(x, y, z);
      this.rotationYaw = (float)(Math.random() * 360.0D);
      // Horizontal speed is random in [-0.1, 0.1) on each axis; the initial upward speed is 0.2.
      this.motionX = (double)((float)(Math.random() * 0.20000000298023224D - 0.10000000149011612D));
      this.motionY = 0.20000000298023224D;
      this.motionZ = (double)((float)(Math.random() * 0.20000000298023224D - 0.10000000149011612D));
   }

   public ItemEntity(AbstractWorld world, double x, double y, double z, ItemStack stack) {
      this(world, x, y, z);
      this.setItem(stack);
   }

   @Override
   public final void entityInit() {
      this.dataWatcher.addMarker(10, 5);
   }

   @Override
   public final void travelToDimension(int tick) {
      super.travelToDimension(tick);
      // Merging with nearby items runs only on the server.
      if(!this.world.isRemote) {
         this.searchForItems();
      }

   }

   @Override
   public final void onUpdate() {
      if(this.getItem() == null) {
         this.setDead();
      } else {
         super.onUpdate();
         if(this.pickupDelay > 0) {
            --this.pickupDelay;
         }

         this.prevPosX = this.posX;
         this.prevPosY = this.posY;
         this.prevPosZ = this.posZ;
         // Gravity takes 0.04 per tick before the move.
         this.motionY -= 0.03999999910593033D;
         this.noClip = this.pushOutOfBlocks(this.posX, (this.boundingBox.minY + this.boundingBox.maxY) / 2.0D, this.posZ);
         this.moveEntity(this.motionX, this.motionY, this.motionZ);
         // Positions are cast to int, so this is true only when the entity crosses into another
         // whole-unit cell.
         boolean moved = (int)this.prevPosX != (int)this.posX || (int)this.prevPosY != (int)this.posY || (int)this.prevPosZ != (int)this.posZ;
         // Resting items still run these checks every 25 ticks.
         if(moved || this.ticksExisted % 25 == 0) {
            if(this.world.getBlockStateAt(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posY), MathHelper.floorDouble(this.posZ)).material == Block.bedComponent) {
               this.motionY = 0.20000000298023224D;
               this.motionX = (double)((this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F);
               this.motionZ = (double)((this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F);
               this.playSound(ClientStrings.stringTable[970], 0.4F, 2.0F + this.rand.nextFloat() * 0.4F);
            }

            if(!this.world.isRemote) {
               this.searchForItems();
            }
         }

         float friction = 0.98F;
         if(this.onGround) {
            // Ground friction is the slipperiness of the block below the bounding box, times 0.98.
            friction = this.world.getBlockStateAt(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.boundingBox.minY) - 1, MathHelper.floorDouble(this.posZ)).slipperiness * 0.98F;
         }

         this.motionX *= (double)friction;
         this.motionY *= 0.9800000190734863D;
         this.motionZ *= (double)friction;
         if(this.onGround) {
            // On the ground vertical motion reverses at half strength, so a landing bounces.
            this.motionY *= -0.5D;
         }

         // despawn after 6000 ticks
         ++this.age;
         if(!this.world.isRemote && this.age >= 6000) {
            this.setDead();
         }

      }
   }

   /**
    * Merges this entity's stack into another matching one and removes the absorbed entity; returns
    * true only when a merge happened.
    */
   private boolean canMerge(ItemEntity other) {
      ItemEntity self = this;
      if(other == this) {
         return false;
      } else if(other.isEntityAlive() && self.isEntityAlive()) {
         ItemStack stack = self.getItem();
         ItemStack otherStack = other.getItem();
         // The XOR rejects pairs where only one stack has a tag.
         if(otherStack.item != stack.item || otherStack.hasTagCompound() ^ stack.hasTagCompound()) {
            return false;
         } else if(otherStack.hasTagCompound() && !otherStack.tagCompound.equals(stack.tagCompound)) {
            return false;
         } else if(otherStack.item == null) {
            return false;
         } else if(otherStack.item.visible && otherStack.itemDamage != stack.itemDamage) {
            return false;
         } else if(otherStack.count < stack.count) {
            // always merge the smaller stack into the larger one
            return other.canMerge(self);
         } else if(stack.count + otherStack.count > otherStack.item.stackLimit) {
            return false;
         } else {
            // With counts 3 and 5 and a limit of 64, the 5-stack becomes 8 and the 3-stack's
            // entity is removed.
            otherStack.count += stack.count;
            // The merged entity keeps the longer pickup delay and the lower age, so it lives as
            // long as the younger item would.
            other.pickupDelay = Math.max(other.pickupDelay, self.pickupDelay);
            other.age = Math.min(other.age, self.age);
            other.setItem(otherStack);
            self.setDead();
            return true;
         }
      } else {
         return false;
      }
   }

   private void searchForItems() {
      List entities = this.world.getEntitiesOfClassInBox(ItemEntity.class, this.boundingBox.inflate(0.5D, 0.0D, 0.5D), null);
      Iterator iterator = entities.iterator();

      while(iterator.hasNext()) {
         ItemEntity entity = (ItemEntity)iterator.next();
         this.canMerge(entity);
      }

   }

   @Override
   public final boolean canAttackWithItem() {
      return false;
   }

   @Override
   public final void dealFireDamage(int amount) {
      this.attackEntityFrom(DamageSource.CONST_NAME, (float)amount);
   }

   @Override
   public final boolean attackEntityFrom(DamageSource source, float amount) {
      ItemStack stack;
      if(this.invulnerable) {
         return false;
      } else if(this.getItem() != null && (stack = this.getItem()).item == DropTypes.resistantItem && source.isNegated) {
         return false;
      } else {
         this.setBeenAttacked();
         // The result is cast to int after subtracting: 5 health minus 1.5 damage leaves 3.
         this.health = (int)((float)this.health - amount);
         if(this.health <= 0) {
            this.setDead();
         }

         // Returns false on every path, including when damage was applied.
         return false;
      }
   }

   @Override
   public final void onCollideWithPlayer(AbstractCombatEntity player) {
      ItemEntity self = this;
      if(!this.world.isRemote) {
         ItemStack stack = self.getItem();
         // The count is read before insertStack, which may take all or part of the stack and
         // lower stack.count.
         int count = stack.count;
         // Pickup needs a zero delay, and a named item goes only to the player with that name
         // until its last 200 ticks before despawn (age 5800 or more), when anyone may take it.
         if(self.pickupDelay == 0 && (self.customName == null || 6000 - self.age <= 200 || self.customName.equals(player.getName())) && player.inventory2.insertStack(stack)) {
            if(stack.item == Item.fromSource(Blocks.primaryStatBlock)) {
               player.addStat(ItemRegistry.quinvigesimalEntry, 1);
            }

            if(stack.item == Item.fromSource(Blocks.secondaryStatBlock)) {
               player.addStat(ItemRegistry.quinvigesimalEntry, 1);
            }

            if(stack.item == DropTypes.trivigesimalItem) {
               player.addStat(ItemRegistry.trivigesimalEntry, 1);
            }

            if(stack.item == DropTypes.giftItem) {
               player.addStat(ItemRegistry.quadritricesimalEntry, 1);
            }

            if(stack.item == DropTypes.novendecimalItem) {
               player.addStat(ItemRegistry.novendecimalEntry, 1);
            }

            // the player who dropped the item is credited when someone else picks it up
            if(stack.item == DropTypes.giftItem && self.ownerName != null) {
               AbstractCombatEntity thrower = self.world.getPlayerByName(self.ownerName);
               if(thrower != null && thrower != player) {
                  thrower.addStat(ItemRegistry.octodecimalEntry, 1);
               }
            }

            this.world.playSoundAt(player, LocaleStrings.strings[91], 0.2F, ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.7F + 1.0F) * 2.0F);
            player.onItemPickup(self, count);
            // A partial pickup leaves the rest on the ground; the entity is removed only once
            // nothing remains.
            if(stack.count <= 0) {
               self.setDead();
            }
         }
      }

   }

   @Override
   public final void readEntityFromNBT(NBTTagCompound tag) {
      // Health is read back as its low 8 bits, so only 0 to 255 round-trips.
      this.health = tag.getShort(StringTable5.strings[131]) & 255;
      this.age = tag.getShort(StringTable5.strings[132]);
      if(tag.hasKey(StringTable3.literals[828])) {
         this.customName = tag.getString(StringTable3.literals[828]);
      }

      if(tag.hasKey(StringTable4.constants[685])) {
         this.ownerName = tag.getString(StringTable4.constants[685]);
      }

      this.setItem(ItemStack.loadFromNbt(tag.getCompound(StringTable3.literals[962])));
      if(this.getItem() == null) {
         this.setDead();
      }

   }

   @Override
   public final void writeEntityToNBT(NBTTagCompound tag) {
      tag.setShort(StringTable5.strings[131], (short)((byte)this.health));
      // Age is stored as a short; with despawn at 6000 it stays within range.
      tag.setShort(StringTable5.strings[132], (short)this.age);
      if(this.ownerName != null) {
         tag.setString(StringTable4.constants[685], this.ownerName);
      }

      if(this.customName != null) {
         tag.setString(StringTable3.literals[828], this.customName);
      }

      if(this.getItem() != null) {
         tag.put(StringTable3.literals[962], this.getItem().saveToNbt(new NBTTagCompound()));
      }

   }

   @Override
   public final boolean canBeCollidedWith() {
      return false;
   }

   @Override
   public final boolean isInWater() {
      return this.world.moveEntity(this.boundingBox, Block.iceComponent, this);
   }

   @Override
   public final String getName() {
      ItemStack stack = this.getItem();
      return TextFormatter.format(StringTable3.literals[417] + stack.item.getDisplayText(stack));
   }

   public final void setItem(ItemStack stack) {
      // Watcher slot 10, registered in entityInit, holds the item stack; marking it watched forces
      // it to sync.
      this.dataWatcher.updateObject(10, stack);
      this.dataWatcher.markModified(10);
   }

   public final ItemStack getItem() {
      ItemEntity self = this;
      ItemStack stack;
      // Never returns null; an empty slot gives a fresh default-block stack.
      return (stack = self.dataWatcher.getItem(10)) == null?new ItemStack(Blocks.defaultBlock):stack;
   }
}
