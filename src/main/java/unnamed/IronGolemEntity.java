/*
 * Defines a mob that sets up eight behaviour tasks and three target tasks in its constructor. In
 * its AI tick, roughly every 70 to 119 calls, it calls findVillage and steers toward the origin of
 * the region that returns. Melee hits and state 4 set attackTimer, and state 11 or setAngerTimer
 * sets angerTimer3; aiStep counts both timers down once per step. A player-created flag in watched
 * byte 16 is saved to and restored from NBT. While set, it blocks attacks on AbstractCombatEntity
 * subclasses and the -5 adjustment made on death.
 */
package unnamed;

public class IronGolemEntity extends AbstractBlock {
    /**
     * Set to 400 by setAngerTimer(true) or state 11 and to 0 by setAngerTimer(false), then lowered
     * by one each aiStep until it reaches 0.
     */
    public int angerTimer3;
    /**
     * Starts at 0, so the first updateAITasks call already runs a search.
     */
    private int searchCooldown;
    /**
     * Set to 10 by each attack or state 4, so it stays positive for the next ten aiStep calls.
     */
    public int attackTimer;
    private BoatEntity navigation;
    private TokenReader cachedTarget;
    /**
     * Holds the last findVillage result, or null when nothing was found within 32; onDeath and the
     * path setup read it.
     */
    public RegionTally currentPath;

   public IronGolemEntity(AbstractWorld worldIn) {
      super(worldIn);
      this.setSize(1.4F, 2.9F);
      super.navigator.canSwim = true;
      super.tasks.addTask(1, new EntityAIChaseTarget(this, 1.0D, true));
      super.tasks.addTask(2, new StepController(this, 0.9D, 32F));
      super.tasks.addTask(3, new PathWalker(this, 0.6D, true));
      super.tasks.addTask(4, new MoveTask(this, 1.0D));
      super.tasks.addTask(5, new SpawnTask(this));
      super.tasks.addTask(6, new EntityAiWanderToRandomSpot(this, 0.6D));
      super.tasks.addTask(7, new TargetSeekingTask(this, AbstractCombatEntity.class, 6.0F));
      super.tasks.addTask(8, new SparkParticle(this));
      super.targetTasks.addTask(1, new PathNavigateGoal(this));
      super.targetTasks.addTask(2, new NodeExpander(this, false));
      super.targetTasks.addTask(3, new FindNearestTargetTask(this, CreatureEntity2.class, 0, false, true, Hoverable.matcher));
   }

   @Override
   public final boolean attackEntityAsMob(Entity target) {
      this.attackTimer = 10;
      // State 4 makes handleStatusUpdate set the same timer and play the same sound as this
      // method.
      super.world.setEntityState(this, (byte)4);
      // Damage is 7 + nextInt(15), so 7 to 21 inclusive; a roll of 0 gives 7 and a roll of 14
      // gives 21.
      boolean var2 = target.attackEntityFrom(DamageSource.fromLiving(this), 7 + super.rand.nextInt(15));

      if(var2) {
         target.motionY += 0.4000000059604645D;
      }

      super.playSound(StringConstants.stringTable[270], 1.0F, 1.0F);
      return var2;
   }

   @Override
   public final boolean isAIEnabled() {
      return true;
   }

   @Override
   public final String getHurtSound() {
      return StringConstants.stringTable[271];
   }

   @Override
   public final String getDeathSound() {
      return StringConstants.stringTable[272];
   }

   @Override
   public final void handleStatusUpdate(byte id) {
      if(id == 4) {
         this.attackTimer = 10;
         super.playSound(StringConstants.stringTable[270], 1.0F, 1.0F);
      } else if(id == 11) {
         this.angerTimer3 = 400;
      } else {
         super.handleStatusUpdate(id);
      }
   }

   @Override
   public final boolean canAttackClass(Class targetClass) {
      // While player-created, any class assignable to AbstractCombatEntity is refused; otherwise the
      // parent decides.
      return this.isPlayerCreated() && AbstractCombatEntity.class.isAssignableFrom(targetClass)?false:super.canAttackClass(targetClass);
   }

   @Override
   public final int decreaseAirSupply(int defaultString) {
      // Returns the argument unchanged, so this override never lowers the air value.
      return defaultString;
   }

   @Override
   public final void entityInit() {
      super.entityInit();
      // Slot 16 must be registered before setPlayerCreated or isPlayerCreated read it; it starts at
      // 0, meaning not player-created.
      super.dataWatcher.addObject(16, Byte.valueOf((byte)0));
   }

   public final void setPlayerCreated(boolean isPlayerCreated) {
      byte dataWatcher2 = super.dataWatcher.getByte(16);
      if(isPlayerCreated) {
         // OR with 1 sets the low bit and keeps every other bit.
         super.dataWatcher.updateObject(16, Byte.valueOf((byte)(dataWatcher2 | 1)));
      } else {
         // AND with -2 (all bits set except the lowest) clears only the low bit.
         super.dataWatcher.updateObject(16, Byte.valueOf((byte)(dataWatcher2 & -2)));
      }

   }

   @Override
   public final void onCollideWith(Entity nearbyEntity) {
      // Each collision with a Hoverable has a 1 in 20 chance of making it the revenge target.
      if(nearbyEntity instanceof Hoverable && super.rand.nextInt(20) == 0) {
         this.setRevengeTarget((LivingEntity)nearbyEntity);
      }

      super.onCollideWith(nearbyEntity);
   }

