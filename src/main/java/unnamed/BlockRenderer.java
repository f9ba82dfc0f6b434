package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Turns blocks into quads on the shared QuadBatch: blocks in the world while a chunk is built,
 * and single blocks for items, falling blocks and the like. Render type 1 is drawn as two crossed
 * squares (plants); every other type is drawn as a box between the render bounds, which the
 * block's own bounds set unless a caller sets them first.
 */
public final class BlockRenderer {
    /**
     * Set from the options: whether the fancy look of blocks such as leaves is used.
     */
    public static boolean fancyGraphics = true;
    /**
     * The world blocks are read from while a chunk is built; null for single blocks.
     */
    public BlockAccess blockAccess;
    /**
     * When set, every face is drawn with this icon instead of the block's own.
     */
    public BlockStateValue currentIcon;
    /**
     * Draws every face, also those that a neighbouring block hides.
     */
    public boolean renderAllFaces;
    /**
     * Mirrors the texture of every face from left to right.
     */
    public boolean flipUV;
    /**
     * Single blocks are drawn in the brightness their caller passes while this is set.
     */
    public boolean itemStateOwner = true;
    /**
     * Single blocks take the world's light at their position while this is set.
     */
    public boolean brightnessEnabled;
    public float bottomShade = 0.5F;
    public float northSouthShade = 0.8F;
    public float eastWestShade = 0.6F;
    public double renderMinX;
    public double renderMinY;
    public double renderMinZ;
    public double renderMaxX;
    public double renderMaxY;
    public double renderMaxZ;
    /**
     * Whether the render bounds were set by a caller rather than taken from the block.
     */
    private boolean lockBounds;

    public BlockRenderer() {
    }

    public BlockRenderer(BlockAccess blockAccess) {
        this.blockAccess = blockAccess;
    }

    /**
     * The render types that an item of the block draws as a 3D block rather than a flat icon.
     */
    public static boolean isBlockRenderable(int renderType) {
        return renderType == 0;
    }

