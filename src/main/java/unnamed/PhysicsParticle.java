/*
 * Moves a small entity with simple physics and draws it as a textured quad built from two
 * direction vectors. The four-argument constructor sets the size, position, white colour, a random
 * scale and a random lifetime, and the seven-argument one adds a random initial velocity. onUpdate
 * ages the particle, applies gravity, moves it and damps its motion. renderBillboard interpolates
 * the position, subtracts the static camera fields shared by all particles and emits four
 * vertices. The texture comes from a 16x16 grid (render type 0) or from a sprite (types 1 and 2),
 * and each setter throws if the render type does not match.
 */
package unnamed;

public class PhysicsParticle extends Entity
{
	public  int            textureU;
	/**
	 * Static and shared by every particle, cameraX, cameraY and cameraZ are subtracted in
	 * renderBillboard so that vertices are relative to the camera.
	 */
	public  static double  cameraX;
	public  float          blue;
	public  float          scale;
	public  float          gravity;
	public  int            textureV;
	public  float          red;
	/**
	 * Set in [0, 3) by the constructor.
	 */
	public  float          jitterX;
	public  float          jitterY;
	public  static double  cameraZ;
	private SmokeParticle5 bounds;
	public  float          green;
	public  int            age;
	public  static double  cameraY;
	public  float          alpha = 1.0f;
	public  int            maxAge;
	/**
	 * When non-null, its UV bounds replace the grid cell in renderBillboard.
	 */
	public  BlockStateValue  sprite;
	
