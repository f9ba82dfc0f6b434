/*
 * Defines an animal entity that can be saddled, ridden, fed, fitted with armor or a chest, and
 * bred, built on MergingSlime. Most synced state lives in dataWatcher slots registered in
 * entityInit: slot 16 holds bit flags read by hasFlag and written by setPetFlag, slot 19 the
 * variant type byte, slot 20 two packed appearance indices, slot 21 an owner name and slot 22 an
 * armor tier. petInventory keeps a saddle in entry 0, armor in entry 1 and chest contents from
 * entry 2 up, and updateInventoryContainer copies those entries back into flag 4 and slot 22.
 * interact routes the player's held item to feeding, equipping, inventory or mounting,
 * moveEntityWithHeading steers from the rider, and onUpdate eases the animation floats toward
 * flags 32, 64 and 128. displayText is a cache set to null whenever appearance slots change and
 * rebuilt by resetVariantData.
 */
package unnamed;

import java.util.Iterator;

public class PetAnimal extends MergingSlime implements Tickable {
   /**
    * Set to 1 by updateIdleState, then advanced each tick by onUpdate, which clears it together
    * with flag 128 once it passes 30.
    */
   private int sleepTimer;
   /**
    * Indexed by the second byte of the packed variant, 0 to 4; entry 0 is null, so overlay 0
    * leaves equipment2[1] empty.
    */
   private static String[] variantPrefixes;
   /**
    * While positive, onUpdate advances it each tick and resets it to 0 after it passes 300.
    */
   public int eatCooldown;
   /**
    * Parallel to variantBases, indexed by the low byte of the packed variant (0 to 6), and
    * appended to displayText.
    */
   private static String[] variantTitles;
   /**
    * Only copied to and from NBT; no other logic here reads it.
    */
   private boolean isSneaking;
   /**
    * Cache key built by resetVariantData; null means stale. setVariantType, setPackedVariant,
    * setRiderSlot and the client-side watcher check in onUpdate all reset it.
    */
   public String displayText;
   /**
    * Set when a ridden jump launches and cleared on landing, so a second launch cannot start while
    * airborne.
    */
   private boolean isAttacking;
   /**
    * Eased between 0 and 1 toward flag 32 by onUpdate; getPeriodValue interpolates it for
    * rendering.
    */
   private float hoverAnim;
   /**
    * Replaced by rebuildInventory whenever capacity may change; this entity is registered as its
    * listener.
    */
   private ProtocolState petInventory;
   /**
    * Eased toward flag 64 by onUpdate; its previous-tick copy offsets the rider in
    * updateRiddenPosition.
    */
   public float wingAnim;
   private static String[] variantBases;
   /**
    * Eased toward flag 128 at a faster rate (0.7) than the other two animation values.
    */
   public float sitAnim;
   /**
    * Three texture layers filled by resetVariantData: base from the low packed byte, overlay from
    * the second byte, armor from the skin index.
    */
   public String[] equipment2 = new String[3];
   /**
    * Filter used by aiStep to pick candidate entities when flag 16 makes this one seek another.
    */
   private static EntitySelector breedingFilter = new BreedablePetFilter();
   /**
    * Started at 1 with a 1 in 200 chance per aiStep and reset to 0 by onUpdate after it passes 8.
    */
   public int rageTimer;
   private static String[] variantSuffixes;
   /**
    * Armor value per skin index 0 to 3, returned by getArmorTotal.
    */
   private static int[] variantOffsets;
   private static String[] variantNames;
   /**
    * Clamped setting built in the static block (default 0.7, range 0 to 2); its value times
    * jumpPower gives the vertical speed of a ridden jump.
    */
   private static Attribute speedAttribute;
   public float prevSitAnim;
   private float prevHoverAnim;
   private static String[] variantLabels;
   public float prevWingAnim;
   /**
    * Launch strength for a ridden jump; zeroed once the jump starts and again whenever the entity
    * is on the ground.
    */
   public float jumpPower;
   /**
    * Counts hoof steps while ridden; reset when the rider gives no forward input, which restarts
    * the early-step sound in playStepSound.
    */
   private int gallopTicks;
   /**
    * Cleared every tick that flag 64 is off; while true it keeps rider input active when flag 64
    * would otherwise freeze it on the ground.
    */
   public boolean wantsToJump;
   /**
    * Kept within 0 to 100 by cycleVariant.
    */
   public int foodLevel;
   /**
    * Server-only countdown started by setTimeMarker; after 20 ticks onUpdate lowers flag 64 again.
    */
   private int idleTimer;
   /**
    * Counts ticks while flag 32 is set; aiStep clears the flag once it passes 50.
    */
   private int eatingTimer;
   private Item homeTarget;
   private Object trackedObject;

   /**
    * Sum of 15 and two uniform draws (0 to 7 and 0 to 8), so the result is 15 to 30; draws of 3
    * and 4 give 22.
    */
   private float randomMaxHealth() {
      return 15.0F + (float)this.rand.nextInt(8) + (float)this.rand.nextInt(9);
   }

   /**
    * setTimeMarker raises flag 64 on the server first; getStateKey returns null for types 3 and 4,
    * so those types stay silent.
    */
   public final void playRandomSound() {
      this.setTimeMarker();
      String ilk = this.getStateKey();
      if (ilk != null) {
         this.playSound(ilk, 0.8F, this.getSoundPitch());
      }
   }

   @Override
   public final String getDeathSound() {
      this.updateIdleState();
      int ilx = this.getVariantType();
      if(ilx == 3) {
         return StringTable4.constants[985];
      } else {
         if(ilx == 4) {
            return StringTable4.constants[986];
         } else if(ilx == 1 || ilx == 2) {
            return StringTable4.constants[988];
         } else {
            return StringTable4.constants[987];
         }
      }
   }

   @Override
   public final boolean canMergeWith(MergingSlime ilk) {
      if(ilk == this) {
         return false;
      } else if(ilk.getClass() != this.getClass()) {
         return false;
      } else {
         PetAnimal ill = (PetAnimal)ilk;
         if(!this.isTamedState() || !ill.isTamedState()) {
            return false;
         }

         int ilx = this.getVariantType();
         int ill1 = ill.getVariantType();
         if(ilx != ill1) {
            if(ilx == 0 && ill1 == 1) {
               return true;
            }

            if(ilx == 1 && ill1 == 0) {
               return true;
            }

            return false;
         }

         return true;
      }
   }

