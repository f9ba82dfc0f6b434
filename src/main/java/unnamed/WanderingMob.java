package unnamed;

public class WanderingMob extends Entity {
   private AppController appController;
   private BlendState blendState;
   public int ticksAlive;
   private ResponseReader responseReader;
   private int spawnDelay;
   private ClassNameCallable2 deferredCallable;
   private PillarModel pillarModel;

   @Override
   public final void writeEntityToNBT(NBTTagCompound nbt) {
   }

   /**
    * On the server, any hit on a vulnerable, living instance kills it and calls createExplosion at its
    * position. Returns true even when the hit is ignored, and false only once dead.
    */
   @Override
   public final boolean attackEntityFrom(DamageSource source, float amount) {
      if (this.isDead) {
         return false;
      } else {
         if (!this.invulnerable && !this.world.isRemote) {
            // With spawnDelay forced to 0, the check below always passes, so one hit is enough.
            this.spawnDelay = 0;
            if (this.spawnDelay <= 0) {
               this.setDead();
               if (!this.world.isRemote) {
                  this.world.createExplosion(null, this.posX, this.posY, this.posZ, 6.0F, true);
               }
            }
         }

         return true;
      }
   }

   @Override
   public final boolean canBeCollidedWith() {
      return true;
   }

   @Override
   public final void onUpdate() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      ++this.ticksAlive;
      this.dataWatcher.updateObject(8, this.spawnDelay);
      int x = MathHelper.floorDouble(this.posX);
      int y = MathHelper.floorDouble(this.posY);
      int z = MathHelper.floorDouble(this.posZ);
      // Only in a world whose provider is a SessionStore, the block containing the entity
      // is turned to snow unless it already is.
      if (this.world.worldSettings instanceof SessionStore && this.world.getBlockStateAt(x, y, z) != Blocks.snow) {
         this.world.setBlock(x, y, z, Blocks.snow);
      }

   }

   @Override
   public final float getEyeHeight() {
      return 0.0F;
   }

   @Override
   public final boolean isPushable() {
      return false;
   }

   @Override
   public final void readEntityFromNBT(NBTTagCompound nbt) {
   }

   @Override
   public final void entityInit() {
      this.dataWatcher.addObject(8, this.spawnDelay);
   }

   public WanderingMob(AbstractWorld world) {
      super(world);
      this.preventEntitySpawning = true;
      this.setSize(2.0F, 2.0F);
      // Must follow setSize so it takes half of the height set there.
      this.yOffset = this.height / 2.0F;
      this.spawnDelay = 5;
      // Start is spread over 0 to 99999 so instances are not in step.
      this.ticksAlive = this.rand.nextInt(100000);
   }

   public WanderingMob(AbstractWorld world, double x, double y, double z) {
      this(world);
      this.setPosition(x, y, z);
   }
}
