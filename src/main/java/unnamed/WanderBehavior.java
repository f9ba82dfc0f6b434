/*
 * Slime variant that is fire-immune, never despawns, ignores falls, and scales its jump height,
 * armor and drops with its size. It customises the Slime base only through overridden hooks for
 * spawning, drops, child creation, movement speed and rendering. createChild returns this same
 * type, so offspring keep these traits.
 */
package unnamed;

public class WanderBehavior extends Slime
{
    private ModelCat model;
    
    public WanderBehavior(final AbstractWorld abstractWorld) {
        super(abstractWorld);
        super.isImmuneToFire = true;
    }
    
    @Override
    public final String getJumpSound() {
        return StringTable2.strings[958];
    }
    
    @Override
    public final int getRandomJumpDelay() {
        // The shift by 2 multiplies the parent's delay by four, so a delay of 10 becomes 40.
        return super.getRandomJumpDelay() << 2;
    }
    
    @Override
    public final void dropFewItems(final boolean b, final int n) {
        final Item items;
        // Size-1 instances never drop, and nothing drops when the item is unset.
        if ((items = DropTypes.magmaCream) != null && this.getSize() > 1) {
            // The base roll ranges from -2 to 1, and n adds 0 to n. With n = 0 and a roll of 3,
            // one item drops. A negative total skips the loop and drops nothing.
            int nextInt = super.rand.nextInt(4) - 2;
            if (n > 0) {
                nextInt += super.rand.nextInt(n + 1);
            }
            for (int i = 0; i < nextInt; ++i) {
                this.dropItem(items, 1, 0.0f);
            }
        }
    }
    
    @Override
    public final boolean canUpdatePath() {
        final AbstractWorld worldObj;
        if ((worldObj = super.world).difficulty != Difficulty.PEACEFUL) {
            final AbstractWorld abstractWorld;
            final BoundingBox2 boundingBox2;
            // Spawns only outside peaceful, in an unobstructed box colliding with no block, where
            // the box holds no liquid.
            if ((abstractWorld = worldObj).isUnobstructed(boundingBox2 = super.boundingBox, null) && abstractWorld.getCollidingBoundingBoxes(this, boundingBox2).isEmpty() && !abstractWorld.isAnyLiquid(boundingBox2)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final boolean canDespawn() {
        return false;
    }
    
    @Override
    public final boolean isBig() {
        return true;
    }
    
    @Override
    public final int getArmorTotal() {
        // Armor is three per size step, so size 4 gives 12.
        return this.getSize() * 3;
    }
    
    @Override
    public final void fall(final float n) {
    }
    
    @Override
    public final float getBrightness(final float n) {
        return 1.0f;
    }
    
    @Override
    public final void decreaseSquish() {
        // Each call keeps 90% of the squish, so a squish of 1.0 decays to about 0.81 after two
        // calls.
        super.squishAmount *= 0.9f;
    }
    
    @Override
    public final void jump() {
        // Jump height grows with size: size 1 gives 0.52 and size 4 gives 0.82.
        super.motionY = 0.42f + this.getSize() * 0.1f;
        super.isJumping = true;
    }
    
    @Override
    public final Slime createChild() {
        return new WanderBehavior(super.world);
    }
    
    @Override
    public final Item getDropItem() {
        return DropTypes.magmaCream;
    }
    
    @Override
    public final void registerGoals() {
        super.registerGoals();
        // Set after super.registerGoals() so this base speed replaces the parent's value.
        this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.20000000298023224);
    }
    
    @Override
    public final int getSlimeSize() {
        // Adds 2 to whatever size the parent computes.
        return super.getSlimeSize() + 2;
    }
    
    @Override
    public final boolean canBeLeashed() {
        return true;
    }
    
    @Override
    public final String getSizedName() {
        // Sizes above 1 use one name entry, and size 1 or less uses the other.
        if (this.getSize() > 1) {
            return StringTable2.strings[959];
        }
        return StringTable2.strings[960];
    }
    
    @Override
    public final boolean isBurning() {
        return false;
    }
    
    @Override
    public final int getBrightnessForRender(final float n) {
        // Always rendered at full light
        return 15728880;
    }
}
