/*
 * Draws a box as an extruded sprite. A front and a back quad cover the whole texture rectangle,
 * and the sides are thin walls, one per texel column or row, each sampling the middle of its
 * slice. render moves the GL matrix to the box offset, picks the texture rectangle, passes it to
 * drawFaces with sizeZ times scale as depth, then moves back.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * An axis-aligned textured box.
 */
public final class TexturedBox
{
	/**
	 * u and v are normalized, and u1 may be below u0 (or v1 below v0) to flip the image; one texel
	 * becomes 1/16 unit.
	 */
	private static void drawFaces(QuadBatch tessellator, float u0, float v0, float u1, float v1, int segmentsU, int segmentsV, float depth, float texWidth, float texHeight)
	{
		// keep a minimal thickness so the front and back faces never coincide
		if(depth < 6.25E-4F)
		{
			depth = 6.25E-4F;
		}

		float du = u1 - u0;
		float dv = v1 - v0;
		// Example: a 64-wide texture with du 0.125 (8 texels) gives width 0.125 * 4 = 0.5.
		double width = (double)(MathHelper.absFloat(du) * (texWidth / 16.0F));
		double height = (double)(MathHelper.absFloat(dv) * (texHeight / 16.0F));
		// Each begin/finish batch takes vertices in groups of four, one quad each; the front lies
		// at z 0 facing -Z and the back at z depth facing +Z.
		tessellator.begin(7);
		tessellator.setNormal(0.0F, 0.0F, -1.0F);
		tessellator.addVertexWithTexture(0.0D, height, 0.0D, u0, v1);
		tessellator.addVertexWithTexture(width, height, 0.0D, u1, v1);
		tessellator.addVertexWithTexture(width, 0.0D, 0.0D, u1, v0);
		tessellator.addVertexWithTexture(0.0D, 0.0D, 0.0D, u0, v0);
		tessellator.finish();
		tessellator.begin(7);
		tessellator.setNormal(0.0F, 0.0F, 1.0F);
		tessellator.addVertexWithTexture(0.0D, 0.0D, (double)depth, u0, v0);
		tessellator.addVertexWithTexture(width, 0.0D, (double)depth, u1, v0);
		tessellator.addVertexWithTexture(width, height, (double)depth, u1, v1);
		tessellator.addVertexWithTexture(0.0D, height, (double)depth, u0, v1);
		tessellator.finish();
		// Half a slice in texture space centres each wall's sample: with u0 0, du 0.25 and 8
		// slices, i 3 samples 0.09375 + 0.015625 = 0.109375. A negative du still lands in the
		// centre.
		float halfStepU = 0.5F * du / (float)segmentsU;
		float halfStepV = 0.5F * dv / (float)segmentsV;
		tessellator.begin(7);
		tessellator.setNormal(-1.0F, 0.0F, 0.0F);

		int i;
		float t;
		float coord;
		// Walls facing -X sit at the left edge of each slice, at i/segmentsU of the width.
		for(i = 0; i < segmentsU; ++i)
		{
			t = (float)i / (float)segmentsU;
			coord = u0 + du * t + halfStepU;
			tessellator.addVertexWithTexture((double)(t * width), height, (double)depth, coord, v1);
			tessellator.addVertexWithTexture((double)(t * width), height, 0.0D, coord, v1);
			tessellator.addVertexWithTexture((double)(t * width), 0.0D, 0.0D, coord, v0);
			tessellator.addVertexWithTexture((double)(t * width), 0.0D, (double)depth, coord, v0);
		}

		tessellator.finish();
		tessellator.begin(7);
		tessellator.setNormal(1.0F, 0.0F, 0.0F);

		// Walls facing +X use the next boundary, so every column gets a wall on both sides.
		for(i = 0; i < segmentsU; ++i)
		{
			t = (float)i / (float)segmentsU;
			coord = u0 + du * t + halfStepU;
			float tNext = t + 1.0F / (float)segmentsU;
			tessellator.addVertexWithTexture((double)(tNext * width), 0.0D, (double)depth, coord, v0);
			tessellator.addVertexWithTexture((double)(tNext * width), 0.0D, 0.0D, coord, v0);
			tessellator.addVertexWithTexture((double)(tNext * width), height, 0.0D, coord, v1);
			tessellator.addVertexWithTexture((double)(tNext * width), height, (double)depth, coord, v1);
		}

		tessellator.finish();
		tessellator.begin(7);
		tessellator.setNormal(0.0F, 1.0F, 0.0F);

		// Rows repeat this along y: +Y walls at each slice's upper boundary here, -Y walls at the
		// lower one below.
		for(i = 0; i < segmentsV; ++i)
		{
			t = (float)i / (float)segmentsV;
			coord = v0 + dv * t + halfStepV;
			float tNext = t + 1.0F / (float)segmentsV;
			tessellator.addVertexWithTexture(0.0D, (double)(tNext * height), (double)depth, u0, coord);
			tessellator.addVertexWithTexture(width, (double)(tNext * height), (double)depth, u1, coord);
			tessellator.addVertexWithTexture(width, (double)(tNext * height), 0.0D, u1, coord);
			tessellator.addVertexWithTexture(0.0D, (double)(tNext * height), 0.0D, u0, coord);
		}

		tessellator.finish();
		tessellator.begin(7);
		tessellator.setNormal(0.0F, -1.0F, 0.0F);

		for(i = 0; i < segmentsV; ++i)
		{
			t = (float)i / (float)segmentsV;
			coord = v0 + dv * t + halfStepV;
			tessellator.addVertexWithTexture(width, (double)(t * height), (double)depth, u1, coord);
			tessellator.addVertexWithTexture(0.0D, (double)(t * height), (double)depth, u0, coord);
			tessellator.addVertexWithTexture(0.0D, (double)(t * height), 0.0D, u0, coord);
			tessellator.addVertexWithTexture(width, (double)(t * height), 0.0D, u1, coord);
		}

		tessellator.finish();
	}

