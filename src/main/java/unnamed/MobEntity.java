/*
 * A mob that sets its size, lets its navigator swim and queues eight AI tasks with priorities 0 to
 * 7 in the order they are added. Sounds and the plain drop are fixed values. Using an empty
 * container on it turns one into a filled container unless the player is in creative mode. On
 * death it drops two random batches. registerGoals sets its base health and speed.
 */
package unnamed;

public class MobEntity extends MergingSlime {
   private Object mobData;

   public MobEntity(AbstractWorld var1) {
      super(var1);
      this.setSize(0.9F, 1.3F);
      this.navigator.canSwim = true;
      this.tasks.addTask(0, new ChanceTrigger(this));
      this.tasks.addTask(1, new MoveGoal(this, 2.0D));
      this.tasks.addTask(2, new ParticleBurstTask(this, 1.0D));
      this.tasks.addTask(3, new ApproachTargetTask(this, 1.25D, DropTypes.targetMode, false));
      this.tasks.addTask(4, new ApproachTargetGoal(this, 1.25D));
      this.tasks.addTask(5, new EntityAiWanderToRandomSpot(this, 1.0D));
      this.tasks.addTask(6, new TargetSeekingTask(this, AbstractCombatEntity.class, 6.0F));
      this.tasks.addTask(7, new SparkParticle(this));
   }

   /**
    * The argument is ignored; the result is always a new mob in this mob's world, and wrap relies
    * on this.
    */
   public MobEntity copyWith(AbstractTimedEntity var1) {
      return new MobEntity(this.world);
   }

   @Override
   public AbstractTimedEntity wrap(AbstractTimedEntity var1) {
      return this.copyWith(var1);
   }

   @Override
   public final boolean isAIEnabled() {
      return true;
   }

   @Override
   public final float getEyeHeight() {
      return 0.4F;
   }

   @Override
   public final String getAmbientSound() {
      return StringTable4.constants[528];
   }

   @Override
   public final String getHurtSound() {
      return StringTable4.constants[527];
   }

   @Override
   public final String getDeathSound() {
      // Uses the same string as the ambient sound.
      return StringTable4.constants[528];
   }

   @Override
   public final void playStepSound(int var1, int var2, int var3, Block3 var4) {
      this.playSound(StringTable4.constants[529], 0.15F, 1.0F);
   }

   @Override
   public final Item getDropItem() {
      return DropTypes.defaultDrop;
   }

   @Override
   public boolean interact(AbstractCombatEntity var1) {
      ItemStack var2;
      // With nothing held, or with any other item, control goes to the inherited interaction.
      if((var2 = var1.inventory2.getCurrentItem()) != null) {
         ItemStack var3 = var2;
         if(var2.item == DropTypes.emptyContainer && !var1.abilities.creative) {
            // The post-decrement compares the old count: a stack of 1 becomes 0 and the held slot
            // is replaced with a filled container. A stack of 3 becomes 2 and the filled one goes
            // into the inventory, or is handed over with giveItem if insertStack returns false.
            // Either way true is returned and super.interact is skipped.
            if(var2.count-- == 1) {
               var1.inventory2.setEntry(var1.inventory2.currentSlot, new ItemStack(DropTypes.filledContainer));
            } else if(!var1.inventory2.insertStack(new ItemStack(DropTypes.filledContainer))) {
               var1.giveItem(new ItemStack(DropTypes.filledContainer, 1, 0));
            }

            return true;
         }
      }

      return super.interact(var1);
   }

   @Override
   public final void dropFewItems(boolean var1, int var2) {
      // From 0 to 2 plus 0 to var2, so var2 = 2 gives 0 to 4 plain drops; var2 must not be
      // negative or nextInt throws.
      int var3 = this.rand.nextInt(3) + this.rand.nextInt(var2 + 1);

      int var4;
      Item var8;
      for(var4 = 0; var4 < var3; ++var4) {
         var8 = DropTypes.defaultDrop;
         this.dropItem(var8, 1, 0.0F);
      }

      // The added 1 makes this batch at least one item, and burning is checked again for each item
      // dropped.
      var3 = this.rand.nextInt(3) + 1 + this.rand.nextInt(var2 + 1);

      for(var4 = 0; var4 < var3; ++var4) {
         if(this.isBurning()) {
            var8 = DropTypes.burnDrop;
            this.dropItem(var8, 1, 0.0F);
         } else {
            var8 = DropTypes.normalDrop;
            this.dropItem(var8, 1, 0.0F);
         }
      }

   }

   @Override
   public final void registerGoals() {
      super.registerGoals();
      this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(10.0D);
      // This is 0.2F widened to double.
      this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.20000000298023224D);
   }
}
