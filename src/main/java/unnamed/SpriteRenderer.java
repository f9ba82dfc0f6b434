/*
 * Draws a VariantBlock as a slab one unit thick, built from 16 by 16 tiles whose size and texture
 * come from the block's currentVariant on a 256-wide sheet. doRender translates to the block,
 * rotates by yaw and scales to 1/16. Then, for each tile, it samples world light at the tile's
 * position, loads that into the lightmap and emits six quads. The front quad is textured from the
 * variant's sheet area; the back and edges use fixed sheet coordinates. The matrix push and pop
 * bracket all of this, so the transforms do not carry into later renders.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Class for rendering Sprite Block entities.
 */
public final class SpriteRenderer extends BlockEntityRenderer {

	private GeneralUtils spriteSheet;
	private Object sprite;

    /**
     * Every entity uses this one texture from StringTable, whatever its variant.
     */
    private static ResourceLocation spriteTexture = new ResourceLocation(StringTable.strings[440]);

	public SpriteRenderer() {
	}

	@Override
	public final ResourceLocation getEntityTexture(Entity entity) {
        return spriteTexture;
	}

	@Override
    public final void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		VariantBlock block = (VariantBlock) entity;
        float angle = yaw;
        double offsetZ = z;
        double offsetY = y;
        double offsetX = x;
        VariantBlock blockRef = block;
		SpriteRenderer renderer = this;
		GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
        GL11.glRotatef(yaw, 0.0F, 1.0F, 0.0F);
		GL11.glEnable('\u803a');

        renderer.bindEntityTexture(block);
        BlockVariant spriteData = block.currentVariant;
        // After this scale, 16 model units equal one world block, so each tile covers one block
        // face.
        GL11.glScalef(0.0625F, 0.0625F, 0.0625F);
		int sizeX = spriteData.width;
		int sizeY = spriteData.length;
		int sheetX = spriteData.sheetX;
		int sheetY = spriteData.sheetY;
		int offsetU = sheetX;
		int spanY = sizeY;
		int spanX = sizeX;
		VariantBlock current = blockRef;
		SpriteRenderer self = renderer;
		// Centres the sprite on the origin. A variant 32 wide gives startX -16, so its two columns
		// span -16 to 0 and 0 to 16.
		float startX = -spanX / 2.0F;
		float startY = -spanY / 2.0F;

