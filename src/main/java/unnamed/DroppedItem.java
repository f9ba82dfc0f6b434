/*
 * A short-lived, fire-immune entity is tossed up in a random horizontal direction, falls and
 * bounces, and emits a particle every tick. When its lifetime counter runs out it removes itself
 * and, off the remote side, sets off a strength-4 explosion. The remaining lifetime is the only
 * state saved to and loaded from NBT.
 */
package unnamed;

public class DroppedItem extends Entity {

   private FrameRenderer renderer;
   public LivingEntity placer;
   private ModelPartFactory owner;
   private GeneralUtils itemStack;
   public int lifetime;
   private ExpiringRecord soundEvent;


    public DroppedItem(AbstractWorld w, double x, double y, double z, LivingEntity by) {
        this(w);
        setPosition(x, y, z);
        // The random angle sets only the direction; the horizontal speed is always 0.02 and the
        // upward speed 0.2.
        float ang = (float)(Math.random()*Math.PI*2);
        this.motionX = -(float)Math.sin(ang)*0.02f;
        this.motionY = 0.2f;
        this.motionZ = -(float)Math.cos(ang)*0.02f;
        this.lifetime = 80;
        // The previous position is set to the spawn point, so interpolation does not start from a
        // stale position.
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
        this.placer = by;
    }


    public DroppedItem(AbstractWorld w) {
        super(w);
        this.isImmuneToFire = true;
        this.setSize(0.98f, 0.98f);
        // yOffset is half the 0.98 height, 0.49.
        this.yOffset = this.height/2.0f;
    }




    @Override
    public final void entityInit() {
    }

    @Override
    public final void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // Gravity is applied before the move and drag after it. On the ground, horizontal speed is
        // cut further and vertical speed flips at half size, giving a damped bounce.
        this.motionY -= 0.04f;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.98f;
        this.motionY *= 0.98f;
        this.motionZ *= 0.98f;
        if (this.onGround) {
            this.motionX *= 0.7f;
            this.motionZ *= 0.7f;
            this.motionY *= -0.5f;
        }
        // The post-decrement means a lifetime of 80 triggers on the 81st update, when the checked
        // value is 0.
        if (this.lifetime-- <= 0) {
            this.setDead();
            // Only the non-remote side calls createExplosion, so it happens once rather than on every
            // client.
            if (!this.world.isRemote) {
                DroppedItem entry2 = this;
                this.world.createExplosion(entry2, entry2.posX, entry2.posY, entry2.posZ, 4.0f, true);
            }
        } else {
            this.world.spawnParticle(Strings.strings[989], this.posX, this.posY + 0.5, this.posZ, 0.0, 0.0, 0.0);
        }
    }

    @Override
    public final float getEyeHeight() {
        return 0.0f;
    }

    @Override
    public final void writeEntityToNBT(NBTTagCompound item) {
        item.setByte(Strings.strings[78], (byte)this.lifetime);
    }

    @Override
    public final void readEntityFromNBT(NBTTagCompound item) {
        this.lifetime = item.getShort(Strings.strings[78]);
    }

    @Override
    public final boolean canBeCollidedWith() {
        return false;
    }

    @Override
    public final boolean isPushable() {
        return !this.isDead;
    }
}