	/**
	 * Holds the normalized v end, (v + sizeY) / texture height.
	 */
	private float uEnd;

	private float offsetX;

	/**
	 * Holds sizeX, used as the number of column slices.
	 */
	private int textureU;

	private float offsetY;

	/**
	 * Holds sizeZ; render multiplies it by scale for depth.
	 */
	private int textureWidth;

	private int textureHeight;

	private float uEndCoord;

	private float uStart;

	private float offsetDepth;

	private float vStart;

	private ModelRenderer owner;

	public TexturedBox(ModelRenderer owner, int u, int v, float x, float y, float z, int sizeX, int sizeY, int sizeZ, float scale)
	{
		this.owner = null;
		this.offsetX = this.offsetY = this.offsetDepth = 0.0F;
		this.textureU = this.textureHeight = this.textureWidth = 0;
		this.uStart = this.vStart = this.uEndCoord = this.uEnd = 0.0F;
		this.owner = owner;
		this.offsetX = x;
		this.offsetY = y;
		this.offsetDepth = z;
		this.textureU = sizeX;
		this.textureHeight = sizeY;
		this.textureWidth = sizeZ;
		// Start and end come from the texel origin plus size: u 8, sizeX 4 and a 64-wide texture
		// give a u range of 0.125 to 0.1875.
		this.uStart = u / owner.textureWidth;
		this.vStart = v / owner.textureHeight;
		this.uEndCoord = (u + sizeX) / owner.textureWidth;
		this.uEnd = (v + sizeY) / owner.textureHeight;
	}

	public final void render(QuadBatch tessellator, float scale)
	{
		GL11.glTranslatef(this.offsetX * scale, this.offsetY * scale, this.offsetDepth * scale);
		float uMin = this.uStart;
		float uMax = this.uEndCoord;
		float vMin = this.vStart;
		float vMax = this.uEnd;
		// Swapping ends flips only the image; drawFaces takes absolute sizes, so the geometry
		// stays the same.
		if(this.owner.mirrored)
		{
			uMin = this.uEndCoord;
			uMax = this.uStart;
		}

		if(this.owner.isDirty)
		{
			vMin = this.uEnd;
			vMax = this.vStart;
		}

		drawFaces(tessellator, uMin, vMin, uMax, vMax, this.textureU, this.textureHeight, (float)this.textureWidth * scale, this.owner.textureWidth, this.owner.textureHeight);
		// Reverses the offset so the caller's matrix is as before.
		GL11.glTranslatef(-this.offsetX * scale, -this.offsetY * scale, -this.offsetDepth * scale);
	}
}