		// Draw the sprite as a grid of 16x16 tiles, each lit by the block it sits in front of
		for (int column = 0; column < spanX / 16; ++column) {
			for (int row = 0; row < spanY / 16; ++row) {
				// Addition binds tighter than the shift, so this is (column + 1) * 16; column 1
				// gives startX + 32.
				float maxX = startX + (column + 1 << 4);
				float minX = startX + (column << 4);
				float maxY = startY + (row + 1 << 4);
				float minY = startY + (row << 4);
				float centerY = (maxY + minY) / 2.0F;
				float centerX = (maxX + minX) / 2.0F;
				VariantBlock tileBlock = current;
				SpriteRenderer tileRenderer = self;
				int lightX = MathHelper.floorDouble(tileBlock.posX);
				// The sampling point is the block position, moved vertically by the tile centre
				// converted to blocks.
				int lightY = MathHelper.floorDouble(tileBlock.posY + centerY / 16.0F);
				int lightZ = MathHelper.floorDouble(tileBlock.posZ);
				// DirectionOffsets picks whether X or Z shifts toward the tile centre. Values outside 0–3
				// sample the unshifted position.
				if (tileBlock.orientation == 2) {
					lightX = MathHelper.floorDouble(tileBlock.posX + centerX / 16.0F);
				}

				if (tileBlock.orientation == 1) {
					lightZ = MathHelper.floorDouble(tileBlock.posZ - centerX / 16.0F);
				}

				if (tileBlock.orientation == 0) {
					lightX = MathHelper.floorDouble(tileBlock.posX - centerX / 16.0F);
				}

				if (tileBlock.orientation == 3) {
					lightZ = MathHelper.floorDouble(tileBlock.posZ + centerX / 16.0F);
				}

                int brightness = tileRenderer.renderManager.world.getLightBrightness(lightX, lightY, lightZ, 0);
				// Brightness packs two lightmap coordinates: 15728880 splits into lightU 240 and
				// lightV 240.
				int lightU = brightness % 65536;
				int lightV = brightness / 65536;
                GLState.multiTexCoord2(GLState.lightmapTexture, lightU, lightV);
				GL11.glColor3f(1.0F, 1.0F, 1.0F);
				// U is counted back from the right edge of the sprite. With sheetX 0 and width 32,
				// column 0 gets uLeft 0.125 and uRight 0.0625. Because minX takes uLeft, the image
				// runs right to left along x.
				float uLeft = (offsetU + spanX - (column << 4)) / 256.0F;
				float uRight = (offsetU + spanX - (column + 1 << 4)) / 256.0F;
				float vBottom = (sheetY + spanY - (row << 4)) / 256.0F;
				float vTop = (sheetY + spanY - (row + 1 << 4)) / 256.0F;
				QuadBatch tessellator = QuadBatch.INSTANCE;
				QuadBatch buffer = tessellator;
				QuadBatch bufferRef = tessellator;
				// Each tile is a separate batch in mode 7, finished at the end of this iteration.
				tessellator.begin(7);
				buffer.setNormal(0.0F, 0.0F, -1.0F);
				buffer.addVertexWithTexture(maxX, minY, -0.5, uRight, vBottom);
				buffer.addVertexWithTexture(minX, minY, -0.5, uLeft, vBottom);
				buffer.addVertexWithTexture(minX, maxY, -0.5, uLeft, vTop);
				buffer.addVertexWithTexture(maxX, maxY, -0.5, uRight, vTop);
				// The back face uses a fixed 16-pixel region (u 0.75 to 0.8125, v 0 to 0.0625)
				// that does not depend on the variant.
				buffer.setNormal(0.0F, 0.0F, 1.0F);
				buffer.addVertexWithTexture(maxX, maxY, 0.5, 0.75, 0.0);
				buffer.addVertexWithTexture(minX, maxY, 0.5, 0.8125, 0.0);
				buffer.addVertexWithTexture(minX, minY, 0.5, 0.8125, 0.0625);
				buffer.addVertexWithTexture(maxX, minY, 0.5, 0.75, 0.0625);
				// The top and bottom edges sample a single sheet row at v 1/512. The side edges
				// below sample a single column at u 0.75 + 1/512.
				buffer.setNormal(0.0F, 1.0F, 0.0F);
				buffer.addVertexWithTexture(maxX, maxY, -0.5, 0.75, 0.001953125);
				buffer.addVertexWithTexture(minX, maxY, -0.5, 0.8125, 0.001953125);
				buffer.addVertexWithTexture(minX, maxY, 0.5, 0.8125, 0.001953125);
				buffer.addVertexWithTexture(maxX, maxY, 0.5, 0.75, 0.001953125);
				buffer.setNormal(0.0F, -1.0F, 0.0F);
				buffer.addVertexWithTexture(maxX, minY, 0.5, 0.75, 0.001953125);
				buffer.addVertexWithTexture(minX, minY, 0.5, 0.8125, 0.001953125);
				buffer.addVertexWithTexture(minX, minY, -0.5, 0.8125, 0.001953125);
				buffer.addVertexWithTexture(maxX, minY, -0.5, 0.75, 0.001953125);
				buffer.setNormal(-1.0F, 0.0F, 0.0F);
				buffer.addVertexWithTexture(maxX, maxY, 0.5, 0.751953125, 0.0);
				buffer.addVertexWithTexture(maxX, minY, 0.5, 0.751953125, 0.0625);
				buffer.addVertexWithTexture(maxX, minY, -0.5, 0.751953125, 0.0625);
				buffer.addVertexWithTexture(maxX, maxY, -0.5, 0.751953125, 0.0);
				buffer.setNormal(1.0F, 0.0F, 0.0F);
				buffer.addVertexWithTexture(minX, maxY, -0.5, 0.751953125, 0.0);
				buffer.addVertexWithTexture(minX, minY, -0.5, 0.751953125, 0.0625);
				buffer.addVertexWithTexture(minX, minY, 0.5, 0.751953125, 0.0625);
				buffer.addVertexWithTexture(minX, maxY, 0.5, 0.751953125, 0.0);
				buffer.finish();
			}
		}

        // Disables the capability enabled above before popping the matrix.
        GL11.glDisable('\u803a');
        GL11.glPopMatrix();
    }
}
