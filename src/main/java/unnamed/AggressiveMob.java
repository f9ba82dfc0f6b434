package unnamed;

import java.util.Calendar;

/**
 * Undead mob whose variant byte, kept at data watcher index 13, decides its hitbox, fire immunity,
 * poison on melee hits, flaming arrows and drops; its priority-4 AI goal is switched by
 * updateAttackGoal according to the item held in inventory slot 0.
 */
public class AggressiveMob extends AbstractCreature implements RenderListener
{
    private ToStringTask toStringTask;
    private StreamFormatter streamFormatter;

    @Override
    public final void readEntityFromNBT(NBTTagCompound compound)
    {
        super.readEntityFromNBT(compound);

        // The variant is restored only if the key exists with the accepted tag type; otherwise the
        // default 0 set in entityInit stays.
        if (compound.hasKeyOfType(StringTable5.strings[664], 99))
        {
            byte b0 = compound.getByte(StringTable5.strings[664]);
            this.setVariant(b0);
        }

        // super has already loaded the inventory, so the goal chosen here matches the held item
        // that was just read.
        updateAttackGoal();
    }

    @Override
    public final void aiStep()
    {
        if (this.world.isDaytime() && !this.world.isRemote)
        {
            float f = this.getBrightness(1.0F);

            // Burning needs brightness above 0.5 and a random roll; for brightness 1.0 the roll
            // passes when rand*30 < 1.2, a 4% chance per tick, and the block column must be open
            // to the sky.
            if (f > 0.5F && this.rand.nextFloat() * 30.0F < (f - 0.4F) * 2.0F && this.world.isOpenToSky(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posY), MathHelper.floorDouble(this.posZ)))
            {
                boolean flag = true;
                ItemStack itemstack = inventory[4];

                // Any item in slot 4 stops the burning; when isStackable reports true it also
                // gains 0 or 1 damage and is removed once that damage reaches the item's
                // maxDamage.
                if (itemstack != null)
                {
                    if (itemstack.isStackable())
                    {
                        itemstack.setItemDamage(itemstack.itemDamage + this.rand.nextInt(2));

                        if (itemstack.itemDamage >= itemstack.item.maxDamage)
                        {
                            this.renderBrokenItemStack(itemstack);
                            this.setInventorySlot(4, null);
                        }
                    }

                    flag = false;
                }

                if (flag)
                {
                    this.setFire(8);
                }
            }
        }

        // The variant value reaches the client through the data watcher, but the size set in
        // setVariant does not, so the client applies the larger box itself each tick.
        if (this.world.isRemote && this.getVariant() == 1)
        {
            this.setSize(0.72F, 2.34F);
        }

