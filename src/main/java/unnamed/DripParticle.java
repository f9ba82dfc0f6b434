/*
 * Minecart carrying TNT with a fuse that onUpdate counts down with a particle per tick until 0
 * triggers spawnDroplet, which turns a squared speed into an explosion and removes the cart.
 * Falls, fast horizontal collisions and killWithDrop call spawnDroplet directly. Where
 * world.isRemote is false, lighting the fuse is sent as entity status 10, and ticksLeft is saved
 * to NBT so a lit fuse survives reloading.
 */
package unnamed;

public class DripParticle extends AbstractMinecart
{
    /**
     * Fuse countdown: -1 means unlit, positive values tick down, and 0 makes onUpdate call
     * spawnDroplet.
     */
    public int ticksLeft;
    private VariantBiome variantBiome;
    
    public DripParticle(final AbstractWorld world) {
        super(world);
        this.ticksLeft = -1;
    }
    
    public DripParticle(final AbstractWorld world, final double x, final double y, final double z) {
        super(world, x, y, z);
        this.ticksLeft = -1;
    }
    
    @Override
    public final Block3 getDefaultRailState() {
        return Blocks.tnt;
    }
    
    private void resetTimer() {
        // Status 10 is the value handleStatusUpdate maps back to resetTimer. It is sent only when
        // world.isRemote is false.
        this.ticksLeft = 80;
        if (!this.world.isRemote) {
            this.world.setEntityState(this, (byte)10);
            this.world.playSoundAt(this, StringTable3.literals[431], 1.0f, 1.0f);
        }
    }
    
    @Override
    public final void fall(final float distance) {
        // A distance of 3.0 or more detonates: distance/10 is squared here and square-rooted in
        // spawnDroplet, so a fall of 5 gives strength 0.5 and power from 4.0 up to 4.75.
        if (distance >= 3.0f) {
            final float scaled = distance / 10.0f;
            this.spawnDroplet(scaled * scaled);
        }
        super.fall(distance);
    }
    
    @Override
    public final int getRailDirection() {
        return 3;
    }
    
    @Override
    public final boolean canExplosionDestroyBlock(final Explosion explosion, final AbstractWorld world, final int x, final int y, final int z, final Block3 block, final float resistance) {
        // While lit, blocks passing either PaneBlock4 check (on the block itself, or at y + 1) are
        // kept from destruction; otherwise the inherited rule decides.
        return (!this.isActive() || (!PaneBlock4.canConnectTo(block) && !PaneBlock4.canConnectAt(world, x, y + 1, z))) && super.canExplosionDestroyBlock(explosion, world, x, y, z, block, resistance);
    }
    
    @Override
    public final void killWithDrop(final DamageSource source) {
        super.killWithDrop(source);
        final double speed = this.motionX * this.motionX + this.motionZ * this.motionZ;
        if (!source.isNegated) {
            this.entityDropItem(new ItemStack(Blocks.tnt, 1), 0.0f);
        }
        if (!source.isConstant) {
            // Unless source.isConstant is set, a slow cart whose source is not negated returns here.
            if (!source.isNegated && !(speed >= 0.009999999776482582)) {
                return;
            }
        }
        // Reached when isConstant is set, when the source is negated (no TNT item dropped then),
        // or when speed is high enough; motion 0.05 and 0.05 gives 0.005, below 0.01, so a plain
        // source only drops the item.
        this.spawnDroplet(speed);
    }
    
    @Override
    public final void onUpdate() {
        super.onUpdate();
        if (this.ticksLeft > 0) {
            --this.ticksLeft;
            this.world.spawnParticle(ParticleNames.constantStrings[989], this.posX, this.posY + 0.5, this.posZ, 0.0, 0.0, 0.0);
        }
        else if (this.ticksLeft == 0) {
            this.spawnDroplet(this.motionX * this.motionX + this.motionZ * this.motionZ);
        }
        if (this.isCollidedHorizontally) {
            final double speed = this.motionX * this.motionX + this.motionZ * this.motionZ;
            // 0.009999999776482582 is 0.01f widened to double; since speed is squared it matches a
            // horizontal speed of about 0.1.
            if (speed >= 0.009999999776482582) {
                this.spawnDroplet(speed);
            }
        }
    }
    
    @Override
    public final void readEntityFromNBT(final NBTTagCompound tagCompound) {
        super.readEntityFromNBT(tagCompound);
        // A tag without this key leaves the constructor's -1, so the cart loads unlit.
        if (tagCompound.hasKeyOfType(StringTable3.literals[432], 99)) {
            this.ticksLeft = tagCompound.getInt(StringTable3.literals[432]);
        }
    }
    
    @Override
    public final void writeEntityToNBT(final NBTTagCompound tagCompound) {
        super.writeEntityToNBT(tagCompound);
        tagCompound.setInteger(StringTable3.literals[432], this.ticksLeft);
    }
    
    @Override
    public final float getExplosionResistance(final Explosion explosion, final AbstractWorld world, final int x, final int y, final int z, final Block3 block) {
        // Uses the same test as canExplosionDestroyBlock: while lit, those blocks report
        // resistance 0, otherwise the inherited value applies.
        return (!this.isActive() || (!PaneBlock4.canConnectTo(block) && !PaneBlock4.canConnectAt(world, x, y + 1, z))) ? super.getExplosionResistance(explosion, world, x, y, z, block) : 0.0f;
    }
    
    @Override
    public final void setOnGround(final boolean inWeb) {
        // Only an unlit cart starts the fuse, so repeated true calls don't restart the 80-tick
        // count.
        if (inWeb && this.ticksLeft < 0) {
            this.resetTimer();
        }
    }
    
    private void spawnDroplet(final double speedSquared) {
        // Does nothing while world.isRemote, and the cart is not marked dead.
        if (this.world.isRemote) {
            return;
        }
        double strength = Math.sqrt(speedSquared);
        // Capped at 5 so power stays below 4 + 1.5 * 5 = 11.5, the random factor from nextDouble
        // being under 1.
        if (strength > 5.0) {
            strength = 5.0;
        }
        this.world.createExplosion(this, this.posX, this.posY, this.posZ, (float)(4.0 + this.rand.nextDouble() * 1.5 * strength), true);
        this.setDead();
    }
    
    private boolean isActive() {
        return this.ticksLeft >= 0;
    }
    
    @Override
    public final void handleStatusUpdate(final byte receivedByte) {
        // When this runs with world.isRemote true, resetTimer only sets the count, so no status is
        // sent back.
        if (receivedByte == 10) {
            this.resetTimer();
        }
        else {
            super.handleStatusUpdate(receivedByte);
        }
    }
}
