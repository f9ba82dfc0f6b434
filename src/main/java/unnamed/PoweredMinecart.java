/*
 * Rail cart that burns coal to push itself along the track. interactFirst adds fuel ticks and aims
 * a horizontal push from the player toward the cart. onUpdate counts fuel down, drops the push
 * once fuel runs out, and mirrors the burning state into bit 0 of watched byte 16, which drives
 * the smoke particles. moveAlongTrack keeps the push in line with the cart's travel and applyDrag
 * turns it into acceleration. The NBT methods save and restore both the push and the remaining
 * fuel.
 */
package unnamed;

public class PoweredMinecart extends AbstractMinecart {

    /**
     * Remaining fuel in ticks, decremented once per update and never taken below zero.
     */
    private int cooldownTicks;
    /**
     * Together with flyMotionX, the horizontal push direction; set on interaction, normalised in
     * applyDrag, zeroed when fuel is gone.
     */
    private double flyMotionZ;
    private double flyMotionX;

    public PoweredMinecart(AbstractWorld world) {
        super(world);
    }

    public PoweredMinecart(AbstractWorld world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public final void entityInit() {
        super.entityInit();
        // Starts at 0, so a new cart shows no burning state until onUpdate sets bit 0.
        this.dataWatcher.addObject(16, (byte) 0);
    }


    @Override
    public final void onUpdate() {
        super.onUpdate();
        if (this.cooldownTicks > 0) {
            this.cooldownTicks--;
        }

        // Without fuel the push is dropped, so applyDrag falls back to plain drag on the next
        // tick.
        if (this.cooldownTicks <= 0) {
            this.flyMotionZ = 0.0D;
            this.flyMotionX = 0.0D;
        }

        // bit 0 of watched byte 16 is set while fuel remains
        PoweredMinecart minecart = this;
        if (this.cooldownTicks > 0) {
            minecart.dataWatcher.updateObject(16,
                            (byte) (minecart.dataWatcher.getByte(16) | 1));
        } else {
            minecart.dataWatcher.updateObject(16,
                            (byte) (minecart.dataWatcher.getByte(16) & ~1));
        }

        PoweredMinecart self = this;
        // The particle check reads the watched byte, not cooldownTicks, and about one update in
        // four spawns a particle 0.8 above the cart.
        if ((self.dataWatcher.getByte(16) & 1) != 0) {
            if (this.rand.nextInt(4) == 0) {
                this.world.spawnParticle(ClientStrings.stringTable[453], this.posX, this.posY + 0.8D,
                             this.posZ, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    

    @Override
    public final int getRailDirection() {
        return 2;
    }

    @Override
    public final void killWithDrop(DamageSource source) {
        super.killWithDrop(source);

        // super.killWithDrop runs first in every case; only a negated source skips the extra
        // furnace drop.
        if (!source.isNegated) {
            this.entityDropItem(new ItemStack(Blocks.furnace, 1), 0.0F);
        }
    }

    @Override
    public final void moveAlongTrack(int x, int y,
                    int z, double maxSpeed,
                    double slope, Block3 block,
                    int meta) {
        super.moveAlongTrack(x, y,
                        z, maxSpeed,
                        slope, block,
                        meta);
        double pushSquared = this.flyMotionX * this.flyMotionX + this.flyMotionZ * this.flyMotionZ;
        // Adjusts only a push whose length is above 0.01 (squared 1e-4), and only while the cart's
        // own squared horizontal speed exceeds 0.001.
        if (pushSquared > 1.0E-4D) {
            if (this.motionX * this.motionX + this.motionZ * this.motionZ > 0.001D) {
                double pushLength = MathHelper.sqrtDouble(pushSquared);
                this.flyMotionX /= pushLength;
                this.flyMotionZ /= pushLength;
                // A negative dot product means the push opposes travel, e.g. push (1,0) and motion
                // (-0.1,0) give -0.1, so the push is cancelled; otherwise the push takes on the
                // cart's current motion.
                if (this.flyMotionX * this.motionX + this.flyMotionZ * this.motionZ < 0.0D) {
                    this.flyMotionX = 0.0D;
                    this.flyMotionZ = 0.0D;
                } else {
                    this.flyMotionX = this.motionX;
                    this.flyMotionZ = this.motionZ;
                }
            }
        }
    }

    @Override
    public final void applyDrag() {
        double pushSquared = this.flyMotionX * this.flyMotionX + this.flyMotionZ * this.flyMotionZ;
        // With a push the cart keeps 0.8 of its horizontal speed and gains 0.05 along the unit
        // push: motionX 0.2 with push (1,0) becomes 0.2*0.8+0.05 = 0.21. Without a push it keeps
        // 0.98. Vertical motion is zeroed in both branches before the superclass drag.
        if (pushSquared > 1.0E-4D) {
            double pushLength = MathHelper.sqrtDouble(pushSquared);
            // Normalising makes the added acceleration independent of the raw offset length, e.g.
            // (3,4) becomes (0.6,0.8).
            this.flyMotionX /= pushLength;
            this.flyMotionZ /= pushLength;
            this.motionX *= 0.800000011920929D;
            this.motionY *= 0.0D;
            this.motionZ *= 0.800000011920929D;
            this.motionX += this.flyMotionX * 0.05D;
            this.motionZ += this.flyMotionZ * 0.05D;
        } else {
            this.motionX *= 0.9800000190734863D;
            this.motionY *= 0.0D;
            this.motionZ *= 0.9800000190734863D;
        }

        super.applyDrag();
    }

    @Override
    public final void writeEntityToNBT(NBTTagCompound tag) {
        super.writeEntityToNBT(tag);
        // The same three table keys are read back in readEntityFromNBT, so both methods must
        // change together.
        tag.setDouble(ClientStrings.stringTable[454], this.flyMotionX);
        tag.setDouble(ClientStrings.stringTable[455], this.flyMotionZ);
        tag.setShort(ClientStrings.stringTable[456], (short) this.cooldownTicks);
    }

    @Override
    public final void readEntityFromNBT(NBTTagCompound tag) {
        super.readEntityFromNBT(tag);
        this.flyMotionX = tag.getDouble(ClientStrings.stringTable[454]);
        this.flyMotionZ = tag.getDouble(ClientStrings.stringTable[455]);
        this.cooldownTicks = tag.getShort(ClientStrings.stringTable[456]);
    }

    @Override
    public final boolean interactFirst(AbstractCombatEntity player) {
        ItemStack heldItem;
        if ((heldItem = player.inventory2.getCurrentItem()) != null
                        && heldItem.item == DropTypes.coal) {
            // Creative players keep their coal; otherwise the stack shrinks and the slot is
            // emptied once it reaches zero.
            if (!player.abilities.creative && --heldItem.count == 0) {
                player.inventory2.setEntry(player.inventory2.currentSlot, null);
            }

            // each consumed item adds 3600 ticks of fuel
            this.cooldownTicks += 3600;
        }

        // The push is set on every interaction, coal or not, and points away from the player.
        this.flyMotionX = this.posX - player.posX;
        this.flyMotionZ = this.posZ - player.posZ;
        return true;
    }

    @Override
    public final int getMinecartType() {
        return 2;
    }

    @Override
    public final Block3 getDefaultRailState() {
        return Blocks.litFurnace;
    }
}