        super.aiStep();
    }

    public final int getVariant()
    {
        return this.dataWatcher.getByte(13);
    }

    @Override
    public final void setInventorySlot(int slot, ItemStack stack)
    {
        // Only a change to slot 0 on the server re-runs goal selection; other slots and
        // client-side changes leave the goals as they are.
        super.setInventorySlot(slot, stack);

        if (!this.world.isRemote && slot == 0)
        {
            this.updateAttackGoal();
        }
    }

    /**
     * Both goals are created in field initializers, which run before the constructor body, so
     * updateAttackGoal can already cancel and add them when the constructor calls it.
     */
    private BackoffScheduler avoidPlayersGoal = new BackoffScheduler(this, 1.0, 20, 60, 15.0F);
    private EntityAIChaseTarget attackTargetGoal = new EntityAIChaseTarget(this, AbstractCombatEntity.class, 1.2, false);

    @Override
    public final boolean attackEntityAsMob(Entity target)
    {
        if (super.attackEntityAsMob(target))
        {
            // The poison effect lasts 200 ticks and is applied only when the base attack succeeded
            // and the target is a LivingEntity.
            if (this.getVariant() == 1 && target instanceof LivingEntity livingentity)
            {
                livingentity.addPotionEffect(new EffectInstance(StatusEffect.poison.id, 200));
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public final void addRandomArmor()
    {
        super.addRandomArmor();
        // Because this goes through setInventorySlot with slot 0, it also reselects the AI goal;
        // Items.weapon leads to avoidPlayersGoal.
        setInventorySlot(0, new ItemStack(Items.weapon));
    }

    @Override
    public final EntityType getCreatureAttribute()
    {
        return EntityType.UNDEAD;
    }

    private void setVariant(int variant)
    {
        // The value is cast to a byte and stored in the same watcher slot that getVariant reads;
        // fire immunity and the hitbox are set in the same step.
        this.dataWatcher.updateObject(13, (byte)(variant));
        this.isImmuneToFire = variant == 1;

        if (variant == 1)
        {
            this.setSize(0.72F, 2.34F);
        }
        else
        {
            this.setSize(0.6F, 1.8F);
        }
    }

    @Override
    public final void onRenderTick(LivingEntity target, float distanceFactor)
    {
        // Inaccuracy drops as the difficulty id rises, for example 14 - (2 << 2) = 6 for id 2.
        ArrowEntity projectile = new ArrowEntity(this.world, this, target, 1.6F, 14 - (this.world.difficulty.id << 2));
        int i = EnchantmentHelper.getEnchantmentLevel(BlockType.biomeTint.blockId, this.inventory[0]);
        int j = EnchantmentHelper.getEnchantmentLevel(BlockType.blockColorIndex.blockId, this.inventory[0]);
        // Damage grows with distanceFactor and difficulty plus Gaussian noise; with distanceFactor
        // 1 and difficulty id 2 it is about 2 + 0.22 = 2.22.
        double d0 = (double)(distanceFactor * 2.0F) + this.rand.nextGaussian() * 0.25D + (double)((float)this.world.difficulty.id * 0.11F);
        projectile.damage = d0;

        if (i > 0)
        {
            // Each enchantment level adds 0.5, plus a flat 0.5, so level 2 adds 1.5.
            projectile.damage += (i * 0.5D + 0.5D);
        }

        if (j > 0)
        {
            projectile.knockbackStrength = j;
        }

        // The arrow is set on fire for 100 when the held item has the matching enchantment or the
        // shooter is variant 1.
        if (EnchantmentHelper.getEnchantmentLevel(BlockType.fixedSlot.blockId, this.inventory[0]) > 0 || this.getVariant() == 1)
        {
            projectile.setFire(100);
        }

        // The pitch is 1 / (0.8 to 1.2), which gives a range from about 0.83 to 1.25.
        this.playSound(ClientStrings.stringTable[387], 1.0F, 1.0F / (this.rand.nextFloat() * 0.4F + 0.8F));
        this.world.addEntity(projectile);
    }

    @Override
    public final void entityInit()
    {
        super.entityInit();
        // This registers the watcher slot with 0 before setVariant or getVariant use it.
        this.dataWatcher.addObject(13, (byte)(0));
    }

    @Override
    public final boolean isAIEnabled()
    {
        return true;
    }

    @Override
    public final String getHurtSound()
    {
        return StringTable5.strings[661];
    }

    @Override
    public final void dropRareDrop()
    {
        // Only variant 1 has a rare drop.
        if (this.getVariant() == 1)
        {
            this.entityDropItem(new ItemStack(Items.deathDrop, 1, 1), 0.0F);
        }
    }

    @Override
    public final String getDeathSound()
    {
        return StringTable5.strings[662];
    }

    @Override
    public final void dropFewItems(boolean recentlyHit, int lootingLevel)
    {
        if (this.getVariant() == 1)
        {
            // Subtracting 1 lets the count be -1, and then the loop does not run; with looting 0
            // the counts are -1, 0 or 1, so variant 1 drops at most one item.
            int i = this.rand.nextInt(3 + lootingLevel) - 1;

            for (int k = 0; k < i; ++k)
            {
                this.dropItem(Items.lootItem, 1, 0.0F);
            }
        }
        else
        {
            int j = this.rand.nextInt(3 + lootingLevel);

            for (int k = 0; k < j; ++k)
            {
                this.dropItem(Items.bowItem, 1, 0.0F);
            }
        }

        // Every variant also rolls for bones separately, giving 0 to 2 + lootingLevel of them.
        int j = this.rand.nextInt(3 + lootingLevel);

        for (int k = 0; k < j; ++k)
        {
            this.dropItem(DropTypes.bone, 1, 0.0F);
        }
    }

    @Override
    public final void onDeath(DamageSource source)
    {
        super.onDeath(source);

        if (source.getChildren() instanceof ArrowEntity && source.getParent() instanceof AbstractCombatEntity)
        {
            AbstractCombatEntity Abstractcombat = (AbstractCombatEntity)source.getParent();
            double d0 = Abstractcombat.posX - this.posX;
            double d1 = Abstractcombat.posZ - this.posZ;
            // This is the squared horizontal distance, which is compared without a square root.
            double d2 = d0 * d0 + d1 * d1;

            // Shot from at least 50 blocks away (horizontal distance)
            if (d2 >= 2500.0D)
            {
                Abstractcombat.addStat(ItemRegistry.octovigesimalEntry, 1);
            }
        }
    }

    @Override
    public final SpawnData onInitialSpawn(SpawnData spawnData)
    {
        spawnData = super.onInitialSpawn(spawnData);

        // In an EndDimension world, nextInt(5) > 0 makes four of five spawns variant 1, with a
        // melee weapon and a base attack damage of 4.
        if (this.world.worldSettings instanceof EndDimension)
        {
            int i = this.rand.nextInt(5);

            if (i > 0)
            {
                this.tasks.addTask(4, attackTargetGoal);
                this.setVariant(1);
                // Setting slot 0 runs updateAttackGoal, which cancels the goal added just above
                // and picks one again from this stack.
                this.setInventorySlot(0, new ItemStack(Items.meleeWeapon));
                this.getAttribute(AttributeSerializer.attackDamage).setBaseValue(4.0D);
            }
            else
            {
                this.tasks.addTask(4, avoidPlayersGoal);
                this.addRandomArmor();
                this.enchantEquipment();
            }
        }
        else
        {
            this.tasks.addTask(4, avoidPlayersGoal);
            this.addRandomArmor();
            this.enchantEquipment();
        }

        // The pickup chance scales with light level; it reaches 1 once 0.55 times the level is at
        // least 1.
        if (this.rand.nextFloat() < 0.55F * this.world.getLightLevel(this.posX, this.posY, this.posZ))
        {
            this.canPickUpLoot = true;
        }
        else
        {
            this.canPickUpLoot = false;
        }

        if (this.inventory[4] == null)
        {
            Calendar calendar = this.world.getCalendar();

            // October 31st: chance to spawn wearing a head item
            if (calendar.get(2) + 1 == 10 && calendar.get(5) == 31 && this.rand.nextFloat() < 0.25F)
            {
                this.setInventorySlot(4, new ItemStack(this.rand.nextFloat() < 0.1F ? Blocks.pumpkinHelm : Blocks.jackOLantern));
                // A zero drop chance keeps this seasonal head item from dropping on death.
                this.dropChances[4] = 0.0F;
            }
        }

        return spawnData;
    }

    private void updateAttackGoal()
    {
        // Both goals are cancelled first so that at most one of them holds priority 4, even after
        // repeated calls.
        this.tasks.cancel(this.attackTargetGoal);
        this.tasks.cancel(this.avoidPlayersGoal);
        ItemStack itemstack = this.inventory[0];

        // Only Items.weapon leads to avoidPlayersGoal; an empty hand or any other item leads to
        // attackTargetGoal.
        if (itemstack != null && itemstack.item == Items.weapon)
        {
            this.tasks.addTask(4, this.avoidPlayersGoal);
        }
        else
        {
            this.tasks.addTask(4, this.attackTargetGoal);
        }
    }

    @Override
    public final void writeEntityToNBT(NBTTagCompound compound)
    {
        super.writeEntityToNBT(compound);
        // The variant is written under the same key that readEntityFromNBT checks.
        compound.setByte(StringTable5.strings[664], (byte)this.getVariant());
    }

    @Override
    public final double getYOffset()
    {
        // While riding, the mob sits 0.5 lower than the default offset.
        return super.getYOffset() - 0.5D;
    }

    @Override
    public final void updateRidden()
    {
        super.updateRidden();

        if (this.ridingEntity instanceof PathfindingCreature)
        {
            // The mob copies the mount's body yaw so that both face the same way.
            this.renderYawOffset = ((PathfindingCreature)this.ridingEntity).renderYawOffset;
        }
    }

    @Override
    public final void registerGoals()
    {
        super.registerGoals();
        // The base movement speed of 0.25 is set after super registers the attributes.
        this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.25D);
    }

    @Override
    public final void playStepSound(int x, int y, int z, Block3 block)
    {
        this.playSound(StringTable5.strings[663], 0.15f, 1.0f);
    }

    @Override
    public final String getAmbientSound()
    {
        return StringTable5.strings[660];
    }

    @Override
    public final Item getDropItem()
    {
        return Items.bowItem;
    }

    public AggressiveMob(AbstractWorld world)
    {
        super(world);
        // Priority 4 is left empty here because updateAttackGoal fills it with one of the two
        // field goals.
        this.tasks.addTask(1, new ChanceTrigger(this));
        this.tasks.addTask(2, new RestrictSunGoal(this));
        this.tasks.addTask(3, new WanderTask(this, 1.0D));
        this.tasks.addTask(5, new EntityAiWanderToRandomSpot(this, 1.0D));
        this.tasks.addTask(6, new TargetSeekingTask(this, AbstractCombatEntity.class, 8.0F));
        this.tasks.addTask(6, new SparkParticle(this));
        this.targetTasks.addTask(1, new NodeExpander(this, false));
        this.targetTasks.addTask(2, new FindNearestTargetTask(this, AbstractCombatEntity.class, 0, true));

        // Goal selection runs only on the server and only when a world is given; client copies
        // never get the priority-4 goal.
        if (world != null && !world.isRemote)
        {
            this.updateAttackGoal();
        }
    }
}
