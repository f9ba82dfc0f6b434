package unnamed;

/**
 * The grazing animal that spawns in most biomes: it wanders, flees when hurt, breeds, follows its
 * parent and eats the grass it stands on (BlockBreakTask). Watched byte 16 holds its fleece: the
 * colour index in the low four bits and the sheared flag in bit 16. Eating grass grows the fleece
 * back and makes a young one grow up sooner. It drops the wool block.
 */
public class SheepEntity extends MergingSlime {
   /** Counts the 40 ticks of a grazing down on the client; entity state 10 starts it. */
   private int grazeTicks;

   public SheepEntity(AbstractWorld world) {
      super(world);
      this.setSize(0.9F, 1.3F);
      this.navigator.canSwim = true;
      this.tasks.addTask(0, new ChanceTrigger(this));
      this.tasks.addTask(1, new MoveGoal(this, 1.25D));
      this.tasks.addTask(2, new ParticleBurstTask(this, 1.0D));
      this.tasks.addTask(4, new ApproachTargetGoal(this, 1.1D));
      this.tasks.addTask(5, new BlockBreakTask(this));
      this.tasks.addTask(6, new EntityAiWanderToRandomSpot(this, 1.0D));
      this.tasks.addTask(7, new TargetSeekingTask(this, AbstractCombatEntity.class, 6.0F));
      this.tasks.addTask(8, new SparkParticle(this));
   }

   @Override
   public final void entityInit() {
      super.entityInit();
      this.dataWatcher.addObject(16, Byte.valueOf((byte)0));
   }

   public final int getFleeceColor() {
      return this.dataWatcher.getByte(16) & 15;
   }

   public final void setFleeceColor(int color) {
      byte flags = this.dataWatcher.getByte(16);
      this.dataWatcher.updateObject(16, Byte.valueOf((byte)(flags & 240 | color & 15)));
   }

   public final boolean isSheared() {
      return (this.dataWatcher.getByte(16) & 16) != 0;
   }

   public final void setSheared(boolean sheared) {
      byte flags = this.dataWatcher.getByte(16);
      this.dataWatcher.updateObject(16, Byte.valueOf((byte)(sheared ? flags | 16 : flags & -17)));
   }

   @Override
   public final void handleStatusUpdate(byte status) {
      if (status == 10) {
         this.grazeTicks = 40;
      } else {
         super.handleStatusUpdate(status);
      }
   }

   @Override
   public final void aiStep() {
      if (this.world.isRemote) {
         this.grazeTicks = Math.max(0, this.grazeTicks - 1);
      }

      super.aiStep();
   }

   /**
    * How far the head is lowered for grazing: 0 while not grazing, rising to 1 over the first four
    * ticks of the 40 and falling back to 0 over the last four.
    */
   public final float getHeadDrop(float partialTicks) {
      if (this.grazeTicks <= 0) {
         return 0.0F;
      } else if (this.grazeTicks >= 4 && this.grazeTicks <= 36) {
         return 1.0F;
      } else if (this.grazeTicks < 4) {
         return ((float)this.grazeTicks - partialTicks) / 4.0F;
      } else {
         return (40.0F - (float)this.grazeTicks + partialTicks) / 4.0F;
      }
   }

   /**
    * The head pitch in radians: a fifth of a half turn down while grazing, else the look pitch.
    */
   public final float getHeadPitch(float partialTicks) {
      if (this.grazeTicks > 4 && this.grazeTicks <= 36) {
         return (float)Math.PI / 5.0F;
      } else {
         return this.grazeTicks > 0 ? (float)Math.PI / 5.0F : this.rotationPitch / (180.0F / (float)Math.PI);
      }
   }

   @Override
   public final boolean isAIEnabled() {
      return true;
   }

   @Override
   public final void registerGoals() {
      super.registerGoals();
      this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(8.0D);
      this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.23000000417232513D);
   }

   @Override
   public final Item getDropItem() {
      return Item.fromSource(Blocks.cloth);
   }

   /**
    * Eating grass grows the fleece back; a young one also grows up 60 seconds sooner.
    */
   @Override
   public final void onEatGrass() {
      this.setSheared(false);
      if (this.isChild()) {
         this.adjustSpeed(60);
      }
   }

   @Override
   public AbstractTimedEntity wrap(AbstractTimedEntity other) {
      return new SheepEntity(this.world);
   }
}
