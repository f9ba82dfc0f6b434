package unnamed;

public class DripParticle extends AbstractMinecart
{
    /**
     * -1 means not primed. While it is 0 or more isActive is true, and the countdown runs from 80
     * down to 0.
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
    public final Block getDefaultRailState() {
        return Blocks.tnt;
    }
    
    private void resetTimer() {
        // Status 10 is the value handleStatus maps back to resetTimer. It is sent only when
        // floodQueue.isActive is false.
        this.ticksLeft = 80;
        if (!this.floodQueue.isActive) {
            this.floodQueue.handleStatus(this, (byte)10);
            this.floodQueue.drawScreen(this, StringTable3.literals[431], 1.0f, 1.0f);
        }
    }
    
    @Override
    public final void onLand(final float distance) {
        // Falls under 3 are ignored. A fall of 10 passes 1.0 as the squared speed.
        if (distance >= 3.0f) {
            final float scaled = distance / 10.0f;
            this.spawnDroplet(scaled * scaled);
        }
        super.onLand(distance);
    }
    
    @Override
    public final int getRailDirection() {
        return 3;
    }
    
    @Override
    public final boolean isPassable(final Explosion explosion, final AbstractWorld world, final int x, final int y, final int z, final Block block, final float resistance) {
        return (!this.isActive() || (!RailBlock.canConnectTo(block) && !RailBlock.canConnectAt(world, x, y + 1, z))) && super.isPassable(explosion, world, x, y, z, block, resistance);
    }
    
    @Override
    public final void moveEntity(final DamageSource source) {
        super.moveEntity(source);
        // Squared horizontal speed, compared with 0.01f widened to double.
        final double speed = this.motionX * this.motionX + this.motionZ * this.motionZ;
        if (!source.isNegated) {
            this.dropItem(new ItemStack(Blocks.tnt, 1), 0.0f);
        }
        if (!source.ONE) {
            // Unless source.ONE is set, a slow cart whose source is not negated returns here.
            if (!source.isNegated && !(speed >= 0.009999999776482582)) {
                return;
            }
        }
        this.spawnDroplet(speed);
    }
    
    @Override
    public final void n_() {
        super.n_();
        // Starting from 80, particles show for 80 ticks and the droplet spawns on the next tick at
        // 0.
        if (this.ticksLeft > 0) {
            --this.ticksLeft;
            this.floodQueue.spawnParticle(ParticleNames.constantStrings[989], this.posX, this.posY + 0.5, this.posZ, 0.0, 0.0, 0.0);
        }
        else if (this.ticksLeft == 0) {
            this.spawnDroplet(this.motionX * this.motionX + this.motionZ * this.motionZ);
        }
        if (this.collided) {
            final double speed = this.motionX * this.motionX + this.motionZ * this.motionZ;
            if (speed >= 0.009999999776482582) {
                this.spawnDroplet(speed);
            }
        }
    }
    
    @Override
    public final void readEntityFromNBT(final NBTTagCompound tagCompound) {
        super.readEntityFromNBT(tagCompound);
        // If the key is absent, the constructor's -1 is kept.
        if (tagCompound.hasKeyOfType(StringTable3.literals[432], 99)) {
            this.ticksLeft = tagCompound.getInt(StringTable3.literals[432]);
        }
    }
    
    @Override
    public final void writeEntityToNBT(final NBTTagCompound tagCompound) {
        super.writeEntityToNBT(tagCompound);
        // Always written, including -1 for an unprimed cart.
        tagCompound.setInteger(StringTable3.literals[432], this.ticksLeft);
    }
    
    @Override
    public final float isPassable(final Explosion explosion, final AbstractWorld world, final int x, final int y, final int z, final Block block) {
        return (!this.isActive() || (!RailBlock.canConnectTo(block) && !RailBlock.canConnectAt(world, x, y + 1, z))) ? super.isPassable(explosion, world, x, y, z, block) : 0.0f;
    }
    
    @Override
    public final void setOnGround(final boolean inWeb) {
        // The ticksLeft < 0 test keeps a running countdown from being restarted.
        if (inWeb && this.ticksLeft < 0) {
            this.resetTimer();
        }
    }
    
    private void spawnDroplet(final double speedSquared) {
        // Does nothing while floodQueue.isActive, and the cart is not marked dead.
        if (this.floodQueue.isActive) {
            return;
        }
        double strength = Math.sqrt(speedSquared);
        // Capped at 5, so the explosion size stays at or above 4.0 and below 11.5.
        if (strength > 5.0) {
            strength = 5.0;
        }
        this.floodQueue.createExplosion(this, this.posX, this.posY, this.posZ, (float)(4.0 + this.rand.nextDouble() * 1.5 * strength), true);
        this.setDead();
    }
    
    private boolean isActive() {
        return this.ticksLeft >= 0;
    }
    
    @Override
    public final void handleStatus(final byte receivedByte) {
        if (receivedByte == 10) {
            this.resetTimer();
        }
        else {
            super.handleStatus(receivedByte);
        }
    }
}
