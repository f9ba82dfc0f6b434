/*
 * Draws a block that is partway through a move, shifted from its own tile along a direction slot
 * by the part of the move still left. moveTo casts the tile to EntityLiving and draws nothing once
 * progress reaches 1 or the block's material is hollowComponent. Otherwise it sets GL state, fills
 * the shared QuadBatch through blockRenderer, and then resets the batch offset and lighting.
 * onEvent must run before moveTo, because onEvent is the only place blockRenderer is created.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class EntityShadowRenderer extends AbstractRelay
{
	private Anchor renderSettings;
	private CipherState textureManager;
	private BytePacket3 vertexBuffer;
	private BlockRenderer blockRenderer;

	@Override
	public final void onEvent(AbstractWorld world)
	{
		this.blockRenderer = new BlockRenderer(world);
	}

	@Override
	public final void moveTo(WorldTileEntity tile, double x, double y, double z, float renderPartial)
	{
		EntityLiving entityLiv = (EntityLiving)tile;

		Block3 entityBlock = entityLiv.block;
		// At a progress of 1.0 or more, the method draws nothing at all.
		boolean extended = entityBlock.material == Block.hollowComponent ? false : (entityLiv.getInterpolatedProgress(renderPartial) < 1.0F);

		if (extended)
		{
			QuadBatch t = QuadBatch.INSTANCE;

			this.dispatch(AtlasStitcher.blockAtlasLocation);
			Lighting.disableLighting();
			GL11.glBlendFunc(770, 771);
			GL11.glEnable(3042);
			GL11.glDisable(2884);

			if (DisplayWindow.isInGame())
			{
				GL11.glShadeModel(7425);
			}
			else
			{
				GL11.glShadeModel(7424);
			}

			t.begin(7);
			// shift the drawing origin along the facing direction
			float xOff = (float)x - entityLiv.posX;
			// Example: progress 0.25, not reversed, with xOffsets[slot] of 1 adds 0.75 to x minus
			// posX, and the reversed case adds -0.75. Subtracting posX lets the renderer draw at
			// world tile coordinates while the quads land at the camera-relative x.
			double offsetX = xOff + (entityLiv.reversed
					? (entityLiv.getInterpolatedProgress(renderPartial) - 1.0F) * DirectionOffsets.xOffsets[entityLiv.slot]
					: (1.0F - entityLiv.getInterpolatedProgress(renderPartial)) * DirectionOffsets.xOffsets[entityLiv.slot]);

			float yOff = (float)y - entityLiv.posY;
			double offsetY = yOff + (entityLiv.reversed
					? (entityLiv.getInterpolatedProgress(renderPartial) - 1.0F) * DirectionOffsets.yOffsets[entityLiv.slot]
					: (1.0F - entityLiv.getInterpolatedProgress(renderPartial)) * DirectionOffsets.yOffsets[entityLiv.slot]);

			float zOff = (float)z - entityLiv.posZ;

			t.setOffset(offsetX, offsetY, zOff + (entityLiv.reversed
					? (entityLiv.getInterpolatedProgress(renderPartial) - 1.0F) * DirectionOffsets.zOffsets[entityLiv.slot]
					: (1.0F - entityLiv.getInterpolatedProgress(renderPartial)) * DirectionOffsets.zOffsets[entityLiv.slot]));
			t.setColor(1.0F, 1.0F, 1.0F);

			// Below half progress, an extensionHead block is drawn alone as an extension with the
			// flag false, and neither of the other branches runs.
			if (entityBlock == Blocks.extensionHead && entityLiv.getInterpolatedProgress(renderPartial) < 0.5F)
			{
				this.blockRenderer.renderExtension(entityBlock, entityLiv.posX, entityLiv.posY, entityLiv.posZ, false);
			}
			else if (entityLiv.noClip && !entityLiv.reversed)
			{
				BlockWallMountedPlate shieldBlock = (BlockWallMountedPlate) Blocks.extensionHead;
				// Blocks.extensionHead is shared, so its override is cleared right after this draw. The
				// cast fails for blocks that are not RedstoneWire4.
				shieldBlock.SoundRegistry = ((RedstoneWire4)entityBlock).sideConnected;
				this.blockRenderer.renderExtension(Blocks.extensionHead, entityLiv.posX, entityLiv.posY, entityLiv.posZ, entityLiv.getInterpolatedProgress(renderPartial) < 0.5F);
				shieldBlock.SoundRegistry = null;
				// Going back to the plain offset without the direction shift keeps the base drawn
				// at its own tile, while only the head drawn above is shifted.
				t.setOffset((double)((float)x - entityLiv.posX), (double)((float)y - entityLiv.posY), (double)((float)z - entityLiv.posZ));
				BlockRenderer renderer = this.blockRenderer;
				int blockX = entityLiv.posX;
				int blockY = entityLiv.posY;
				int blockZ = entityLiv.posZ;
				// brightnessEnabled is set only around the single renderer call, because the same
				// renderer instance serves every later call.
				renderer.brightnessEnabled = true;
				renderer.renderBase(entityBlock, blockX, blockY, blockZ, true);
				renderer.brightnessEnabled = false;
			}
			else
			{
				BlockRenderer renderer = this.blockRenderer;
				int blockX = entityLiv.posX;
				int blockY = entityLiv.posY;
				int blockZ = entityLiv.posZ;
				renderer.brightnessEnabled = true;
				renderer.renderBlock(entityBlock, blockX, blockY, blockZ);
				renderer.brightnessEnabled = false;
			}

			// QuadBatch.INSTANCE is shared, so the offset is cleared before later draws use it.
			t.setOffset(0.0D, 0.0D, 0.0D);
			t.finish();
			// This re-enables lighting to match the disableLighting call above, which only runs on
			// this drawing path.
			Lighting.enableLighting();
		}
	}

}
