/*
 * An entity that enters a merge state when a player uses an eligible held item on it, then seeks
 * another merging entity of the same class; after enough contact the pair yields a new entity from
 * wrap. interact calls startMerging, which sets mergeTimer to 600 and sends status 18 so
 * handleStatusUpdate shows particles. createPath chooses a target from the merge state and the
 * sign of getTimer, and onTargetUpdate counts contact ticks in hitStreak until the merge
 * completes. Damage, or a nonzero getTimer, cancels merging, and mergeTimer is saved and restored
 * through NBT.
 */
package unnamed;

import java.util.List;

public abstract class MergingSlime extends AbstractTimedEntity implements Marker3
{
    /**
     * Player who started the merge; if it is null, the merge partner's player is copied in, and
     * that player gets stat credit when the merge completes.
     */
    public AbstractCombatEntity linkedPlayer;
    private Object dataWatcher3;
    /**
     * Ticks left in the merge state, where any value above 0 counts as merging. startMerging sets
     * it, onUpdate lowers it by one per tick, and each contact tick in onTargetUpdate raises it by
     * one.
     */
    public int mergeTimer;
    /**
     * Partner claim: one entity writes itself into its partner's field, and only the claimant
     * counts contact for the pair.
     */
    public MergingSlime blockColorIndex;
    private PacketHandler2 homeRegion;
    private PositionStatePacket animationState;
    /**
     * Consecutive contact ticks with the claimed partner; the merge completes when it reaches 60.
     */
    private int hitStreak;
    private LineWriter aggressive;

    public MergingSlime(AbstractWorld worldobj)
    {
        super(worldobj);
    }

    @Override
    public void aiStep()
    {
        // A timer of either sign clears the merge state before the AI step, so only an entity
        // whose timer is 0 can stay merging.
        if (getTimer() != 0)
        {
            mergeTimer = 0;
        }

        super.aiStep();
    }

    @Override
    public void onUpdate()
    {
        super.onUpdate();

        // Checked again after super.onUpdate, so mergeTimer is cleared in the same tick that the
        // timer becomes nonzero.
        if (getTimer() != 0)
        {
            mergeTimer = 0;
        }

        if (mergeTimer > 0)
        {
            --mergeTimer;
            final String s_Transform = ClientStrings.stringTable[285];
            // With no contact, a merge started at 600 shows particles at 590, 580 and so on, down
            // to 0.
            if(mergeTimer % 10 == 0) {
                final double v1 = rand.nextGaussian() * 0.02D;
                final double v2 = rand.nextGaussian() * 0.02D;
                final double v3 = rand.nextGaussian() * 0.02D;

                world.spawnParticle(s_Transform,
                    posX + rand.nextFloat() * width * 2.0f - width,
                    posY + 0.5D + rand.nextFloat() * height,
                    posZ + rand.nextFloat() * width * 2.0f - width,
                    v1, v2, v3);
            }
        }
        else
        {
            // Outside the merge state, the contact count always starts over.
            hitStreak = 0;
        }
    }

