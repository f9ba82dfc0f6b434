/*
 * Block-fragment particle that takes its sprite, gravity and tint from a block and draws itself as
 * one small camera-facing quad. The constructor sets a grey 0.6 base colour and halves the scale.
 * Either multiplyColor overload can then scale that colour by a packed RGB value from the block,
 * returning this so calls chain. renderBillboard uses the jitter values to pick a
 * quarter-by-quarter slice of the texture.
 */
package unnamed;

public class TexturedParticle extends PhysicsParticle

{

	private InputField inputField;

	private SaveOffCommand validator;

	@Override
	public final int getRenderType()

	{

		return 1;

	}

	private DropperBlock spawner;

	private OptionSetting setting;

	private Block3 block;

	public final TexturedParticle multiplyColor(int meta)

	{

		// Air contributes no tint: the colour is left unchanged and the same instance is returned.
		if (this.block == Blocks.air)

		{

			return this;

		}

		int color = this.block.getMapColor(meta);

		// Channels are unpacked from 0xRRGGBB; for example, 0x80FF00 gives red *= 128/255 ≈ 0.502,
		// green *= 1 and blue *= 0.
		this.red *= (color >> 16 & 255) / 255.0F;

		this.green *= (color >> 8 & 255) / 255.0F;

		this.blue *= (color & 255) / 255.0F;

		return this;

	}

	public TexturedParticle(AbstractWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed,

			Block3 block, int meta)

	{

		super(world, x, y, z, xSpeed, ySpeed, zSpeed);

		this.block = block;

		this.setSprite(block.getSubItem(0, meta));

		this.gravity = block.lightLevelFactor;

		this.red = 0.6F;

		this.green = 0.6F;

		this.blue = 0.6F;

		this.scale /= 2.0F;

	}

	public final TexturedParticle multiplyColor(int x, int y, int z)

	{

		if (this.block == Blocks.air)

		{

			return this;

		} else

		{

			// Same unpacking as the meta overload, but here the packed colour depends on the world
			// and the block position.
			int color = this.block.getColorMultiplier(this.world, x, y, z);

			this.red *= (color >> 16 & 255) / 255.0F;

			this.green *= (color >> 8 & 255) / 255.0F;

			this.blue *= (color & 255) / 255.0F;

			return this;

		}

	}

	@Override
	public final void renderBillboard(QuadBatch renderer, float partialTicks, float cosYaw, float cosPitch,

			float cosPitchCosYaw, float sinYaw, float sinPitch)

	{

		// Fallback UVs when there is no sprite: a cell of a 16-by-16 grid plus a quarter-cell
		// jitter offset. 0.015609375 is just under 1/64, the width of a quarter cell.
		float minU = (this.textureU + this.jitterX / 4.0F) / 16.0F;

		float maxU = minU + 0.015609375F;

		float minV = (this.textureV + this.jitterY / 4.0F) / 16.0F;

		float maxV = minV + 0.015609375F;

		float size = 0.1F * this.scale;

		if (this.sprite != null)

		{

			// With a sprite, each jitter value selects one 4-unit slice of the sprite's 16-unit
			// range; for example, jitterX 2 gives U from 8 to 12.
			minU = this.sprite.getInterpolatedU(this.jitterX / 4.0F * 16.0F);

			maxU = this.sprite.getInterpolatedU((this.jitterX + 1.0F) / 4.0F * 16.0F);

			minV = this.sprite.getInterpolatedV(this.jitterY / 4.0F * 16.0F);

			maxV = this.sprite.getInterpolatedV((this.jitterY + 1.0F) / 4.0F * 16.0F);

		}

		// Blends the previous and current positions by partialTicks, then subtracts the camera
		// position so the vertices are camera-relative.
		float x = (float) (this.prevPosX + (this.posX - this.prevPosX) * partialTicks - this.cameraX);

		float y = (float) (this.prevPosY + (this.posY - this.prevPosY) * partialTicks - this.cameraY);

		float z = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - this.cameraZ);

		renderer.setColor(this.red, this.green, this.blue);

		// Corners go bottom-left, top-left, top-right, bottom-right, each paired with the matching
		// UV corner and offset by size along the billboard axes.
		renderer.addVertexWithTexture(x - cosYaw * size - sinYaw * size,

				y - cosPitch * size, z - cosPitchCosYaw * size - sinPitch * size, minU,

				maxV);

		renderer.addVertexWithTexture(x - cosYaw * size + sinYaw * size,

				y + cosPitch * size, z - cosPitchCosYaw * size + sinPitch * size, minU,

				minV);

		renderer.addVertexWithTexture(x + cosYaw * size + sinYaw * size,

				y + cosPitch * size, z + cosPitchCosYaw * size + sinPitch * size, maxU,

				minV);

		renderer.addVertexWithTexture(x + cosYaw * size - sinYaw * size,

				y - cosPitch * size, z + cosPitchCosYaw * size - sinPitch * size, maxU,

				maxV);

	}

}
