/*
 * Defines an AI-driven mob that fires a ParticleEmitter projectile at a target from onRenderTick
 * and takes damage in each aiStep when it is wet or when the temperature at its block exceeds 1.0.
 * In cooler spots it sets Blocks.blockRegistry blocks at the corners of its footprint. Its
 * constructor registers movement and targeting tasks, and registerGoals sets health and speed.
 * dropFewItems scatters 0 to 15 items of the type getDropItem returns.
 */
package unnamed;

public class AggressiveEntity extends AbstractBlock implements RenderListener {
   @Override
   public final boolean isAIEnabled() {
      return true;
   }

   @Override
   public final Item getDropItem() {
      return DropTypes.cellMap;
   }

   @Override
   public final void onRenderTick(LivingEntity target, float progress) {
      ParticleEmitter projectile = new ParticleEmitter(this.world, this);
      double dx = target.posX - this.posX;
      // The vertical offset aims at the target's eye height lowered by 1.1. It is measured from
      // the projectile's own spawn height, not this entity's.
      double dy = target.posY + target.getEyeHeight() - 1.100000023841858D - projectile.posY;
      // The horizontal distance lifts the aim: a target 10 blocks away raises dy by 2.0. The shot
      // is thrown with speed 1.6 and spread 12.
      double dz = target.posZ - this.posZ;
      // Aim slightly higher the farther away the target is.
      projectile.setThrowableHeading(dx, dy + MathHelper.sqrtDouble(dx * dx + dz * dz) * 0.2F, dz, 1.6F, 12.0F);
      // Pitch is 1 divided by a value in [0.8, 1.2), so it ranges from about 0.83 up to 1.25.
      this.playSound(ClientStrings.stringTable[387], 1.0F, 1.0F / (this.rand.nextFloat() * 0.4F + 0.8F));
      this.world.addEntity(projectile);
   }

   public AggressiveEntity(AbstractWorld world) {
      super(world);
      this.setSize(0.4F, 1.8F);
      this.navigator.canSwim = true;
      // Tasks get priorities 1 to 4. The single target task filters LivingEntity candidates
      // through Hoverable.matcher.
      this.tasks.addTask(1, new BackoffScheduler(this, 1.25D, 20, 10.0F));
      this.tasks.addTask(2, new EntityAiWanderToRandomSpot(this, 1.0D));
      this.tasks.addTask(3, new TargetSeekingTask(this, AbstractCombatEntity.class, 6.0F));
      this.tasks.addTask(4, new ChanceTrigger(this));
      this.targetTasks.addTask(1, new FindNearestTargetTask(this, LivingEntity.class, 0, true, false, Hoverable.matcher));
   }

   @Override
   public final void dropFewItems(boolean recentlyHit, int lootingLevel) {
      // nextInt(16) yields 0 to 15 inclusive, so a kill may drop nothing. Neither parameter
      // changes the count.
      int count = this.rand.nextInt(16);

      for(int i = 0; i < count; ++i) {
         this.dropItem(DropTypes.cellMap, 1, 0.0F);
      }

   }

   @Override
   public final void registerGoals() {
      super.registerGoals();
      this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(4.0D);
      // This is the float literal 0.2 widened to double, which gives the long fraction.
      this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.20000000298023224D);
   }

   @Override
   public final void aiStep() {
      super.aiStep();
      int x = MathHelper.floorDouble(this.posX);
      int y = MathHelper.floorDouble(this.posY);
      int z = MathHelper.floorDouble(this.posZ);
      if(this.isWet()) {
         this.attackEntityFrom(DamageSource.EMPTY_FIXED, 1.0F);
      }

      // Temperature above 1.0 at the entity's own block burns it, while blocks are placed below only
      // where the temperature is under 0.8.
      if(this.world.getBiome(x, z).getTemperatureAt(x, y, z) > 1.0F) {
         this.attackEntityFrom(DamageSource.CONSTANT_TRUE, 1.0F);
      }

      // Check the four corners of the entity's footprint and place a block where allowed.
      for(int corner = 0; corner < 4; ++corner) {
         // The x offset alternates with the corner: corners 0 and 2 use x - 0.25, and corners 1
         // and 3 use x + 0.25. The z offset is - 0.25 for corners 0 and 1 and + 0.25 for corners 2
         // and 3.
         int blockX = MathHelper.floorDouble(this.posX + ((corner % 2 << 1) - 1) * 0.25F);
         int blockY = MathHelper.floorDouble(this.posY);
         int blockZ = MathHelper.floorDouble(this.posZ + ((corner / 2 % 2 << 1) - 1) * 0.25F);
         Block3 block;
         // A block is placed only where all three checks pass: the material equals
         // Block.hollowComponent, the temperature is below 0.8, and canPlaceBlockAt agrees.
         if((block = this.world.getBlockStateAt(blockX, blockY, blockZ)).material == Block.hollowComponent && this.world.getBiome(blockX, blockZ).getTemperatureAt(blockX, blockY, blockZ) < 0.8F && Blocks.blockRegistry.canPlaceBlockAt(this.world, blockX, blockY, blockZ)) {
            this.world.setBlock(blockX, blockY, blockZ, Blocks.blockRegistry);
         }
      }

   }
}