    public final boolean isMerging()
    {
        if (mergeTimer > 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public boolean canDespawn()
    {
        return false;
    }

    public boolean canMergeWith(MergingSlime mergingslime)
    {
        // Both entities must be merging, distinct, and of exactly the same runtime class, so a
        // subclass never matches its parent.
        if (mergingslime != this && mergingslime.getClass() == getClass() && isMerging() && mergingslime.isMerging())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public final void onTargetUpdate(Entity entity, float f)
    {
        if (entity instanceof AbstractCombatEntity)
        {
            if (f < 3F)
            {
                double d = entity.posX - posX;
                double d2 = entity.posZ - posZ;
                // Faces the player: atan2 gives the direction in degrees, shifted by -90; a player
                // straight along +X gives 0 - 90 = -90.
                rotationYaw = (float)((Math.atan2(d2, d) * 180D) / Math.PI) - 90F;
                isJumping2 = true;
            }

            final AbstractCombatEntity player = (AbstractCombatEntity)entity;

            // The claim is dropped whenever the nearby player isn't holding an eligible item.
            if (player.inventory2.getCurrentItem() == null || !isEligibleTarget(player.inventory2.getCurrentItem()))
            {
                this.blockColorIndex = null;
            }
        }
        else if (entity instanceof MergingSlime)
        {
            MergingSlime mergingslime = (MergingSlime)entity;

            // With a positive timer, this entity only hops toward a partner whose timer is
            // negative, within 2.5; other pairs go to the merge logic.
            if (getTimer() > 0 && mergingslime.getTimer() < 0)
            {
                if (f < 2.5D)
                {
                    isJumping2 = true;
                }
            }
            else
            {
                // If either side is not merging, the streak and the claim are both dropped.
                if (mergeTimer <= 0 || mergingslime.mergeTimer <= 0)
                {
                    hitStreak = 0;
                    this.blockColorIndex = null;
                }
                else
                {
                    // A claims B only when B is unclaimed and A isn't already B's claim, so two
                    // entities never claim each other. When B later processes A, A's field isn't
                    // B, so B resets its own streak, and only A counts.
                    if (mergingslime.blockColorIndex == null && blockColorIndex != mergingslime)
                    {
                        mergingslime.blockColorIndex = this;
                    }

                    if (mergingslime.blockColorIndex == this && f < 3.5D)
                    {
                        // Both timers gain one here, which offsets the decrement in onUpdate, so
                        // the merge can't expire while the pair stays within 3.5.
                        mergingslime.mergeTimer++;
                        mergeTimer++;
                        hitStreak++;

                        // Particles appear on contact ticks 4, 8, 12 and so on.
                        if(hitStreak % 4 == 0) {

                            world.spawnParticle(ClientStrings.stringTable[285],
                                    posX + rand.nextFloat() * width * 2.0f - width,
                                    posY + 0.5D + rand.nextFloat() * height,
                                    posZ + rand.nextFloat() * width * 2.0f - width,
                                    0.0D, 0.0D, 0.0D);
                        }

                        // After 60 ticks of contact the pair produces a new entity
                        if (hitStreak == 60)
                        {
                            MergingSlime mergingslime2 = (MergingSlime)entity;
                            // The result of wrap becomes the new entity; if it is null, the streak
                            // keeps growing past 60 and the merge never completes.
                            AbstractTimedEntity mergingslime3 = wrap(mergingslime2);

                            if (mergingslime3 != null)
                            {
                                if (linkedPlayer == null && mergingslime2.linkedPlayer != null)
                                {
                                    linkedPlayer = mergingslime2.linkedPlayer;
                                }

                                if (linkedPlayer != null)
                                {
                                    final AbstractCombatEntity player = linkedPlayer;

                                    player.addStat(ItemRegistry.nonaryEntry, 1);

                                    if(this instanceof MobEntity) {
                                        player.addStat(ItemRegistry.senaryEntry, 1);
                                    }
                                }

                                // Both parents get a timer of 6000 and lose all merge state, and
                                // the new entity starts at -24000 at this entity's position.
                                setTimer(6000);
                                mergingslime2.setTimer(6000);
                                mergeTimer = 0;
                                hitStreak = 0;
                                blockColorIndex = null;
                                mergingslime2.blockColorIndex = null;
                                mergingslime2.hitStreak = 0;
                                mergingslime2.mergeTimer = 0;
                                mergingslime3.setTimer(-24000);
                                mergingslime3.setLocationAndAngles(posX, posY, posZ, rotationYaw, rotationPitch);

                                for (int j = 0; j < 7; j++)
                                {
                                    final double v1 = rand.nextGaussian() * 0.02D;
                                    final double v2 = rand.nextGaussian() * 0.02D;
                                    final double v3 = rand.nextGaussian() * 0.02D;
                                    final String s_Transform = ClientStrings.stringTable[285];

                                    world.spawnParticle(s_Transform,
                                        posX + rand.nextFloat() * width * 2.0f - width,
                                        posY + 0.5D + rand.nextFloat() * height,
                                        posZ + rand.nextFloat() * width * 2.0f - width,
                                        v1, v2, v3);
                                }

                                // The new entity is added to the world only after its timer and
                                // position are set.
                                world.addEntity(mergingslime3);
                            }
                        }
                    }
                    else
                    {
                        hitStreak = 0;
                    }
                }
            }
        }
    }

    @Override
    public boolean interact(AbstractCombatEntity player)
    {
        ItemStack heldItem;

        // Only an eligible item works, and only when the timer is 0 and no merge is running; any
        // other case falls through to super.interact.
        if ((heldItem = player.inventory2.getCurrentItem()) != null && isEligibleTarget(heldItem)
                && getTimer() == 0 && mergeTimer <= 0)
        {
            // Players with creative set spend nothing; otherwise one item is used and the slot is
            // emptied at 0.
            if (!player.abilities.creative)
            {
                // Players with creative set spend nothing; for others, one use takes a stack of 1
                // to 0 and empties the slot.
                heldItem.count--;

                if (heldItem.count <= 0)
                {
                    player.inventory2.setEntry(player.inventory2.currentSlot, null);
                }
            }

            startMerging(player);
            return true;
        }

        return super.interact(player);
    }

    @Override
    public boolean canUpdatePath()
    {
        // Takes the block under the feet from boundingBox.minY; that block must be preferredGround
        // and the light at the feet must be above 8.
        int i = MathHelper.floorDouble(posX);
        int j = MathHelper.floorDouble(boundingBox.minY);
        int k = MathHelper.floorDouble(posZ);

        if (world.getBlockStateAt(i, j - 1, k) == Blocks.preferredGround && world.getLightLevel(i, j, k) > 8)
        {
            if (super.canUpdatePath())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    @Override
    public boolean attackEntityFrom(DamageSource damagesource, float f)
    {
        if (invulnerable)
        {
            return false;
        }

        // While stuckTicks is above 0, createPath returns null. The speed modifier is added only
        // when the ATTACK_MODIFIER_ID lookup finds none, so repeated hits never stack it.
        stuckTicks = 60;
        if (!isAIEnabled())
        {
            final ModifiableAttribute bb = getAttribute(AttributeSerializer.movementSpeed);
            final Object o = bb.getModifier(ATTACK_MODIFIER_ID);
            if (o == null) bb.addModifier(attackModifierEntry);
        }

        // Any hit that gets past the invulnerable check cancels the merge and the claim.
        blockColorIndex = null;
        mergeTimer = 0;

        return super.attackEntityFrom(damagesource, f);
    }

    @Override
    public int getExperiencePoints(AbstractCombatEntity player)
    {
        // nextInt(3) yields 0 to 2, so the reward is 1 to 3 points.
        return 1 + world.rand.nextInt(3);
    }

    @Override
    public int getTalkInterval()
    {
        return 120;
    }

    @Override
    public void handleStatusUpdate(byte byte0)
    {
        // Status 18 is sent by startMerging and shows the merge particles
        if (byte0 == 18)
        {
            final String s_Transform = ClientStrings.stringTable[285];
            // Seven particles, each with a small Gaussian velocity of standard deviation 0.02 on
            // each axis.
            for (int i = 0; i < 7; i++) {
                double d = rand.nextGaussian() * 0.02D;
                double d1 = rand.nextGaussian() * 0.02D;
                double d2 = rand.nextGaussian() * 0.02D;

                // Horizontal offsets fall in [-width, +width) around the entity, and the height
                // lies from posY + 0.5 up to posY + 0.5 + height.
                world.spawnParticle(s_Transform,
                    posX + rand.nextFloat() * width * 2.0f - width,
                    posY + 0.5D + rand.nextFloat() * height,
                    posZ + rand.nextFloat() * width * 2.0f - width,
                    d, d1, d2);
            }
        }
        else
        {
            super.handleStatusUpdate(byte0);
        }
    }

    public final void startMerging(AbstractCombatEntity entityplayer)
    {
        // Starts a merge window of 600 ticks and clears any previous claim.
        mergeTimer = 600;
        linkedPlayer = entityplayer;
        blockColorIndex = null;
        // Sends status 18 so handleStatusUpdate on the receiving side shows the merge particles.
        world.setEntityState(this, (byte)18);
    }

    @Override
    public final float getPathWeight(int i, int j, int k)
    {
        // Preferred ground weighs a flat 10; elsewhere the weight is brightness minus 0.5, so
        // darker blocks rank lower.
        if (world.getBlockStateAt(i, j - 1, k) == Blocks.preferredGround)
        {
            return 10F;
        }
        else
        {
            return world.getBlockBrightness(i, j, k) - 0.5F;
        }
    }

    @Override
    public final Entity createPath()
    {
        // After a hit, stuckTicks blocks any target choice.
        if (stuckTicks > 0)
        {
            return null;
        }

        if (mergeTimer > 0)
        {
            // While merging, the target is the first other merging entity of the same class within
            // 8 blocks, in list order rather than by distance.
            List list = world.getEntitiesOfClassInBox(this.getClass(), boundingBox.inflate(8D, 8D, 8D), null);

            for (int i = 0; i < list.size(); i++)
            {
                MergingSlime mergingslime2 = (MergingSlime)list.get(i);
                if(mergingslime2 == this) continue;
                if (mergingslime2.mergeTimer > 0)
                {
                    return mergingslime2;
                }
            }

        }
        else if (getTimer() == 0)
        {
            // When idle with timer 0, the target is the first player within 8 blocks holding an
            // eligible item.
            List list = world.getEntitiesOfClassInBox(AbstractCombatEntity.class, boundingBox.inflate(8D, 8D, 8D), null);

            for (int i = 0; i < list.size(); i++)
            {
                AbstractCombatEntity entityPlayer = (AbstractCombatEntity)list.get(i);
                if (entityPlayer.inventory2.getCurrentItem() == null || !isEligibleTarget(entityPlayer.inventory2.getCurrentItem()))
                {
                    continue;
                }
                return entityPlayer;

            }
        }
        else if(getTimer() > 0) {
            // With a positive timer, the target is the first same-class entity with a negative
            // timer; a negative timer of its own gives no target.
            List list = world.getEntitiesOfClassInBox(this.getClass(), boundingBox.inflate(8D, 8D, 8D), null);

            for (int i = 0; i < list.size(); i++)
            {
                MergingSlime mergingslime2 = (MergingSlime)list.get(i);
                if(mergingslime2 == this) continue;
                if (mergingslime2.getTimer() < 0)
                {
                    return mergingslime2;
                }
            }
        }

        return null;
    }

    public boolean isEligibleTarget(ItemStack itemstack)
    {
        // Only items equal to DropTypes.quinaryEntry count; the caller must pass a non-null stack.
        if(itemstack.item == DropTypes.quinaryEntry) {
            return true;
        }

        return false;
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound nbttagcompound) {
        super.writeEntityToNBT(nbttagcompound);
        // readEntityFromNBT must use the same key to restore mergeTimer.
        nbttagcompound.setInteger(ClientStrings.stringTable[286], mergeTimer);
    }


    @Override
    public void readEntityFromNBT(NBTTagCompound nbttagcompound) {
        super.readEntityFromNBT(nbttagcompound);
        // Reads the same key that writeEntityToNBT writes, so a saved merge resumes with its
        // remaining ticks.
        mergeTimer   = nbttagcompound.getInt(ClientStrings.stringTable[286]);
    }
}