	public PhysicsParticle(final AbstractWorld level, final double x, final double y, final double z, final double velocityX, final double velocityY, final double velocityZ)
	{
		this(level, x, y, z);
		// Each component gets a random offset in [-0.4, 0.4).
		this.motionX = velocityX + (float)(Math.random() * 2.0 - 1.0) * 0.4f;
		this.motionY = velocityY + (float)(Math.random() * 2.0 - 1.0) * 0.4f;
		this.motionZ = velocityZ + (float)(Math.random() * 2.0 - 1.0) * 0.4f;
		// The speed falls in [0.15, 0.45).
		final float speed = (float)(Math.random() + Math.random() + 1.0) * 0.15f;
		final float length = MathHelper.sqrtDouble(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
		// Normalising and then multiplying by speed * 0.4 gives a magnitude in [0.06, 0.18). For
		// example, speed 0.3 gives 0.12, with a further 0.1 added upward on Y.
		this.motionX = this.motionX / length * speed * 0.4000000059604645;
		this.motionY = this.motionY / length * speed * 0.4000000059604645 + 0.10000000149011612;
		this.motionZ = this.motionZ / length * speed * 0.4000000059604645;
	}
	
	public final void setTextureIndex(final int index)
	{
		if ((this.getRenderType() != 0)) {
			throw new RuntimeException(StringTable5.strings[987]);
		}
		// For example, index 37 gives column 5 and row 2.
		this.textureU = index % 16;
		this.textureV = index / 16;
	}
	
	public final void setSprite(final BlockStateValue sprite)
	{
		if (this.getRenderType() != 1 && this.getRenderType() != 2) {
			throw new RuntimeException(StringTable5.strings[986]);
		}
		this.sprite = sprite;
	}
	
	@Override
	public void onUpdate()
	{
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		// The comparison uses age before the increment, so with maxAge 4 the particle dies on the
		// fifth update, and it still moves during that tick.
		if ((this.age++ >= this.maxAge)) {
			this.setDead();
		}
		// gravity defaults to 0, so a particle does not fall unless the field is set.
		this.motionY -= 0.04 * this.gravity;
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		this.motionX *= 0.9800000190734863;
		this.motionY *= 0.9800000190734863;
		this.motionZ *= 0.9800000190734863;
		// When onGround is set, horizontal velocity is damped by a further 0.7.
		if (this.onGround) {
			this.motionX *= 0.699999988079071;
			this.motionZ *= 0.699999988079071;
		}
	}
	
	@Override
	public final boolean canTriggerWalking()
	{
		return false;
	}
	
	public final void setColor(final float red, final float green, final float blue)
	{
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
	
	public final void nextFrame()
	{
		// Advances one column only; it never wraps to the next row.
		++this.textureU;
	}
	
	public int getRenderType()
	{
		return 0;
	}
	
	public final PhysicsParticle scaleVelocity(final float factor)
	{
		this.motionX *= factor;
		// Only the part of Y above the 0.1 upward bias is scaled. For example, motionY 0.3 with
		// factor 0.5 gives 0.2. Returning this allows chained calls.
		this.motionY = (this.motionY - 0.10000000149011612) * factor + 0.10000000149011612;
		this.motionZ *= factor;
		return this;
	}
	
	@Override
	public final void writeEntityToNBT(final NBTTagCompound tag)
	{
	}
	
	@Override
	public final void entityInit()
	{
	}
	
	@Override
	public final void readEntityFromNBT(final NBTTagCompound tag)
	{
	}
	
	@Override
	public String toString()
	{
		return this.getClass().getSimpleName() + StringTable5.strings[988] + this.posX + Strings.values[37] + this.posY + Strings.values[37] + this.posZ + StringTable5.strings[989] + this.red + Strings.values[37] + this.green + Strings.values[37] + this.blue + Strings.values[37] + this.alpha + StringTable5.strings[990] + this.age;
	}
	
	public final boolean isFinished()
	{
		return false;
	}
	
	public void renderBillboard(final QuadBatch tessellator, final float partialTicks, final float offsetX, final float offsetY, final float offsetZ, final float sideX, final float sideZ)
	{
		// texture cells are laid out in a 16x16 grid unless a sprite is set
		float u0;
		// 0.0624375 is just under 1/16 (0.0625), so the UVs stay within one grid cell.
		float u1 = (u0 = this.textureU / 16.0f) + 0.0624375f;
		float v0;
		float v1 = (v0 = this.textureV / 16.0f) + 0.0624375f;
		// With scale in [1, 2), the half-size ranges from 0.1 to 0.2.
		final float size = 0.1f * this.scale;
		if (this.sprite != null) {
			u0 = this.sprite.getMinU();
			u1 = this.sprite.getMaxU();
			v0 = this.sprite.getMinV();
			v1 = this.sprite.getMaxV();
		}
		// The position is interpolated between the previous and current tick by partialTicks.
		final float x = (float)(this.prevPosX + (this.posX - this.prevPosX) * partialTicks - PhysicsParticle.cameraX);
		final float y = (float)(this.prevPosY + (this.posY - this.prevPosY) * partialTicks - PhysicsParticle.cameraY);
		final float z = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - PhysicsParticle.cameraZ);
		tessellator.setColor(this.red, this.green, this.blue, this.alpha);
		tessellator.addVertexWithTexture(x - offsetX * size - sideX * size, y - offsetY * size, z - offsetZ * size - sideZ * size, u1, v1);
		tessellator.addVertexWithTexture(x - offsetX * size + sideX * size, y + offsetY * size, z - offsetZ * size + sideZ * size, u1, v0);
		tessellator.addVertexWithTexture(x + offsetX * size + sideX * size, y + offsetY * size, z + offsetZ * size + sideZ * size, u0, v0);
		tessellator.addVertexWithTexture(x + offsetX * size - sideX * size, y - offsetY * size, z + offsetZ * size - sideZ * size, u0, v1);
	}
	
	public PhysicsParticle(final AbstractWorld level, final double x, final double y, final double z)
	{
		super(level);
		this.setSize(0.2f, 0.2f);
		this.yOffset = this.height / 2.0f;
		this.setPosition(x, y, z);
		// Starting lastTickPos at the spawn point keeps the first interpolated frame from starting
		// at another position.
		this.lastTickPosX = x;
		this.lastTickPosY = y;
		this.lastTickPosZ = z;
		this.blue = 1.0f;
		this.green = 1.0f;
		this.red = 1.0f;
		this.jitterX = RandomSource.nextFloat() * 3.0f;
		this.jitterY = RandomSource.nextFloat() * 3.0f;
		this.scale = (RandomSource.nextFloat() * 0.5f + 0.5f) * 2.0f;
		// The divisor lies in [0.1, 1.0), so maxAge ranges from 4 to 40 ticks.
		this.maxAge = (int)(4.0f / (RandomSource.nextFloat() * 0.9f + 0.1f));
		this.age = 0;
	}
}
