/*
 * Draws a falling-block entity as a block centred on its render position, unless the world already
 * holds that same block at the entity's floored cell. Ladder and teleporting blocks go through
 * dedicated renderer methods with a world offset; other blocks become six shaded faces. Every path
 * fills the shared QuadBatch between begin and finish inside a pushed matrix.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class SkullRenderer extends BlockEntityRenderer
{
    private SmallStructurePiece headTexture;

    private BlockRenderer tessellator;

    private SkullRenderer skullType;

    private Object modelState;

    public SkullRenderer()
    {
        this.tessellator = new BlockRenderer();
        this.shadowSize = 0.5F;
    }

    @Override
    public final void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        // Any entity that is not a FallingBlock throws ClassCastException here.
        FallingBlock falling = (FallingBlock)entity;
        AbstractWorld world = falling.world;
        Block3 block = falling.block;
        // Flooring maps a position to its cell, e.g. posX -0.3 gives -1.
        int blockX = MathHelper.floorDouble(falling.posX);
        int blockY = MathHelper.floorDouble(falling.posY);
        int blockZ = MathHelper.floorDouble(falling.posZ);

        // Reference comparison; skips drawing when the block is already placed in the world there.
        if (block != null && block != world.getBlockStateAt(blockX, blockY, blockZ))
        {
            org.lwjgl.opengl.GL11.glPushMatrix();
            org.lwjgl.opengl.GL11.glTranslatef((float)x, (float)y, (float)z);
            this.bindEntityTexture(falling);
            org.lwjgl.opengl.GL11.glDisable(2896);
            QuadBatch tess;
            QuadBatch offsetTess;
            QuadBatch drawTess;

            if (block instanceof LadderBlock3)
            {
                // Points the renderer's block access at the entity's world before it draws.
                this.tessellator.blockAccess = world;
                tess = QuadBatch.INSTANCE;
                offsetTess = tess;
                drawTess = tess;
                tess.begin(7);
                // Cancels the world coordinates passed to the renderer so the block's centre lands
                // at the origin: blockX 10 gives offset -10.5, so the cell spanning 10 to 11 is
                // drawn from -0.5 to 0.5.
                offsetTess.setOffset((double)((float)(-blockX) - 0.5F), (double)((float)(-blockY) - 0.5F), (double)((float)(-blockZ) - 0.5F));
                this.tessellator.renderColoredBlock((LadderBlock3)block, blockX, blockY, blockZ, falling.variant);
                // The offset is cleared before finish so later users of the shared batch are not
                // shifted.
                drawTess.setOffset(0.0D, 0.0D, 0.0D);
                drawTess.finish();
            }
            else if (block instanceof TeleportingBlock)
            {
                this.tessellator.blockAccess = world;
                tess = QuadBatch.INSTANCE;
                offsetTess = tess;
                drawTess = tess;
                tess.begin(7);
                offsetTess.setOffset((double)((float)(-blockX) - 0.5F), (double)((float)(-blockY) - 0.5F), (double)((float)(-blockZ) - 0.5F));
                this.tessellator.renderSteppedBlock((TeleportingBlock)block, blockX, blockY, blockZ);
                drawTess.setOffset(0.0D, 0.0D, 0.0D);
                drawTess.finish();
            }
            else
            {
                this.tessellator.setRenderBlock(block);
                BlockRenderer renderer = this.tessellator;
                int meta = falling.variant;
                // face shading: bottom, north/south, west/east
                float bottomShade = 0.5F;
                float northSouthShade = 0.8F;
                float eastWestShade = 0.6F;

                // With smooth lighting the renderer's own shade values replace the fixed defaults.
                if (Config.isSmoothLightingEnabled())
                {
                    bottomShade = renderer.bottomShade;
                    northSouthShade = renderer.northSouthShade;
                    eastWestShade = renderer.eastWestShade;
                }

                tess = QuadBatch.INSTANCE;
                drawTess = tess;
                tess.begin(7);
                // The block's signal value at the entity's cell is set once for all six faces.
                drawTess.setAuxValue(block.getSignalFrom((BlockAccess)world, blockX, blockY, blockZ));
                drawTess.setColor(bottomShade, bottomShade, bottomShade);
                // Faces 0 to 5 are bottom, top, north, south, west, east, each using the variant
                // for its icon; only the top is drawn at full white.
                renderer.renderBottomFace(block, -0.5D, -0.5D, -0.5D, renderer.getIcon(block, 0, meta));
                drawTess.setColor(1.0F, 1.0F, 1.0F);
                renderer.renderTopFace(block, -0.5D, -0.5D, -0.5D, renderer.getIcon(block, 1, meta));
                drawTess.setColor(northSouthShade, northSouthShade, northSouthShade);
                renderer.renderNorthFace(block, -0.5D, -0.5D, -0.5D, renderer.getIcon(block, 2, meta));
                drawTess.setColor(northSouthShade, northSouthShade, northSouthShade);
                renderer.renderSouthFace(block, -0.5D, -0.5D, -0.5D, renderer.getIcon(block, 3, meta));
                drawTess.setColor(eastWestShade, eastWestShade, eastWestShade);
                renderer.renderWestFace(block, -0.5D, -0.5D, -0.5D, renderer.getIcon(block, 4, meta));
                drawTess.setColor(eastWestShade, eastWestShade, eastWestShade);
                renderer.renderEastFace(block, -0.5D, -0.5D, -0.5D, renderer.getIcon(block, 5, meta));
                drawTess.finish();
            }

            org.lwjgl.opengl.GL11.glEnable(2896);
            org.lwjgl.opengl.GL11.glPopMatrix();
        }
    }

    @Override
    public final ResourceLocation getEntityTexture(Entity entity)
    {
        // Always the block atlas, so the bind before drawing selects block textures.
        return AtlasStitcher.blockAtlasLocation;
    }

}
