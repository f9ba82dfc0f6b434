/*
 * Particle drawn as a camera-facing quad textured with a small piece of an Item's sprite.
 * renderBillboard picks a quarter-width slice of the sprite from jitterX and jitterY, places it at
 * the position interpolated between the last two ticks relative to the camera, and emits four
 * tinted vertices. The constructors chain down to one that sets the sprite, white colour, gravity
 * and half scale; the velocity variant then damps and adds the given velocity.
 */
package unnamed;

public final class TexturedParticle2 extends PhysicsParticle
{

	private AppController textureSet;
	private FloatTuple lightLevel;
	private StdoutStream soundEvent;
	private DirectoryWatcher emitter;
	private CastingFunction tint;
	private FrameRenderer sprite8;

	@Override
	public final void renderBillboard(QuadBatch tessellator, float partialTicks, float rightX, float upY, float rightZ, float upX, float upZ)
	{
      // Fallback UVs when there is no sprite: the texture cell in sixteenths plus jitter, spanning
      // 0.015609375, just under 1/64.
      float minU = (this.textureU + this.jitterX / 4.0F) / 16.0F;
      float maxU = minU + 0.015609375F;
      float minV = (this.textureV + this.jitterY / 4.0F) / 16.0F;
      float maxV = minV + 0.015609375F;
      float size = 0.1F * this.scale;
      
      if (this.sprite != null) 
      {
         // With a sprite, u runs from jitterX*4 to (jitterX+1)*4 in the sprite's 0 to 16 space;
         // jitterX = 1 gives 4 to 8.
         minU = this.sprite.getInterpolatedU(this.jitterX / 4.0F * 16.0F);
         maxU = this.sprite.getInterpolatedU((this.jitterX + 1.0F) / 4.0F * 16.0F);
         minV = this.sprite.getInterpolatedV(this.jitterY / 4.0F * 16.0F);
         maxV = this.sprite.getInterpolatedV((this.jitterY + 1.0F) / 4.0F * 16.0F);
      }

      // Linear interpolation by partialTicks, minus the camera position, so vertices are relative
      // to the camera.
      float x = (float)(this.prevPosX + (this.posX - this.prevPosX) * partialTicks - cameraX);
      float y = (float)(this.prevPosY + (this.posY - this.prevPosY) * partialTicks - cameraY);
      float z = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - cameraZ);
      tessellator.setColor(this.red, this.green, this.blue);
      // Corners go bottom-left, top-left, top-right, bottom-right, each offset by size along the
      // right and up vectors passed in.
      tessellator.addVertexWithTexture(x - rightX * size - upX * size, y - upY * size, z - rightZ * size - upZ * size, minU, maxV);
      tessellator.addVertexWithTexture(x - rightX * size + upX * size, y + upY * size, z - rightZ * size + upZ * size, minU, minV);
      tessellator.addVertexWithTexture(x + rightX * size + upX * size, y + upY * size, z + rightZ * size + upZ * size, maxU, minV);
      tessellator.addVertexWithTexture(x + rightX * size - upX * size, y - upY * size, z + rightZ * size - upZ * size, maxU, maxV);
	}

	@Override
	public final int getRenderType()
	{
		return 2;
	}

	public TexturedParticle2(AbstractWorld world, double x, double y, double z, Item source)
	{
		this(world, x, y, z, source, 0);
	}

	public TexturedParticle2(AbstractWorld world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, Item source, int spriteIndex)
	{
		this(world, x, y, z, source, spriteIndex);
		// Whatever motion the base constructor set is cut to about a tenth before the given
		// velocity is added.
		this.motionX *= 0.10000000149011612D;
		this.motionY *= 0.10000000149011612D;
		this.motionZ *= 0.10000000149011612D;
		this.motionX += velocityX;
		this.motionY += velocityY;
		this.motionZ += velocityZ;
	}

	public TexturedParticle2(AbstractWorld world, double x, double y, double z, Item source, int spriteIndex)
	{
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.setSprite(source.getParentAt(spriteIndex));
		this.blue = this.green = this.red = 1.0F;
		this.gravity = Blocks.blockType.lightLevelFactor;
		this.scale /= 2.0F;
	}

}
