/*
 * A rideable animal entity that keeps a sitting flag in data watcher slot 16. The flag is
 * registered in entityInit and is saved and loaded through NBT. While it is sitting, interacting
 * with it lets an entity mount it. The constructor sets its size and queues numbered AI tasks, and
 * the rider can steer while holding a particular item. Its drops depend on whether it is burning
 * or sitting, and lightning replaces it with an armed AggressiveMob.
 */
package unnamed;

public class SittableAnimal extends MergingSlime
{
    public LivingMovementController movementController;

    @Override
    public final String getHurtSound()
    {
        return ModStrings.entries[116];
    }

    @Override
    public final void fall(float dunno)
    {
        super.fall(dunno);
        // Only falls of more than 5 blocks apply the status, at level 1, and only when the
        // rider is an AbstractCombatEntity.
        if (dunno > 5.0F && riddenBy instanceof AbstractCombatEntity)
        {
            AbstractCombatEntity am = (AbstractCombatEntity)riddenBy;
            AtlasSprite ic = ItemRegistry.quaternaryEntry;
            AbstractCombatEntity combatEntity = am;
            am.addStat(ic, 1);
        }
    }

    @Override
    public final AbstractTimedEntity wrap(AbstractTimedEntity wa)
    {
        // The argument is ignored, and a new instance is created in this entity's world.
        return new SittableAnimal(this.world);
    }

    @Override
    public final String getAmbientSound()
    {
        return ModStrings.entries[117];
    }

    // The sitting flag is stored as a byte in data watcher slot 16.
    public final void setSitting(boolean sitting)
    {
        if (sitting)
        {
            this.dataWatcher.updateObject(16, Byte.valueOf((byte)1));
            return;
        }

        this.dataWatcher.updateObject(16, Byte.valueOf((byte)0));
    }

    public final boolean isSitting()
    {
        // Only the low bit of the stored byte is tested, so any odd value counts as sitting.
        return (this.dataWatcher.getByte(16) & 1) != 0 ? true : false;
    }

    @Override
    public final void writeEntityToNBT(NBTTagCompound tagCompound)
    {
        super.writeEntityToNBT(tagCompound);
        // readEntityFromNBT reads the same key back through setSitting, so the watcher byte is
        // restored as 0 or 1.
        tagCompound.setBoolean(SharedStrings.values[1016], this.isSitting());
    }

    @Override
    public final void entityInit()
    {
        super.entityInit();
        // Slot 16 must be registered here before setSitting or isSitting use it, and it starts at
        // 0, meaning not sitting.
        this.dataWatcher.addObject(16, Byte.valueOf((byte)0));
    }

    @Override
    public final boolean canBeSteered()
    {
        // This cast is unchecked, so the method requires riddenBy to be a non-null
        // AbstractCombatEntity. Steering needs the rider's current item to be Items.specialItem.
        AbstractCombatEntity am = (AbstractCombatEntity)this.riddenBy;
        ItemStack itemstack;
        return (itemstack = am.inventory2.getCurrentItem()) != null ? (itemstack.item == Items.specialItem ? true : false) : false;
    }

    @Override
    public final boolean isEligibleTarget(ItemStack stack)
    {
        // Only stacks of Items.tamingItem qualify, and a null stack never does.
        return stack != null ? (stack.item == Items.tamingItem ? true : false) : false;
    }

    @Override
    public final void updateAITasks()
    {
        super.updateAITasks();
    }

    @Override
    public final boolean canBeCollidedWith()
    {
        return true;
    }

    @Override
    public final void registerGoals()
    {
        super.registerGoals();
        this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(10.0D);
        this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.25D);
    }

    @Override
    public final void dropFewItems(boolean recentlyHit, int lootingLevel)
    {
        // nextInt(3) + 1 gives 1 to 3, and looting adds 0 to lootingLevel. With lootingLevel 2,
        // that is 1 to 3 plus 0 to 2, so 1 to 5 items.
        int count = RandomSource.nextInt(3) + 1 + RandomSource.nextInt(lootingLevel + 1);

        for (int j = 0; j < count; ++j)
        {
            // Each item is picked from the current burning state, the same choice getDropItem
            // makes.
            if (this.isBurning())
            {
                this.dropItem(Items.chanceDrop, 1, 0.0F);
            }
            else
            {
                this.dropItem(DropTypes.porkchop, 1, 0.0F);
            }
        }

        // This extra item drops only while sitting, apart from the count and from looting.
        if (this.isSitting())
        {
            this.dropItem(Items.sittingDrop, 1, 0.0F);
        }
    }

    @Override
    public final Item getDropItem()
    {
        return this.isBurning() ? Items.chanceDrop : DropTypes.porkchop;
    }

    @Override
    public final void onStruckByLightning(LightningBolt bolt)
    {
        // Only the non-remote side swaps the entities. The new mob takes this entity's position
        // and rotation before it is added, and then this entity is removed.
        if (!this.world.isRemote)
        {
            AggressiveMob am;
            (am = new AggressiveMob(this.world)).setInventorySlot(0, new ItemStack(Items.strikeWeapon));
            am.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
            this.world.addEntity(am);
            this.setDead();
        }
    }

    @Override
    public final String getDeathSound()
    {
        // Death uses the same sound entry as the hurt sound.
        return ModStrings.entries[116];
    }

    @Override
    public final void readEntityFromNBT(NBTTagCompound tagCompund)
    {
        super.readEntityFromNBT(tagCompund);
        this.setSitting(tagCompund.getBoolean(SharedStrings.values[1016]));
    }

    public SittableAnimal(AbstractWorld world)
    {
        super(world);
        this.setSize(0.9F, 0.9F);
        this.navigator.canSwim = true;
        // Tasks are added with numbers 0 to 8. Two ApproachTargetTask entries share 4, one for
        // Items.specialItem and one for Items.tamingItem.
        this.tasks.addTask(0, new ChanceTrigger(this));
        this.tasks.addTask(1, new MoveGoal(this, 1.25D));
        // The same controller instance is stored in movementController and also added as the task
        // numbered 2.
        this.tasks.addTask(2, this.movementController = new LivingMovementController(this, 0.3F));
        this.tasks.addTask(3, new ParticleBurstTask(this, 1.0D));
        this.tasks.addTask(4, new ApproachTargetTask(this, 1.2D, Items.specialItem, false));
        this.tasks.addTask(4, new ApproachTargetTask(this, 1.2D, Items.tamingItem, false));
        this.tasks.addTask(5, new ApproachTargetGoal(this, 1.1D));
        this.tasks.addTask(6, new EntityAiWanderToRandomSpot(this, 1.0D));
        this.tasks.addTask(7, new TargetSeekingTask(this, AbstractCombatEntity.class, 6.0F));
        this.tasks.addTask(8, new SparkParticle(this));
    }

    @Override
    public final boolean interact(AbstractCombatEntity entity)
    {
        if (super.interact(entity))
        {
            return true;
        }
        else if (this.isSitting() && !this.world.isRemote && (this.riddenBy == null || this.riddenBy == entity))
        {
            entity.mountEntity((Entity)this);
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public final void playStepSound(int x, int y, int z, Block3 block)
    {
        this.playSound(ModStrings.entries[118], 0.15F, 1.0F);
    }
}