   /**
    * For type 0 the low packed byte selects base texture and title and the second byte selects
    * overlay and suffix; packed 0x0203 gives base 3 and overlay 2. Expects the low byte in 0 to 6
    * and the second in 0 to 4, the ranges onInitialSpawn and wrap produce.
    */
   public final void resetVariantData() {
      this.displayText = StringTable4.constants[1003];
      this.equipment2[0] = null;
      this.equipment2[1] = null;
      this.equipment2[2] = null;
      int ilx = this.getVariantType();
      int ill = this.getPackedVariant();
      if(ilx == 0) {
         int ill1 = ill & 255;
         int ill2 = ill >> 8 & 255;
         this.equipment2[0] = variantBases[ill1];
         this.displayText = this.displayText + variantTitles[ill1];
         this.equipment2[1] = variantPrefixes[ill2];
         this.displayText = this.displayText + variantSuffixes[ill2];
      } else {
         // Other types use one fixed base layer and embed the type number between two separators,
         // so each type gets its own cache key.
         this.equipment2[0] = StringTable2.literals[3];
         this.displayText = this.displayText + StringTable2.literals[670] + ilx + StringTable2.literals[670];
      }

      // The armor layer and label come last; skin index 0 maps to a null layer.
      int ill3 = this.getSkinIndex();
      this.equipment2[2] = variantNames[ill3];
      this.displayText = this.displayText + variantLabels[ill3];
   }

   @Override
   public final int getMaxSpawnedInChunk() {
      return 6;
   }

   @Override
   public final void moveEntityWithHeading(float ilx, float ill) {
      // The ridden branch runs only when riddenBy is a LivingEntity and flag 4 is set. Otherwise
      // this is plain movement with a 0.5 step height.
      if(this.riddenBy == null || !(this.riddenBy instanceof LivingEntity) || !this.hasFlag(4)) {
         this.stepHeight = 0.5F;
         this.jumpMovementFactor = 0.02F;
         super.moveEntityWithHeading(ilx, ill);
      } else {
         // The entity takes the rider's yaw and half its pitch, and head and body yaw follow so
         // the model faces the steering direction.
         this.prevRotationYaw = this.rotationYaw = this.riddenBy.rotationYaw;
         this.rotationPitch = this.riddenBy.rotationPitch * 0.5F;
         this.setRotation(this.rotationYaw, this.rotationPitch);
         this.rotationYawHead = this.renderYawOffset = this.rotationYaw;
         // Sideways input is halved.
         float ill1 = ((LivingEntity)this.riddenBy).moveStrafing * 0.5F;
         float ill2;
         // Backward input is cut to a quarter, so -0.98 becomes -0.245, and gallopTicks restarts.
         if((ill2 = ((LivingEntity)this.riddenBy).moveForward) <= 0.0F) {
            ill2 *= 0.25F;
            this.gallopTicks = 0;
         }

         // Standing on the ground with flag 64 set and no pending jump, rider input is dropped
         // unless wantsToJump is true.
         if(this.onGround && this.jumpPower == 0.0F && this.hasFlag(64) && !this.wantsToJump) {
            ill1 = 0.0F;
            ill2 = 0.0F;
         }

         if(this.jumpPower > 0.0F && !this.isAttacking && this.onGround) {
            // Vertical speed is the jump attribute times jumpPower; 0.7 and 1.0 give 0.7, and a
            // move-speed effect with amplifier 0 adds 0.1.
            this.motionY = this.getAttribute(speedAttribute).getAttributeValue() * (double)this.jumpPower;
            if(this.isPotionActive(StatusEffect.moveSpeed)) {
               this.motionY += (double)((float)(this.getActivePotionEffect(StatusEffect.moveSpeed).getAmplifier() + 1) * 0.1F);
            }

            this.isAttacking = true;
            this.isAirBorne = true;
            // A leap with forward input also pushes 0.4 times jumpPower along the facing; at yaw 0
            // sin is 0 and cos is 1, so only motionZ grows.
            if(ill2 > 0.0F) {
               float ill3 = MathHelper.sinTable(this.rotationYaw * 3.1415927F / 180.0F);
               float ill4 = MathHelper.cosTable(this.rotationYaw * 3.1415927F / 180.0F);
               this.motionX += (double)(-0.4F * ill3 * this.jumpPower);
               this.motionZ += (double)(0.4F * ill4 * this.jumpPower);
               this.playSound(StringTable4.constants[1005], 0.4F, 1.0F);
            }

            this.jumpPower = 0.0F;
         }

         // Ridden movement climbs full blocks, against 0.5 when unridden, and air control is a
         // tenth of the AI move speed.
         this.stepHeight = 1.0F;
         this.jumpMovementFactor = this.getAIMoveSpeed() * 0.1F;
         // MotionSettings is simulated only on the server.
         if(!this.world.isRemote) {
            this.setAIMoveSpeed((float)this.getAttribute(AttributeSerializer.movementSpeed).getAttributeValue());
            super.moveEntityWithHeading(ill1, ill2);
         }

         // Landing ends the jump so the next jumpPower can launch again.
         if(this.onGround) {
            this.jumpPower = 0.0F;
            this.isAttacking = false;
         }

         // Limb swing follows horizontal distance times 4, capped at 1; moving 0.1 blocks gives
         // 0.4, and the amount moves 40% of the way there each tick.
         this.prevLimbSwingAmount = this.limbSwingAmount;
         double ill6 = this.posX - this.prevPosX;
         double ill8 = this.posZ - this.prevPosZ;
         float ill10;
         if((ill10 = MathHelper.sqrtDouble(ill6 * ill6 + ill8 * ill8) * 4.0F) > 1.0F) {
            ill10 = 1.0F;
         }

         this.limbSwingAmount += (ill10 - this.limbSwingAmount) * 0.4F;
         this.limbSwing += this.limbSwingAmount;
      }
   }

   /**
    * Slot 19 is a byte, so only the low 8 bits of the argument are kept.
    */
   private void setVariantType(int ilx) {
      super.dataWatcher.updateObject(19, Byte.valueOf((byte)ilx));
      this.displayText = null;
   }

