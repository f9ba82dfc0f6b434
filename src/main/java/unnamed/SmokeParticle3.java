/*
 * A short-lived tinted particle that drifts and slows each tick while its texture index counts
 * down with age. When drawn, it grows to full size early in its life.
 */
package unnamed;

public final class SmokeParticle3 extends PhysicsParticle {
	
	@Override
	public final void onUpdate() {
		
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
		
		// age is compared before it is incremented, and setDead does not end the method, so the
		// particle still moves during its final update.
		if(this.age++ >= this.maxAge) {
			
			this.setDead();
		}
		
		// Maps age onto indices 7 down toward 0: with maxAge 16 and age 8, the index is 7 - 64 /
		// 16 = 3.
		this.setTextureIndex(7 - (this.age << 3) / this.maxAge);
		
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		
		// An unchanged Y after the move means vertical motion was blocked, so horizontal speed
		// gets a 10 percent boost before the general drag.
		if(this.posY == this.prevPosY) {
			
			this.motionX *= 1.1D;
			this.motionZ *= 1.1D;
		}
		
		this.motionX *= 0.96F;
		this.motionY *= 0.96F;
		this.motionZ *= 0.96F;
		
		if(this.onGround) {
			
			this.motionX *= 0.7F;
			this.motionZ *= 0.7F;
		}
	}
	
	private float initialScale;
	
	public SmokeParticle3(AbstractWorld world, double x, double y, double z, float r, float g, float b) {
		
		this(world, x, y, z, 1.0F, r, g, b);
	}
	
	public SmokeParticle3(AbstractWorld world, double x, double y, double z, float scale, float r, float g, float b) {
		
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		
		this.motionX *= 0.10000000149011612D;
		this.motionY *= 0.10000000149011612D;
		this.motionZ *= 0.10000000149011612D;
		
		if(r == 0.0F) {r = 1.0F;}
		
		float particleBrightness = (float)Math.random() * 0.4F + 0.6F;
		
		this.red = ((float)(Math.random() * 0.2F) + 0.8F) * r * particleBrightness;
		this.green = ((float)(Math.random() * 0.2F) + 0.8F) * g * particleBrightness;
		this.blue = ((float)(Math.random() * 0.2F) + 0.8F) * b * particleBrightness;
		this.scale *= 0.75F;
		this.scale *= scale;
		this.initialScale = this.scale;
		// The divisor lies in [0.2, 1.0), so the base lifetime is 8 to 40 ticks before it is
		// multiplied by the size argument.
		this.maxAge = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
		this.maxAge = (int)(this.maxAge * scale);
		this.noClip = false;
	}
	
	@Override
	public final void renderBillboard(QuadBatch tessellator, float tickDelta, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
		
		// Size ramps up linearly over the first thirty-second of the lifetime and then stays
		// clamped at 1. With maxAge 16, age 0 and tickDelta 0.25, the factor is 0.25 / 16 * 32 =
		// 0.5.
		float scaleFactor = ((float)this.age + tickDelta) / (float)this.maxAge * 32.0F;
		
		if(scaleFactor < 0.0F) scaleFactor = 0.0F;
		
		if(scaleFactor > 1.0F) scaleFactor = 1.0F;
		
		this.scale = this.initialScale * scaleFactor;
		
		super.renderBillboard(tessellator, tickDelta, rotX, rotZ, rotYZ, rotXY, rotXZ);
	}
}
