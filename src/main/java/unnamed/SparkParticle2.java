/*
 * A short-lived billboard particle that plays a 16-frame animation from a 4×4 texture sheet over
 * its life. onUpdate never changes the position; it only copies it to the previous fields and ages
 * the particle, killing it when age3 reaches maxAge2. renderBillboard chooses the frame from age
 * and partial tick, then draws one full-bright quad with lighting off. The constructor passes zero
 * velocity to the superclass and uses velX only to set the size.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class SparkParticle2 extends PhysicsParticle {

	private float size;
	private TextureManager2 textureManager;
	private int maxAge2;
	private Object sprite6;
	private StringTable2 velocityHolder;
	private static ResourceLocation particleTexture = new ResourceLocation(ClientStrings.stringTable[280]);
	private int age3;

	@Override
	public final void onUpdate() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		++this.age3;

		if (this.age3 == this.maxAge2) {
			this.setDead();
		}
	}

	@Override
	public final void renderBillboard(QuadBatch batch, float partial, float upX, float upY, float upZ, float rightX, float rightZ) {
		int animFrame;

		// The frame is (age3 + partial) × 15 / maxAge2; for example, age 3, partial 0.5 and max 7
		// give 7, which is column 3, row 1. Anything past 15 is not drawn.
		if ((animFrame = (int) ((this.age3 + partial) * 15.0F / this.maxAge2)) <= 15) {
			this.textureManager.bindTexture(particleTexture);
			float u0 = (animFrame % 4) / 4.0F;
			// Each cell span is just under a quarter, so sampling stays inside its own cell.
			float u1 = u0 + 0.24975F;
			float v0 = (animFrame / 4) / 4.0F;
			float v1 = v0 + 0.24975F;
			float halfSize = 2.0F * this.size;
			float px = (float) (this.prevPosX + (this.posX - this.prevPosX) * partial - cameraX);
			float py = (float) (this.prevPosY + (this.posY - this.prevPosY) * partial - cameraY);
			float pz = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * partial - cameraZ);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			GL11.glDisable(GL11.GL_LIGHTING);
			Lighting.disableLighting();
			// Mode 7 is GL_QUADS, so the four vertices below form one quad.
			batch.begin(7);
			batch.setColor(this.red, this.green, this.blue, 1.0F);
			batch.setNormal(0.0F, 1.0F, 0.0F);
			batch.setAuxValue(240);
			batch.addVertexWithTexture(px - upX * halfSize - rightX * halfSize, py - upY * halfSize, pz - upZ * halfSize - rightZ * halfSize, u1, v1);
			batch.addVertexWithTexture(px - upX * halfSize + rightX * halfSize, py + upY * halfSize, pz - upZ * halfSize + rightZ * halfSize, u1, v0);
			batch.addVertexWithTexture(px + upX * halfSize + rightX * halfSize, py + upY * halfSize, pz + upZ * halfSize + rightZ * halfSize, u0, v0);
			batch.addVertexWithTexture(px + upX * halfSize - rightX * halfSize, py - upY * halfSize, pz + upZ * halfSize - rightZ * halfSize, u0, v1);
			batch.finish();
			GL11.glPolygonOffset(0.0F, 0.0F);
			GL11.glEnable(GL11.GL_LIGHTING);
		}
	}

	@Override
	public final int getRenderType() {
		return 3;
	}

	@Override
	public final int getBrightnessForRender(float partial) {
		return 61680;
	}

	public SparkParticle2(TextureManager2 textureManager, AbstractWorld world, double x, double y, double z, double velX, double velY, double velZ) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.textureManager = textureManager;
		// Lifetime is 6 to 9 ticks, because nextInt(4) yields 0 to 3.
		this.maxAge2 = 6 + this.rand.nextInt(4);
		float shade = this.rand.nextFloat() * 0.6F + 0.4F;
		this.red = this.green = this.blue = shade;
		// Size shrinks as velX grows: velX 0 gives 1.0, velX 1 gives 0.5, and any velX above 2
		// makes it negative.
		this.size = 1.0F - (float) velX * 0.5F;
	}
}