   @Override
   public final void fall(float ilx) {
      // Any fall above 1 plays a landing sound even when no damage follows.
      if(ilx > 1.0F) {
         this.playSound(StringTable4.constants[982], 0.4F, 1.0F);
      }
      int ill;
      // Damage starts at an input of 8. For example, 8 gives floor(1) = 1 and 10 gives 2, while
      // 7.9 gives 0 and only the sound above plays. The same amount is also dealt to the entity
      // held in riddenBy.
      if((ill = MathHelper.floorFloat(ilx * 0.5F - 3.0F)) > 0) {
         this.attackEntityFrom(DamageSource.ZERO, ill);
         if(this.riddenBy != null) {
            this.riddenBy.attackEntityFrom(DamageSource.ZERO, ill);
         }

         Block3 ill2;
         // When damage is dealt, the block under the entity is sampled and, if not air, its step
         // sound plays at half volume and 0.75 pitch.
         if((ill2 = this.world.getBlockStateAt(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posY - 0.2D - (double)this.prevRotationYaw), MathHelper.floorDouble(this.posZ))).material != Block.air) {
            SoundType ill1 = ill2.stepSound;
            this.world.playSoundAt(this, ill1.getStepSound(), ill1.volume * 0.5F, ill1.pitch * 0.75F);
         }
      }

   }

   /**
    * Spawns seven particles of one of two kinds at random points inside a box from minus to plus
    * width around the entity and from 0.5 above its feet up by its height, each with Gaussian
    * velocity of spread 0.02.
    */
   private void setSpecialSound(boolean ilk) {
      String ill = ilk?ClientStrings.stringTable[285]:StringTable2.literals[989];

      for(int ill1 = 0; ill1 < 7; ++ill1) {
         double ill2 = this.rand.nextGaussian() * 0.02D;
         double ill4 = this.rand.nextGaussian() * 0.02D;
         double ill6 = this.rand.nextGaussian() * 0.02D;
         this.world.spawnParticle(ill, this.posX + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, this.posY + 0.5D + (double)(this.rand.nextFloat() * this.height), this.posZ + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, ill2, ill4, ill6);
      }

   }

   @Override
   public final void setEating(boolean ilk) {
      this.setPetFlag(32, ilk);
   }

   @Override
   public final boolean canBeLeashed() {
      return !this.isRideableState() && super.canBeLeashed();
   }

   /**
    * Adds the argument to foodLevel, clamps it to 0 to 100 and returns the new value; 98 plus 5
    * gives 100.
    */
   public final int cycleVariant(int ilx) {
      return this.foodLevel = MathHelper.clampInt(this.foodLevel + ilx, 0, 100);
   }

   @Override
   public final void readEntityFromNBT(NBTTagCompound ii) {
      super.readEntityFromNBT(ii);
      this.setPetFlag(32, ii.getBoolean(StringTable4.constants[1006]));
      this.setPetFlag(16, ii.getBoolean(StringTable4.constants[1009]));
      this.setPetFlag(8, ii.getBoolean(StringTable4.constants[1007]));
      this.isSneaking = ii.getBoolean(StringTable4.constants[1008]);
      this.setVariantType(ii.getInt(StringTable2.literals[782]));
      this.setPackedVariant(ii.getInt(StringTable4.constants[1010]));
      this.foodLevel = ii.getInt(StringTable4.constants[1011]);
      this.setPetFlag(2, ii.getBoolean(StringTable4.constants[1012]));
      if(ii.hasKeyOfType(StringTable3.values[83], 8)) {
         this.setOwnerName(ii.getString(StringTable3.values[83]));
      }

      ModifiableAttribute ill;
      // When the attribute map holds an entry under that key, movement speed is set to a quarter
      // of its base value.
      if((ill = this.getAttributeMap().getEntry(StringTable4.constants[1015])) != null) {
         this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(ill.getBaseValue() * 0.25D);
      }

      // Chest contents are reloaded only after rebuildInventory has grown the container; slot
      // bytes are read unsigned and only entries 2 up to capacity minus one are accepted.
      if(this.hasFlag(8)) {
         ListTag ill2 = ii.getList(StringTable2.literals[944], 10);
         this.rebuildInventory();

         for(int ill1 = 0; ill1 < ill2.size(); ++ill1) {
            NBTTagCompound ill3 = ill2.getCompound(ill1);
            int ill4;
            if((ill4 = ill3.getByte(StringTable2.literals[695]) & 255) >= 2 && ill4 < this.petInventory.getCapacity()) {
               this.petInventory.setEntry(ill4, ItemStack.loadFromNbt(ill3));
            }
         }
      }

      ItemStack ill5;
      // Stored armor is accepted only if isSpecialVariant approves its item.
      if(ii.hasKeyOfType(StringTable4.constants[1013], 10) && (ill5 = ItemStack.loadFromNbt(ii.getCompound(StringTable4.constants[1013]))) != null && isSpecialVariant(ill5.item)) {
         this.petInventory.setEntry(1, ill5);
      }

      // A stored saddle compound wins; without one a boolean key can still create a fresh saddle.
      if(ii.hasKeyOfType(StringTable4.constants[1014], 10)) {
         if((ill5 = ItemStack.loadFromNbt(ii.getCompound(StringTable4.constants[1014]))) != null && ill5.item == DropTypes.saddle) {
            this.petInventory.setEntry(0, ill5);
         }
      } else if(ii.getBoolean(StringTable4.constants[1016])) {
         this.petInventory.setEntry(0, new ItemStack(DropTypes.saddle));
      }

      // Resynchronizes flag 4 and slot 22 with the restored entries.
      this.updateInventoryContainer();
   }

   /**
    * True for types 3 and 4; used to bar leashing, feeding and item use, and to reject interaction
    * while flag 2 is clear.
    */
   private boolean isRideableState() {
      int ilx;
      return (ilx = this.getVariantType()) == 3 || ilx == 4;
   }

   @Override
   public final SpawnData onInitialSpawn(SpawnData ilk) {
      SpawnData ill = super.onInitialSpawn(ilk);
      int ill1 = 0;
      int ill2;
      if(ill instanceof VariantGroupData) {
         ill2 = ((VariantGroupData)ill).type;
         ill1 = ((VariantGroupData)ill).packedVariant & 255 | this.rand.nextInt(5) << 8;
      } else {
         // Without group data, 1 in 10 spawns is type 1 with packed value 0; otherwise type 0 gets
         // base 0 to 6 and overlay 0 to 4, and new group data is returned for the rest of the
         // group.
         if(this.rand.nextInt(10) == 0) {
            ill2 = 1;
         } else {
            int ill3 = this.rand.nextInt(7);
            int ill4 = this.rand.nextInt(5);
            ill2 = 0;
            ill1 = ill3 | ill4 << 8;
         }

         ill = new VariantGroupData(ill2, ill1);
      }

      this.setVariantType(ill2);
      this.setPackedVariant(ill1);
      // One spawn in five starts its timer at -24000, which getFoodFraction maps to 0.5.
      if(this.rand.nextInt(5) == 0) {
         this.setTimer(-24000);
      }

      // Types 3 and 4 get fixed 15 health and 0.2 speed; other types roll health, with type 0
      // rolling speed too and the rest fixed at 0.175.
      if(ill2 != 4 && ill2 != 3) {
         this.getAttribute(AttributeSerializer.maxHealth).setBaseValue((double)this.randomMaxHealth());
         if(ill2 == 0) {
            this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(this.getBonusDistance());
         } else {
            this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.17499999701976776D);
         }
      } else {
         this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(15.0D);
         this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.20000000298023224D);
      }

      // Types 1 and 2 get jump strength 0.5; all others roll 0.4 to 1.0 from getWetBonus.
      if(ill2 != 2 && ill2 != 1) {
         this.getAttribute(speedAttribute).setBaseValue(this.getWetBonus());
      } else {
         this.getAttribute(speedAttribute).setBaseValue(0.5D);
      }

      // Health is set after max health so the entity starts full.
      this.setHealth(this.getMaxHealth());
      return ill;
   }

   @Override
   public final void entityInit() {
      super.entityInit();
      super.dataWatcher.addObject(16, Integer.valueOf(0));
      super.dataWatcher.addObject(19, Byte.valueOf((byte)0));
      super.dataWatcher.addObject(20, Integer.valueOf(0));
      super.dataWatcher.addObject(21, StringTable2.literals[3]);
      super.dataWatcher.addObject(22, Integer.valueOf(0));
   }

   @Override
   public final int getArmorTotal() {
      return variantOffsets[this.getSkinIndex()];
   }

   public final void setOwnerName(String ilk) {
      super.dataWatcher.updateObject(21, ilk);
   }

   @Override
   public final void onDeath(DamageSource ilk) {
      super.onDeath(ilk);
      if(!this.world.isRemote) {
         ProtocolState ill;
         if((ill = this.petInventory) != null && !this.world.isRemote) {
            for(int ill1 = 0; ill1 < ill.getCapacity(); ++ill1) {
               ItemStack ill2;
               if((ill2 = ill.peekEntry(ill1)) != null) {
                  this.entityDropItem(ill2, 0.0F);
               }
            }
         }

         if(!this.world.isRemote && this.hasFlag(8)) {
            Item ill3 = Item.fromSource(Blocks.chest);
            this.dropItem(ill3, 1, 0.0F);
            this.setPetFlag(8, false);
         }

      }
   }

   /**
    * Server only: flag 4 mirrors whether entry 0 holds anything, and only type 0 copies entry 1
    * into slot 22.
    */
   private void updateInventoryContainer() {
      if(!this.world.isRemote) {
         boolean ilk = this.petInventory.peekEntry(0) != null;
         this.setPetFlag(4, ilk);
         if(this.isResting()) {
            this.setRiderSlot(this.petInventory.peekEntry(1));
         }
      }

   }

   /**
    * Stores armor tier 0 to 3 from getPackedRate and invalidates displayText.
    */
   private void setRiderSlot(ItemStack ilk) {
      super.dataWatcher.updateObject(22, Integer.valueOf(getPackedRate(ilk)));
      this.displayText = null;
   }

   @Override
   public final String getName() {
      if(this.hasCustomNameTag()) {
         return this.getCustomNameTag();
      } else {
         switch(this.getVariantType()) {
         case 1:
            return LanguageLoader.translate(StringTable4.constants[977]);
         case 2:
            return LanguageLoader.translate(StringTable4.constants[978]);
         case 3:
            return LanguageLoader.translate(StringTable4.constants[979]);
         case 4:
            return LanguageLoader.translate(StringTable4.constants[980]);
         default:
            return LanguageLoader.translate(StringTable4.constants[976]);
         }
      }
   }

   @Override
   public final void registerGoals() {
      super.registerGoals();
      this.getAttributeMap().registerAttribute(speedAttribute);
      this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(53.0D);
      this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.22499999403953552D);
   }

   public final int getSkinIndex() {
      return super.dataWatcher.getInt(22);
   }

   /**
    * 0.45 plus three uniform draws below 0.3, all times 0.25, giving roughly 0.1125 to 0.3375 with
    * mean 0.225.
    */
   private double getBonusDistance() {
      return ((double)0.45F + this.rand.nextDouble() * 0.3D + this.rand.nextDouble() * 0.3D + this.rand.nextDouble() * 0.3D) * 0.25D;
   }

   @Override
   public final void onUpdate() {
      super.onUpdate();
      // On the client any watched-data change clears displayText so textures rebuild from the new
      // slots.
      if(this.world.isRemote && super.dataWatcher.modified) {
         super.dataWatcher.modified = false;
         this.displayText = null;
      }

      // Each timer counts only once something has set it above 0 and resets to 0 past its limit.
      if(this.sleepTimer > 0 && ++this.sleepTimer > 30) {
         this.sleepTimer = 0;
         this.setPetFlag(128, false);
      }

      if(!this.world.isRemote && this.idleTimer > 0 && ++this.idleTimer > 20) {
         this.idleTimer = 0;
         this.setSittingTimer(false);
      }

      if(this.rageTimer > 0 && ++this.rageTimer > 8) {
         this.rageTimer = 0;
      }

      if(this.eatCooldown > 0) {
         ++this.eatCooldown;
         if(this.eatCooldown > 300) {
            this.eatCooldown = 0;
         }
      }

      this.prevHoverAnim = this.hoverAnim;
      if(this.hasFlag(32)) {
         // Eases 40% toward 1 plus 0.05 per tick; from 0 that gives 0.45, then 0.72, clamped at 1.
         this.hoverAnim += (1.0F - this.hoverAnim) * 0.4F + 0.05F;
         if(this.hoverAnim > 1.0F) {
            this.hoverAnim = 1.0F;
         }
      } else {
         this.hoverAnim += (0.0F - this.hoverAnim) * 0.4F - 0.05F;
         if(this.hoverAnim < 0.0F) {
            this.hoverAnim = 0.0F;
         }
      }

      this.prevWingAnim = this.wingAnim;
      if(this.hasFlag(64)) {
         // While flag 64 is set, hoverAnim is forced to 0 so the two poses never overlap.
         this.hoverAnim = 0.0F;
         this.prevHoverAnim = 0.0F;
         this.wingAnim += (1.0F - this.wingAnim) * 0.4F + 0.05F;
         if(this.wingAnim > 1.0F) {
            this.wingAnim = 1.0F;
         }
      } else {
         this.wantsToJump = false;
         // Release uses a cubic term; from 1 the change is (0.8 - 1) * 0.6 - 0.05 = -0.17, giving
         // 0.83, and the fall speeds up as the value shrinks.
         this.wingAnim += (0.8F * this.wingAnim * this.wingAnim * this.wingAnim - this.wingAnim) * 0.6F - 0.05F;
         if(this.wingAnim < 0.0F) {
            this.wingAnim = 0.0F;
         }
      }

      this.prevSitAnim = this.sitAnim;
      if(this.hasFlag(128)) {
         // sitAnim eases at 0.7, so from 0 it reaches 0.75 after one tick.
         this.sitAnim += (1.0F - this.sitAnim) * 0.7F + 0.05F;
         if(this.sitAnim > 1.0F) {
            this.sitAnim = 1.0F;
         }
      } else {
         this.sitAnim += (0.0F - this.sitAnim) * 0.7F - 0.05F;
         if(this.sitAnim < 0.0F) {
            this.sitAnim = 0.0F;
         }
      }

   }

   /**
    * True when any bit of the mask is set in slot 16.
    */
   public final boolean hasFlag(int ilx) {
      return (super.dataWatcher.getInt(16) & ilx) != 0;
   }

   @Override
   public final void setMoveSpeed(float ilx) {
      if(ilx > 6.0F && this.hasFlag(32)) {
         this.setPetFlag(32, false);
      }

   }

   /**
    * True only for type 0, the one type that takes armor in interact and updateInventoryContainer.
    */
   public final boolean isResting() {
      return this.getVariantType() == 0;
   }

   /**
    * Timer 0 or above gives 1; a negative timer gives 0.5 plus half the share of -24000 already
    * elapsed, so -24000 gives 0.5 and -12000 gives 0.75.
    */
   public final float getFoodFraction() {
      int ilx;
      return (ilx = this.getTimer()) >= 0?1.0F:0.5F + (float)(-24000 - ilx) / -24000.0F * 0.5F;
   }

   /**
    * Builds a new container sized by getHomeIndexValue and copies entries up to the smaller
    * capacity, so entries beyond a shrunk size are not carried over; the listener moves from the
    * old container to the new one.
    */
   private void rebuildInventory() {
      ProtocolState ilk = this.petInventory;
      this.petInventory = new ProtocolState(StringTable4.constants[983], this.getHomeIndexValue());
      this.petInventory.setName(this.getName());
      if(ilk != null) {
         ilk.removeListener(this);

         for(int ill = Math.min(ilk.getCapacity(), this.petInventory.getCapacity()), ill1 = 0; ill1 < ill; ++ill1) {
            ItemStack ill2;
            if((ill2 = ilk.peekEntry(ill1)) != null) {
               this.petInventory.setEntry(ill1, ill2.copy());
            }
         }
      }

      this.petInventory.setListener(this);
      this.updateInventoryContainer();
   }

   /**
    * Read-modify-write of slot 16; with flags 6, setting 8 gives 14 and clearing 4 from 14 gives
    * 10.
    */
   public final void setPetFlag(int ilx, boolean ilk) {
      int ill;
      if(ilk) {
         ill = super.dataWatcher.getInt(16);
         super.dataWatcher.updateObject(16, Integer.valueOf(ill | ilx));
      } else {
         ill = super.dataWatcher.getInt(16);
         super.dataWatcher.updateObject(16, Integer.valueOf(ill & ~ilx));
      }

   }

   @Override
   public final boolean attackEntityFrom(DamageSource ilk, float ill) {
      Entity ill2 = ilk.getChildren();
      // Damage from the entity in riddenBy is ignored.
      return super.riddenBy != null && super.riddenBy.equals(ill2)?false:super.attackEntityFrom(ilk, ill);
   }

   /**
    * Server only: raises flag 64 and restarts the 20-tick countdown in onUpdate that lowers it
    * again.
    */
   public final void setTimeMarker() {
      if(!super.world.isRemote) {
         this.idleTimer = 1;
         this.setSittingTimer(true);
      }

   }

   private void setPackedVariant(int ilx) {
      super.dataWatcher.updateObject(20, Integer.valueOf(ilx));
      this.displayText = null;
   }

   private int getPackedVariant() {
      return super.dataWatcher.getInt(20);
   }

   private void setSittingFlag(boolean ilk) {
      this.setPetFlag(32, ilk);
   }

   @Override
   public final void writeEntityToNBT(NBTTagCompound ii) {
      super.writeEntityToNBT(ii);
      ii.setBoolean(StringTable4.constants[1006], this.hasFlag(32));
      ii.setBoolean(StringTable4.constants[1007], this.hasFlag(8));
      ii.setBoolean(StringTable4.constants[1008], this.isSneaking);
      ii.setBoolean(StringTable4.constants[1009], this.hasFlag(16));
      ii.setInteger(StringTable2.literals[782], this.getVariantType());
      ii.setInteger(StringTable4.constants[1010], this.getPackedVariant());
      ii.setInteger(StringTable4.constants[1011], this.foodLevel);
      ii.setBoolean(StringTable4.constants[1012], this.hasFlag(2));
      ii.setString(StringTable3.values[83], super.dataWatcher.getString(21));
      if(this.hasFlag(8)) {
         ListTag ill = new ListTag();

         for(int ill1 = 2; ill1 < this.petInventory.getCapacity(); ++ill1) {
            ItemStack ill2;
            if((ill2 = this.petInventory.peekEntry(ill1)) != null) {
               NBTTagCompound ill3 = new NBTTagCompound();
               ill3.setByte(StringTable2.literals[695], (byte)ill1);
               ill2.saveToNbt(ill3);
               ill.addTag(ill3);
            }
         }

         ii.put(StringTable2.literals[944], ill);
      }

      if(this.petInventory.peekEntry(1) != null) {
         ii.put(StringTable4.constants[1013], this.petInventory.peekEntry(1).saveToNbt(new NBTTagCompound()));
      }

      if(this.petInventory.peekEntry(0) != null) {
         ii.put(StringTable4.constants[1014], this.petInventory.peekEntry(0).saveToNbt(new NBTTagCompound()));
      }

   }

   /**
    * Linear interpolation by partial tick; previous 0.2, current 0.6 and partial 0.5 give 0.4.
    */
   public final float getPeriodValue(float ilx) {
      return this.prevHoverAnim + (this.hoverAnim - this.prevHoverAnim) * ilx;
   }

   /**
    * Raising flag 64 also clears flag 32; lowering it leaves flag 32 as it was.
    */
   private void setSittingTimer(boolean ilk) {
      if(ilk) {
         this.setSittingFlag(false);
      }

      this.setPetFlag(64, ilk);
   }

   @Override
   public final int getTalkInterval() {
      return 400;
   }

   /**
    * Besides choosing the key, refreshes flag 128 and raises flag 64; returns null for types 3 and
    * 4.
    */
   private String getStateKey() {
      this.updateIdleState();
      this.setTimeMarker();
      int ilx;
      if((ilx = this.getVariantType()) != 3 && ilx != 4) {
         if(ilx != 1 && ilx != 2) {
            return StringTable4.constants[997];
         }

         return StringTable4.constants[998];
      }

      return null;
   }

   /**
    * The negation of isChild; interact, isTamedState and aiStep use it to gate inventory access,
    * mounting and feeding effects.
    */
   public final boolean isFlagOff() {
      return !this.isChild();
   }

   @Override
   public final boolean interact(AbstractCombatEntity ilk) {
      ItemStack ill = ilk.inventory2.getCurrentItem();
      if(ill != null && ill.item == DropTypes.spawnEgg) {
         return super.interact(ilk);
      } else if(!this.hasFlag(2) && this.isRideableState()) {
         return false;
      } else if(this.hasFlag(2) && this.isFlagOff() && ilk.isSneaking()) {
         this.attackTargetWith(ilk);
         return true;
      } else if(this.isFlagOff() && this.riddenBy != null) {
         return super.interact(ilk);
      } else {
         if(ill != null) {
            boolean ill1 = false;
            // For type 0, armor plays a sound without flag 2 and opens the inventory with it; the
            // armor item itself is not consumed here.
            if(this.isResting()) {
               int ill3 = -1;
               if(ill.item == DropTypes.armorTier1) {
                  ill3 = 1;
               } else if(ill.item == DropTypes.armorTier2) {
                  ill3 = 2;
               } else if(ill.item == DropTypes.armorTier3) {
                  ill3 = 3;
               }

               if(ill3 >= 0 && !this.hasFlag(2)) {
                  this.playRandomSound();
                  return true;
               }

               if(ill3 >= 0) {
                  this.attackTargetWith(ilk);
                  return true;
               }
            }

            // Each food sets heal amount, adjustSpeed amount and foodLevel gain; wheat gives 2, 60
            // and 3, while a hay bale gives 20 and 180 but no foodLevel.
            if(!this.isRideableState()) {
               float ill4 = 0.0F;
               short ill5 = 0;
               byte ill6 = 0;
               if(ill.item == DropTypes.wheat) {
                  ill4 = 2.0F;
                  ill5 = 60;
                  ill6 = 3;
               } else if(ill.item == DropTypes.sugar) {
                  ill4 = 1.0F;
                  ill5 = 30;
                  ill6 = 3;
               } else if(ill.item == DropTypes.bread) {
                  ill4 = 7.0F;
                  ill5 = 180;
                  ill6 = 3;
               } else if(Block3.getBlockFromItem(ill.item) == Blocks.hayBale) {
                  ill4 = 20.0F;
                  ill5 = 180;
               } else if(ill.item == DropTypes.apple) {
                  ill4 = 3.0F;
                  ill5 = 60;
                  ill6 = 3;
               } else if(ill.item == DropTypes.goldenCarrot) {
                  ill4 = 4.0F;
                  ill5 = 60;
                  ill6 = 5;
                  // Golden carrot and golden apple also call startMerging when flag 2 is set and
                  // the timer is exactly 0.
                  if(this.hasFlag(2) && this.getTimer() == 0) {
                     ill1 = true;
                     this.startMerging(ilk);
                  }
               } else if(ill.item == DropTypes.goldenApple) {
                  ill4 = 10.0F;
                  ill5 = 240;
                  ill6 = 10;
                  if(this.hasFlag(2) && this.getTimer() == 0) {
                     ill1 = true;
                     this.startMerging(ilk);
                  }
               }

               // Each effect applies only when useful: healing below max health, adjustSpeed only
               // when isChild is true, and foodLevel when something else applied or flag 2 is
               // clear.
               if(this.getHealth() < this.getMaxHealth() && ill4 > 0.0F) {
                  this.heal(ill4);
                  ill1 = true;
               }

               if(!this.isFlagOff() && ill5 > 0) {
                  this.adjustSpeed(ill5);
                  ill1 = true;
               }

               if(ill6 > 0 && (ill1 || !this.hasFlag(2)) && ill6 < 100) {
                  ill1 = true;
                  this.cycleVariant(ill6);
               }

               if(ill1) {
                  this.updateIdleState();
                  this.world.playSoundAt(this, StringTable4.constants[981], 1.0F, 1.0F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F);
               }
            }

            // With flag 2 clear and nothing consumed, the item may act on the entity itself,
            // otherwise a sound plays; either way the click counts as handled.
            if(!this.hasFlag(2) && !ill1) {
               if(ill != null && ill.canPlaceOn(ilk, this)) {
                  return true;
               }

               this.playRandomSound();
               return true;
            }

            int ill7;
            // Chests fit only types 1 and 2; flag 8 is set before rebuildInventory because
            // capacity is read from it, growing the container to 17 entries.
            if(!ill1 && ((ill7 = this.getVariantType()) == 2 || ill7 == 1) && !this.hasFlag(8) && ill.item == Item.fromSource(Blocks.chest)) {
               this.setPetFlag(8, true);
               this.playSound(StringTable4.constants[1004], 1.0F, (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
               ill1 = true;
               this.rebuildInventory();
            }

            // A saddle with flag 4 clear opens the inventory instead of being applied directly.
            if(!ill1 && this.isFlagOff() && !this.hasFlag(4) && ill.item == DropTypes.saddle) {
               this.attackTargetWith(ilk);
               return true;
            }

            if(ill1) {
               // Outside creative mode one item is used, and an emptied stack is removed from the
               // selected hotbar slot.
               if(!ilk.abilities.creative && --ill.count == 0) {
                  ilk.inventory2.setEntry(ilk.inventory2.currentSlot, (ItemStack)null);
               }

               return true;
            }
         }

         // Mounting copies the entity's yaw and pitch to the player and lowers flags 32 and 64
         // first; only the server performs the mount.
         if(this.isFlagOff() && super.riddenBy == null) {
            if(ill != null && ill.canPlaceOn(ilk, this)) {
               return true;
            } else {
               ilk.rotationYaw = this.rotationYaw;
               ilk.rotationPitch = this.rotationPitch;
               this.setSittingFlag(false);
               this.setSittingTimer(false);
               if(!this.world.isRemote) {
                  ilk.mountEntity(this);
               }

               return true;
            }
         } else {
            return super.interact(ilk);
         }
      }
   }

   @Override
   public final void updateRiddenPosition() {
      super.updateRiddenPosition();
      // While prevWingAnim is above 0 the rider is moved 0.7 times it forward along body yaw and
      // 0.15 times it up; at 1 that is 0.7 forward and 0.15 up.
      if(this.prevWingAnim > 0.0F) {
         float ilx = MathHelper.sinTable(this.renderYawOffset * 3.1415927F / 180.0F);
         float ill = MathHelper.cosTable(this.renderYawOffset * 3.1415927F / 180.0F);
         float ill1 = 0.7F * this.prevWingAnim;
         float ill3 = 0.15F * this.prevWingAnim;
         this.riddenBy.setPosition(this.posX + (double)(ill1 * ilx), this.posY + this.getMountedYOffset() + (double)this.riddenBy.getYOffset() + (double)ill3, this.posZ - (double)(ill1 * ill));
         if(this.riddenBy instanceof LivingEntity) {
            ((LivingEntity)this.riddenBy).renderYawOffset = this.renderYawOffset;
         }

      }
   }

   @Override
   public final void setSneaking(boolean ilk) {
      if(ilk) {
         this.scaleSize(this.getFoodFraction());
      } else {
         this.scaleSize(1.0F);
      }

   }

   @Override
   public final boolean isPushable() {
      return this.riddenBy == null;
   }

   /**
    * Maps the three armor items to tiers 1, 2 and 3; null or any other item gives 0.
    */
   private static int getPackedRate(ItemStack ilk) {
      if(ilk == null) {
         return 0;
      } else {
         Item ill;
         return (ill = ilk.item) == DropTypes.armorTier1?1:(ill == DropTypes.armorTier2?2:(ill == DropTypes.armorTier3?3:0));
      }
   }

   @Override
   public final boolean isInWater() {
      this.world.getChunkAt(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posZ));
      return super.isInWater();
   }

   /**
    * rebuildInventory runs last, once flag 8 is cleared and the type still holds its default, so
    * the starting container has 2 entries.
    */
   public PetAnimal(AbstractWorld ilx) {
      super(ilx);
      this.setSize(1.4F, 1.6F);
      this.isImmuneToFire = false;
      this.setPetFlag(8, false);
      this.navigator.canSwim = true;
      this.tasks.addTask(0, new ChanceTrigger(this));
      this.tasks.addTask(1, new MoveGoal(this, 1.2D));
      this.tasks.addTask(1, new FlyingAiGoal(this, 1.2D));
      this.tasks.addTask(2, new ParticleBurstTask(this, 1.0D));
      this.tasks.addTask(4, new ParticleBurstTask(this, 1.0D));
      this.tasks.addTask(6, new EntityAiWanderToRandomSpot(this, 0.7D));
      this.tasks.addTask(7, new TargetSeekingTask(this, AbstractCombatEntity.class, 6.0F));
      this.tasks.addTask(8, new SparkParticle(this));
      this.rebuildInventory();
   }

   /**
    * A chest-carrying type 1 or 2 gets 17 entries, 2 equipment plus 15 chest; every other case
    * gets 2.
    */
   private int getHomeIndexValue() {
      int ilx = this.getVariantType();
      return this.hasFlag(8) && (ilx == 1 || ilx == 2)?17:2;
   }

   /**
    * Server only; the entity's inventory opens for its rider, or for anyone when unridden, and
    * only while flag 2 is set.
    */
   public final void attackTargetWith(AbstractCombatEntity ilk) {
      if(!super.world.isRemote && (super.riddenBy == null || super.riddenBy == ilk)) {
         if(this.hasFlag(2)) {
            this.petInventory.setName(this.getName());
            ilk.openScreenInventory(this, this.petInventory);
         }

      }
   }

   private boolean isTamedState() {
      // Ready to breed means no riddenBy or attackingEntity, flag 2 set, isFlagOff, not type
      // 2, 3 or 4, and full health.
      return super.riddenBy == null && super.ridingEntity == null && this.hasFlag(2) && this.isFlagOff() && !this.isFullyTame() && this.getHealth() >= this.getMaxHealth();
   }

   @Override
   public final void tick() {
      int ilx = this.getSkinIndex();
      boolean ilk = this.hasFlag(4);
      this.updateInventoryContainer();
      if(this.ticksExisted > 20) {
         if(ilx == 0 && ilx != this.getSkinIndex()) {
            this.playSound(StringTable4.constants[984], 0.5F, 1.0F);
         } else if(ilx != this.getSkinIndex()) {
            this.playSound(StringTable4.constants[984], 0.5F, 1.0F);
         }

         if(!ilk && this.hasFlag(4)) {
            this.playSound(StringTable5.values[219], 0.5F, 1.0F);
         }
      }

   }

   /**
    * Server only: raises flag 128, which onUpdate clears 30 ticks later through sleepTimer.
    */
   private void updateIdleState() {
      if(!this.world.isRemote) {
         this.sleepTimer = 1;
         this.setPetFlag(128, true);
      }

   }

   @Override
   public final void handleStatusUpdate(byte ilk) {
      if(ilk == 7) {
         this.setSpecialSound(true);
      } else if(ilk == 6) {
         this.setSpecialSound(false);
      } else {
         super.handleStatusUpdate(ilk);
      }

   }

   @Override
   public final boolean isMovementBlocked() {
      return this.riddenBy != null && this.hasFlag(4) || this.hasFlag(32) || this.hasFlag(64);
   }

   @Override
   public final String getAmbientSound() {
      this.updateIdleState();
      if(this.rand.nextInt(10) == 0 && !this.isRiding()) {
         this.setTimeMarker();
      }

      int ilx;
      return (ilx = this.getVariantType()) == 3?StringTable4.constants[993]:(ilx == 4?StringTable4.constants[994]:(ilx == 1 || ilx == 2?StringTable4.constants[996]:StringTable4.constants[995]));
   }

   @Override
   public final boolean isAIEnabled() {
      return true;
   }

   /**
    * 0.4 plus three uniform draws below 0.2, giving 0.4 to 1.0 with mean 0.7.
    */
   private double getWetBonus() {
      return (double)0.4F + this.rand.nextDouble() * 0.2D + this.rand.nextDouble() * 0.2D + this.rand.nextDouble() * 0.2D;
   }

   @Override
   public final boolean canDespawn() {
      return false;
   }

   @Override
   public final float getSoundVolume() {
      return 0.8F;
   }

   /**
    * True for types 2, 3 and 4; isTamedState uses it to keep those types from merging.
    */
   private boolean isFullyTame() {
      return this.isRideableState() || this.getVariantType() == 2;
   }

   /**
    * Guards the NBT armor entry so only the three armor items are restored into it.
    */
   public static boolean isSpecialVariant(Item ilx) {
      return ilx == DropTypes.armorTier1 || ilx == DropTypes.armorTier2 || ilx == DropTypes.armorTier3;
   }

   @Override
   public final String getHurtSound() {
      this.updateIdleState();
      if(this.rand.nextInt(3) == 0) {
         this.setTimeMarker();
      }

      int ilx;
      return (ilx = this.getVariantType()) == 3?StringTable4.constants[989]:(ilx == 4?StringTable4.constants[990]:(ilx == 1 || ilx == 2?StringTable4.constants[992]:StringTable4.constants[991]));
   }

   @Override
   public final void aiStep() {
      // Runs on both sides, before the superclass step.
      if(this.rand.nextInt(200) == 0) {
         this.rageTimer = 1;
      }

      super.aiStep();
      if(!super.world.isRemote) {
         // Server only: 1 in 900 chance per step to heal 1 while deathTime is 0.
         if(this.rand.nextInt(900) == 0 && super.deathTime == 0) {
            this.heal(1.0F);
         }

         // Unridden and not grazing, a 1 in 300 chance starts grazing when the block below is
         // grass; the next check ends it after 50 ticks.
         if(!this.hasFlag(32) && super.riddenBy == null && this.rand.nextInt(300) == 0 && super.world.getBlockStateAt(MathHelper.floorDouble(super.posX), MathHelper.floorDouble(super.posY) - 1, MathHelper.floorDouble(super.posZ)) == Blocks.grass) {
            this.setSittingFlag(true);
         }

         if(this.hasFlag(32) && ++this.eatingTimer > 50) {
            this.eatingTimer = 0;
            this.setSittingFlag(false);
         }

         // With flag 16 set, isChild true and no grazing, the nearest filtered entity inside a
         // 16-block box is chosen; starting from Double.MAX_VALUE the first candidate always
         // qualifies.
         if(this.hasFlag(16) && !this.isFlagOff() && !this.hasFlag(32)) {
            double ilx = 16.0D;
            Entity ill = this;
            double ill2 = Double.MAX_VALUE;
            Entity ill4 = null;
            Iterator ill5 = super.world.getEntitiesInBox(ill, ill.boundingBox.inflate(16.0D, 16.0D, 16.0D), breedingFilter).iterator();

            while(ill5.hasNext()) {
               Entity ill6;
               double ill7;
               if((ill7 = (ill6 = (Entity)ill5.next()).getDistanceSq(ill.posX, ill.posY, ill.posZ)) < ill2) {
                  ill4 = ill6;
                  ill2 = ill7;
               }
            }

            PetAnimal ill3;
            // A path is set only when the target is more than 2 blocks away, squared distance 4.
            if((ill3 = (PetAnimal)ill4) != null && this.getDistanceSqToEntity(ill3) > 4.0D) {
               PathPoints ill8 = this.world.findPathTo(this, ill3, 16.0F, true, false, false, true);
               super.targetEntity = ill8;
            }
         }

      }
   }

   @Override
   public final boolean isEligibleTarget(ItemStack ilk) {
      return false;
   }

   @Override
   public final AbstractTimedEntity wrap(AbstractTimedEntity ilk) {
      PetAnimal ill = (PetAnimal)ilk;
      PetAnimal ill1 = new PetAnimal(super.world);
      int ill2 = this.getVariantType();
      int ill4 = ill.getVariantType();
      int ill6 = 0;
      if(ill2 == ill4) {
         ill6 = ill2;
      } else if(ill2 == 0 && ill4 == 1 || ill2 == 1 && ill4 == 0) {
         ill6 = 2;
      }

      if(ill6 == 0) {
         int ill9;
         int ill11;
         int ill14;
         // Only type 0 offspring get a packed value: base from this parent 4/9, from the mate 4/9,
         // random 1/9; overlay 2/5, 2/5 and 1/5 likewise.
         if((ill14 = this.rand.nextInt(9)) < 4) {
            ill9 = this.getPackedVariant() & 255;
         } else if(ill14 < 8) {
            ill9 = ill.getPackedVariant() & 255;
         } else {
            ill9 = this.rand.nextInt(7);
         }

         if((ill14 = this.rand.nextInt(5)) < 2) {
            ill11 = ill9 | this.getPackedVariant() & '\uff00';
         } else if(ill14 < 4) {
            ill11 = ill9 | ill.getPackedVariant() & '\uff00';
         } else {
            ill11 = ill9 | this.rand.nextInt(5) << 8 & '\uff00';
         }

         ill1.setPackedVariant(ill11);
      }

      ill1.setVariantType(ill6);
      // Each stat is the mean of both parents and one fresh roll; health 20 and 26 with a roll of
      // 21 gives 67 / 3, about 22.33.
      double ill15 = this.getAttribute(AttributeSerializer.maxHealth).getBaseValue() + ilk.getAttribute(AttributeSerializer.maxHealth).getBaseValue() + (double)this.randomMaxHealth();
      ill1.getAttribute(AttributeSerializer.maxHealth).setBaseValue(ill15 / 3.0D);
      ill15 = this.getAttribute(speedAttribute).getBaseValue() + ilk.getAttribute(speedAttribute).getBaseValue() + this.getWetBonus();
      ill1.getAttribute(speedAttribute).setBaseValue(ill15 / 3.0D);
      ill15 = this.getAttribute(AttributeSerializer.movementSpeed).getBaseValue() + ilk.getAttribute(AttributeSerializer.movementSpeed).getBaseValue() + this.getBonusDistance();
      ill1.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(ill15 / 3.0D);
      return ill1;
   }

   /**
    * Reads slot 19 as a byte, so stored values above 127 come back negative and match no named
    * type.
    */
   public final int getVariantType() {
      return super.dataWatcher.getByte(19);
   }

   @Override
   public final void playStepSound(int ilx, int ill, int ilk, Block3 ill1) {
      SoundType ill2 = ill1.stepSound;
      // A snow layer above the stepped block replaces its sound, and transparent materials make no
      // step sound.
      if(super.world.getBlockStateAt(ilx, ill + 1, ilk) == Blocks.snowLayer) {
         ill2 = Blocks.snowLayer.stepSound;
      }

      if(ill1.material.isTransparent()) {
         return;
      }

      int ill3 = this.getVariantType();
      // Ridden and not type 1 or 2, the first 5 steps play one sound and later steps play the
      // gallop sound only on multiples of 3 (6, 9, 12); type 0 adds a second sound 1 time in 10.
      if(this.riddenBy != null && ill3 != 1 && ill3 != 2) {
         ++this.gallopTicks;
         if(this.gallopTicks > 5 && this.gallopTicks % 3 == 0) {
            this.playSound(StringTable4.constants[999], ill2.volume * 0.15F, ill2.pitch);
            if(ill3 == 0 && this.rand.nextInt(10) == 0) {
               this.playSound(StringTable4.constants[1000], ill2.volume * 0.6F, ill2.pitch);
            }
         } else if(this.gallopTicks <= 5) {
            this.playSound(StringTable4.constants[1001], ill2.volume * 0.15F, ill2.pitch);
         }
      } else if(ill2 == Block3.soundTypeWood) {
         this.playSound(StringTable4.constants[1001], ill2.volume * 0.15F, ill2.pitch);
      } else {
         this.playSound(StringTable4.constants[1002], ill2.volume * 0.15F, ill2.pitch);
      }

   }

   @Override
   public final Item getDropItem() {
      boolean ilx = this.rand.nextInt(4) == 0;
      int ill;
      // Type 4 drops bone, type 3 drops rotten flesh three times in four and Item.fromId(0)
      // otherwise, and all other types drop leather.
      return (ill = this.getVariantType()) == 4?DropTypes.bone:(ill == 3?(ilx?Item.fromId(0):DropTypes.rottenFlesh):DropTypes.leather);
   }

   static {
      // Builds the jump attribute with default 0.7 clamped to 0 to 2, then fills the appearance
      // tables that resetVariantData indexes.
      ClampedSetting jumpSetting = new ClampedSetting(StringTable4.constants[1017], 0.7D, 0.0D, 2.0D);
      jumpSetting.displayName = StringTable4.constants[1018];
      jumpSetting.enabled = true;
      speedAttribute = jumpSetting;
      // Entry 0 is null, so skin index 0 adds no armor texture layer.
      variantNames = new String[]{null, StringTable4.constants[1019], StringTable4.constants[1020], StringTable4.constants[1021]};
      variantLabels = new String[]{StringTable2.literals[3], StringTable4.constants[1022], StringTable4.constants[1023], ClientStringTable.strings[0]};
      variantOffsets = new int[]{0, 5, 7, 11};
      variantBases = new String[]{StringTable3.literals[819], ClientStringTable.strings[1], ClientStringTable.strings[2], ClientStringTable.strings[3], ClientStringTable.strings[4], ClientStringTable.strings[5], ClientStringTable.strings[6]};
      variantTitles = new String[]{ClientStringTable.strings[7], ClientStringTable.strings[8], ClientStringTable.strings[9], ClientStringTable.strings[10], ClientStringTable.strings[11], ClientStringTable.strings[12], ClientStringTable.strings[13]};
      variantPrefixes = new String[]{null, ClientStringTable.strings[14], ClientStringTable.strings[15], ClientStringTable.strings[16], ClientStringTable.strings[17]};
      variantSuffixes = new String[]{StringTable2.literals[3], ClientStringTable.strings[18], ClientStringTable.strings[19], ClientStringTable.strings[20], ClientStringTable.strings[21]};
   }
}