    public void setRenderBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.renderMinX = minX;
        this.renderMinY = minY;
        this.renderMinZ = minZ;
        this.renderMaxX = maxX;
        this.renderMaxY = maxY;
        this.renderMaxZ = maxZ;
        this.lockBounds = true;
    }

    /**
     * Takes the render bounds from the block's bounds, unless a caller has set them.
     */
    public void setRenderBlock(Block3 block) {
        if (!this.lockBounds) {
            this.renderMinX = block.minX;
            this.renderMinY = block.minY;
            this.renderMinZ = block.minZ;
            this.renderMaxX = block.maxX;
            this.renderMaxY = block.maxY;
            this.renderMaxZ = block.maxZ;
        }
    }

    public BlockStateValue getIcon(Block3 block, int side, int meta) {
        return this.currentIcon != null ? this.currentIcon : block.getSubItem(side, meta);
    }

    /**
     * Adds the block at x, y, z of blockAccess to the QuadBatch, which the caller has begun.
     * Returns whether any quad was added.
     */
    public boolean renderBlock(Block3 block, int x, int y, int z) {
        block.setBlockBoundsBasedOnState(this.blockAccess, x, y, z);
        this.setRenderBlock(block);
        boolean drawn;
        if (block.getRenderType() == 1) {
            drawn = this.renderCrossed(block, x, y, z);
        } else {
            drawn = this.renderStandardBlock(block, x, y, z);
        }

        this.lockBounds = false;
        return drawn;
    }

    /**
     * Draws one block of the given metadata around the origin, with the GL colour scaled by
     * brightness, as items in hand and in inventories are drawn.
     */
    public void renderBlock(Block3 block, int meta, float brightness) {
        QuadBatch batch = QuadBatch.INSTANCE;
        if (this.itemStateOwner) {
            GL11.glColor4f(brightness, brightness, brightness, 1.0F);
        }

        block.setBlockBoundsForItemRender();
        this.setRenderBlock(block);
        GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
        if (block.getRenderType() == 1) {
            batch.beginQuads();
            batch.setNormal(0.0F, -1.0F, 0.0F);
            this.drawCrossed(batch, this.getIcon(block, 0, meta), 0.0D, 0.0D, 0.0D);
            batch.finish();
        } else {
            for (int side = 0; side < 6; ++side) {
                batch.beginQuads();
                batch.setNormal(normalX[side], normalY[side], normalZ[side]);
                this.renderFace(block, side, 0.0D, 0.0D, 0.0D, this.getIcon(block, side, meta));
                batch.finish();
            }
        }

        GL11.glTranslatef(0.5F, 0.5F, 0.5F);
        this.lockBounds = false;
    }

    private static float[] normalX = {0.0F, 0.0F, 0.0F, 0.0F, -1.0F, 1.0F};
    private static float[] normalY = {-1.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F};
    private static float[] normalZ = {0.0F, 0.0F, -1.0F, 1.0F, 0.0F, 0.0F};
    private static int[] offsetX = {0, 0, 0, 0, -1, 1};
    private static int[] offsetY = {-1, 1, 0, 0, 0, 0};
    private static int[] offsetZ = {0, 0, -1, 1, 0, 0};

    /**
     * Draws a piston head at x, y, z of blockAccess, facing the side in the low three bits of its
     * metadata: the plate, a quarter block thick on that side, and the arm behind it, which reaches
     * a quarter block further back (into the base) when fullArm is set. Returns whether any quad
     * was added.
     */
    public boolean renderExtension(Block3 block, int x, int y, int z, boolean fullArm) {
        int facing = this.blockAccess.getBlockMetadata(x, y, z) & 7;
        boolean drawn = this.renderSlab(block, x, y, z, facing, 0.0D, 0.25D, 0.5D);
        drawn |= this.renderSlab(block, x, y, z, facing, 0.25D, fullArm ? 1.25D : 1.0D, 0.125D);
        return drawn;
    }

    /**
     * Draws a piston base at x, y, z of blockAccess; while extended, the quarter block on its
     * facing side (where the head stands out of it) is left out. Returns whether any quad was added.
     */
    public boolean renderBase(Block3 block, int x, int y, int z, boolean extended) {
        int facing = this.blockAccess.getBlockMetadata(x, y, z) & 7;
        return this.renderSlab(block, x, y, z, facing, extended ? 0.25D : 0.0D, 1.0D, 0.5D);
    }

    /**
     * Draws the box that reaches from depth near to depth far behind the block's face on side
     * facing, halfWidth from the centre across; a facing above 5 draws as 0 (down).
     */
    private boolean renderSlab(Block3 block, int x, int y, int z, int facing, double near, double far, double halfWidth) {
        if (facing > 5) {
            facing = 0;
        }

        double[] min = {0.5D - halfWidth, 0.5D - halfWidth, 0.5D - halfWidth};
        double[] max = {0.5D + halfWidth, 0.5D + halfWidth, 0.5D + halfWidth};
        int axis = facing / 2 == 0 ? 1 : (facing / 2 == 1 ? 2 : 0);
        if (facing % 2 == 1) {
            min[axis] = 1.0D - far;
            max[axis] = 1.0D - near;
        } else {
            min[axis] = near;
            max[axis] = far;
        }

        this.setRenderBounds(min[0], min[1], min[2], max[0], max[1], max[2]);
        boolean drawn = this.renderStandardBlock(block, x, y, z);
        this.lockBounds = false;
        return drawn;
    }

    /**
     * Draws the block at x, y, z of blockAccess as renderBlock does, but with the icons of the
     * given metadata (a falling block keeps its own, which the world view does not give).
     */
    public boolean renderColoredBlock(Block3 block, int x, int y, int z, int meta) {
        block.setBlockBoundsBasedOnState(this.blockAccess, x, y, z);
        this.setRenderBlock(block);
        boolean drawn = this.renderStandardBlock(block, x, y, z, meta);
        this.lockBounds = false;
        return drawn;
    }

    /**
     * Draws a falling block at x, y, z of blockAccess as the box between its bounds, as renderBlock
     * draws every block that is not crossed squares.
     */
    public boolean renderSteppedBlock(Block3 block, int x, int y, int z) {
        return this.renderColoredBlock(block, x, y, z, 0);
    }

    private boolean renderStandardBlock(Block3 block, int x, int y, int z) {
        return this.renderStandardBlock(block, x, y, z, this.blockAccess.getBlockMetadata(x, y, z));
    }

    private boolean renderStandardBlock(Block3 block, int x, int y, int z, int meta) {
        QuadBatch batch = QuadBatch.INSTANCE;
        int color = block.getColorMultiplier(this.blockAccess, x, y, z);
        float red = (color >> 16 & 255) / 255.0F;
        float green = (color >> 8 & 255) / 255.0F;
        float blue = (color & 255) / 255.0F;
        boolean drawn = false;
        for (int side = 0; side < 6; ++side) {
            int nx = x + offsetX[side];
            int ny = y + offsetY[side];
            int nz = z + offsetZ[side];
            if (!this.renderAllFaces && !block.shouldSideBeRendered(this.blockAccess, nx, ny, nz, side)) {
                continue;
            }

            float shade = side == 0 ? this.bottomShade : (side == 1 ? 1.0F : (side < 4 ? this.northSouthShade : this.eastWestShade));
            batch.setAuxValue(block.getSignalFrom(this.blockAccess, nx, ny, nz));
            batch.setColor(red * shade, green * shade, blue * shade);
            this.renderFace(block, side, x, y, z, this.getIcon(block, side, meta));
            drawn = true;
        }

        return drawn;
    }

    private boolean renderCrossed(Block3 block, int x, int y, int z) {
        QuadBatch batch = QuadBatch.INSTANCE;
        int color = block.getColorMultiplier(this.blockAccess, x, y, z);
        batch.setAuxValue(block.getSignalFrom(this.blockAccess, x, y, z));
        batch.setColor((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F);
        this.drawCrossed(batch, this.getIcon(block, 0, this.blockAccess.getBlockMetadata(x, y, z)), x, y, z);
        return true;
    }

    /**
     * Two squares through the block's diagonals, each drawn from both sides.
     */
    private void drawCrossed(QuadBatch batch, BlockStateValue icon, double x, double y, double z) {
        double u1 = icon.getMinU();
        double u2 = icon.getMaxU();
        double v1 = icon.getMinV();
        double v2 = icon.getMaxV();
        double x1 = x + 0.05D;
        double x2 = x + 0.95D;
        double z1 = z + 0.05D;
        double z2 = z + 0.95D;
        double top = y + 1.0D;
        batch.addVertexWithTexture(x1, top, z1, u1, v1);
        batch.addVertexWithTexture(x1, y, z1, u1, v2);
        batch.addVertexWithTexture(x2, y, z2, u2, v2);
        batch.addVertexWithTexture(x2, top, z2, u2, v1);
        batch.addVertexWithTexture(x2, top, z2, u1, v1);
        batch.addVertexWithTexture(x2, y, z2, u1, v2);
        batch.addVertexWithTexture(x1, y, z1, u2, v2);
        batch.addVertexWithTexture(x1, top, z1, u2, v1);
        batch.addVertexWithTexture(x1, top, z2, u1, v1);
        batch.addVertexWithTexture(x1, y, z2, u1, v2);
        batch.addVertexWithTexture(x2, y, z1, u2, v2);
        batch.addVertexWithTexture(x2, top, z1, u2, v1);
        batch.addVertexWithTexture(x2, top, z1, u1, v1);
        batch.addVertexWithTexture(x2, y, z1, u1, v2);
        batch.addVertexWithTexture(x1, y, z2, u2, v2);
        batch.addVertexWithTexture(x1, top, z2, u2, v1);
    }

    private void renderFace(Block3 block, int side, double x, double y, double z, BlockStateValue icon) {
        switch (side) {
            case 0:
                this.renderBottomFace(block, x, y, z, icon);
                break;
            case 1:
                this.renderTopFace(block, x, y, z, icon);
                break;
            case 2:
                this.renderNorthFace(block, x, y, z, icon);
                break;
            case 3:
                this.renderSouthFace(block, x, y, z, icon);
                break;
            case 4:
                this.renderWestFace(block, x, y, z, icon);
                break;
            default:
                this.renderEastFace(block, x, y, z, icon);
        }
    }

    /**
     * The face at the bottom of the render bounds, textured by the bounds' x and z.
     */
    public void renderBottomFace(Block3 block, double x, double y, double z, BlockStateValue icon) {
        double[] uv = this.faceUv(icon, this.renderMinX, this.renderMaxX, this.renderMinZ, this.renderMaxZ);
        double minX = x + this.renderMinX;
        double maxX = x + this.renderMaxX;
        double minY = y + this.renderMinY;
        double minZ = z + this.renderMinZ;
        double maxZ = z + this.renderMaxZ;
        QuadBatch batch = QuadBatch.INSTANCE;
        batch.addVertexWithTexture(minX, minY, maxZ, uv[0], uv[3]);
        batch.addVertexWithTexture(minX, minY, minZ, uv[0], uv[2]);
        batch.addVertexWithTexture(maxX, minY, minZ, uv[1], uv[2]);
        batch.addVertexWithTexture(maxX, minY, maxZ, uv[1], uv[3]);
    }

    /**
     * The face at the top of the render bounds, textured by the bounds' x and z.
     */
    public void renderTopFace(Block3 block, double x, double y, double z, BlockStateValue icon) {
        double[] uv = this.faceUv(icon, this.renderMinX, this.renderMaxX, this.renderMinZ, this.renderMaxZ);
        double minX = x + this.renderMinX;
        double maxX = x + this.renderMaxX;
        double maxY = y + this.renderMaxY;
        double minZ = z + this.renderMinZ;
        double maxZ = z + this.renderMaxZ;
        QuadBatch batch = QuadBatch.INSTANCE;
        batch.addVertexWithTexture(maxX, maxY, maxZ, uv[1], uv[3]);
        batch.addVertexWithTexture(maxX, maxY, minZ, uv[1], uv[2]);
        batch.addVertexWithTexture(minX, maxY, minZ, uv[0], uv[2]);
        batch.addVertexWithTexture(minX, maxY, maxZ, uv[0], uv[3]);
    }

    /**
     * The face at the low z side of the render bounds, textured by the bounds' x and y.
     */
    public void renderNorthFace(Block3 block, double x, double y, double z, BlockStateValue icon) {
        double[] uv = this.faceUv(icon, 1.0D - this.renderMaxX, 1.0D - this.renderMinX, 1.0D - this.renderMaxY, 1.0D - this.renderMinY);
        double minX = x + this.renderMinX;
        double maxX = x + this.renderMaxX;
        double minY = y + this.renderMinY;
        double maxY = y + this.renderMaxY;
        double minZ = z + this.renderMinZ;
        QuadBatch batch = QuadBatch.INSTANCE;
        batch.addVertexWithTexture(minX, maxY, minZ, uv[1], uv[2]);
        batch.addVertexWithTexture(maxX, maxY, minZ, uv[0], uv[2]);
        batch.addVertexWithTexture(maxX, minY, minZ, uv[0], uv[3]);
        batch.addVertexWithTexture(minX, minY, minZ, uv[1], uv[3]);
    }

    /**
     * The face at the high z side of the render bounds, textured by the bounds' x and y.
     */
    public void renderSouthFace(Block3 block, double x, double y, double z, BlockStateValue icon) {
        double[] uv = this.faceUv(icon, this.renderMinX, this.renderMaxX, 1.0D - this.renderMaxY, 1.0D - this.renderMinY);
        double minX = x + this.renderMinX;
        double maxX = x + this.renderMaxX;
        double minY = y + this.renderMinY;
        double maxY = y + this.renderMaxY;
        double maxZ = z + this.renderMaxZ;
        QuadBatch batch = QuadBatch.INSTANCE;
        batch.addVertexWithTexture(minX, maxY, maxZ, uv[0], uv[2]);
        batch.addVertexWithTexture(minX, minY, maxZ, uv[0], uv[3]);
        batch.addVertexWithTexture(maxX, minY, maxZ, uv[1], uv[3]);
        batch.addVertexWithTexture(maxX, maxY, maxZ, uv[1], uv[2]);
    }

    /**
     * The face at the low x side of the render bounds, textured by the bounds' z and y.
     */
    public void renderWestFace(Block3 block, double x, double y, double z, BlockStateValue icon) {
        double[] uv = this.faceUv(icon, this.renderMinZ, this.renderMaxZ, 1.0D - this.renderMaxY, 1.0D - this.renderMinY);
        double minX = x + this.renderMinX;
        double minY = y + this.renderMinY;
        double maxY = y + this.renderMaxY;
        double minZ = z + this.renderMinZ;
        double maxZ = z + this.renderMaxZ;
        QuadBatch batch = QuadBatch.INSTANCE;
        batch.addVertexWithTexture(minX, maxY, maxZ, uv[1], uv[2]);
        batch.addVertexWithTexture(minX, maxY, minZ, uv[0], uv[2]);
        batch.addVertexWithTexture(minX, minY, minZ, uv[0], uv[3]);
        batch.addVertexWithTexture(minX, minY, maxZ, uv[1], uv[3]);
    }

    /**
     * The face at the high x side of the render bounds, textured by the bounds' z and y.
     */
    public void renderEastFace(Block3 block, double x, double y, double z, BlockStateValue icon) {
        double[] uv = this.faceUv(icon, 1.0D - this.renderMaxZ, 1.0D - this.renderMinZ, 1.0D - this.renderMaxY, 1.0D - this.renderMinY);
        double maxX = x + this.renderMaxX;
        double minY = y + this.renderMinY;
        double maxY = y + this.renderMaxY;
        double minZ = z + this.renderMinZ;
        double maxZ = z + this.renderMaxZ;
        QuadBatch batch = QuadBatch.INSTANCE;
        batch.addVertexWithTexture(maxX, minY, maxZ, uv[0], uv[3]);
        batch.addVertexWithTexture(maxX, minY, minZ, uv[1], uv[3]);
        batch.addVertexWithTexture(maxX, maxY, minZ, uv[1], uv[2]);
        batch.addVertexWithTexture(maxX, maxY, maxZ, uv[0], uv[2]);
    }

    /**
     * The part of the icon that a face covering the given fractions of the block shows, as
     * u1, u2, v1, v2; flipUV swaps u1 and u2.
     */
    private double[] faceUv(BlockStateValue icon, double uFrom, double uTo, double vFrom, double vTo) {
        double u1 = icon.getInterpolatedU(uFrom * 16.0D);
        double u2 = icon.getInterpolatedU(uTo * 16.0D);
        double v1 = icon.getInterpolatedV(vFrom * 16.0D);
        double v2 = icon.getInterpolatedV(vTo * 16.0D);
        if (this.flipUV) {
            return new double[] {u2, u1, v1, v2};
        }

        return new double[] {u1, u2, v1, v2};
    }
}