   @Override
   public final void aiStep() {
      super.aiStep();
      if(this.attackTimer > 0) {
         --this.attackTimer;
      }

      if(this.angerTimer3 > 0) {
         --this.angerTimer3;
      }

      // 2.5e-7 is a squared horizontal speed, about 0.0005 per tick; above it, particles still
      // appear on only 1 call in 5.
      if(super.motionX * super.motionX + super.motionZ * super.motionZ > 2.500000277905201E-7D && super.rand.nextInt(5) == 0) {
         int renderDistance = MathHelper.floorDouble(super.posX);
         // Samples the block at 0.2 below posY.
         int maxCssBlocks = MathHelper.floorDouble(super.posY - 0.20000000298023224D);
         int collectSlotState = MathHelper.floorDouble(super.posZ);
         Block3 destroySlotState2 = super.world.getBlockStateAt(renderDistance, maxCssBlocks, collectSlotState);
         Block3 blocks = destroySlotState2;
         Block3 state = destroySlotState2;
         // Blocks whose material is hollowComponent produce no particle.
         if(destroySlotState2.material != Block.hollowComponent) {
            // PhysicsParticle horizontal velocity lies in -2..2 on each axis, vertical is fixed at 0.5.
            super.world.spawnParticle(Strings.stringTable[669] + Block3.getIdFromBlock(blocks) + Strings.stringTable[670] + super.world.getBlockMetadata(renderDistance, maxCssBlocks, collectSlotState), super.posX + ((double)super.rand.nextFloat() - 0.5D) * (double)super.width, super.boundingBox.minY + 0.1D, super.posZ + ((double)super.rand.nextFloat() - 0.5D) * (double)super.width, 4.0D * ((double)super.rand.nextFloat() - 0.5D), 0.5D, ((double)super.rand.nextFloat() - 0.5D) * 4.0D);
         }
      }

   }

   // bit 1 of watched byte 16 holds the player-created flag
   private boolean isPlayerCreated() {
      return (super.dataWatcher.getByte(16) & 1) != 0;
   }

   @Override
   public final void registerGoals() {
      super.registerGoals();
      // Runs after super.registerGoals, so these base values of 100 health and 0.25 speed are the
      // last ones applied here.
      this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(100.0D);
      this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.25D);
   }

   @Override
   public final void playStepSound(int x, int y, int z, Block3 block8) {
      super.playSound(StringConstants.stringTable[273], 1.0F, 1.0F);
   }

   @Override
   public final void writeEntityToNBT(NBTTagCompound tagCompund) {
      super.writeEntityToNBT(tagCompund);
      tagCompund.setBoolean(StringConstants.stringTable[269], this.isPlayerCreated());
   }

   @Override
   public final void readEntityFromNBT(NBTTagCompound tagCompund) {
      super.readEntityFromNBT(tagCompund);
      // Goes through setPlayerCreated, so only the low bit of byte 16 changes.
      this.setPlayerCreated(tagCompund.getBoolean(StringConstants.stringTable[269]));
   }

   @Override
   public final void onDeath(DamageSource damageSource) {
      // The -5 applies only when not player-created, with both a target and a current path present.
      if(!this.isPlayerCreated() && super.attackTarget != null && this.currentPath != null) {
         // Passes the attack target's name and -5 to the current path's computeAndStore.
         this.currentPath.computeAndStore(super.attackTarget.getName(), -5);
      }

      super.onDeath(damageSource);
   }

   public final void setAngerTimer(boolean newAngerTimer) {
      this.angerTimer3 = newAngerTimer?400:0;
      // State 11 makes handleStatusUpdate set angerTimer3 to 400.
      super.world.setEntityState(this, (byte)11);
   }

   @Override
   public final void updateAITasks() {
      // The pre-decrement fires when the cooldown reaches 0, then resets it to 70 + nextInt(50),
      // which is 70 to 119 calls.
      if(--this.searchCooldown <= 0) {
         this.searchCooldown = 70 + super.rand.nextInt(50);
         this.currentPath = super.world.lightUpdater.findVillage(MathHelper.floorDouble(super.posX), MathHelper.floorDouble(super.posY), MathHelper.floorDouble(super.posZ), 32);
         if(this.currentPath == null) {
            // With no region found, pathTimeout is set to -1.
            super.pathTimeout = -1.0F;
         } else {
            // The radius is 60% of gridSize, truncated; for example, a gridSize of 20 gives 12.
            this.setPathPosition(this.currentPath.origin.x, this.currentPath.origin.y, this.currentPath.origin.z, (int)(this.currentPath.gridSize * 0.6F));
         }
      }

      super.updateAITasks();
   }

   @Override
   public final void dropFewItems(boolean hitByPlayer, int lootingModifier) {
      // First drops 0 to 2 single items made from Blocks.dropBlock, then 3 to 5 single
      // DropTypes.DEFAULT items.
      int j = super.rand.nextInt(3);

      for(int k = 0; k < j; ++k) {
         this.dropItem(Item.fromSource(Blocks.dropBlock), 1, 0.0F);
      }

      j = 3 + super.rand.nextInt(3);

      for(int k = 0; k < j; ++k) {
         this.dropItem(DropTypes.DEFAULT, 1, 0.0F);
      }

   }
}
