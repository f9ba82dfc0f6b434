/*
 * Invisible particle: its billboard render is empty. Each update it spawns six particles of one
 * named type at random points near itself, passing ticks/8 as the first extra argument, and it
 * removes itself after eight updates.
 */
package unnamed;

public final class SmokeEmitter extends PhysicsParticle {

	private TimedSlotRenderer slotRenderer;
	private int ticks;
	private int spawnCount;
	
	@Override
	public final int getRenderType() {
		return 1;
	}
	
	@Override
	public final void renderBillboard(final QuadBatch renderbuilder, final float partialTicks, final float rotX, final float rotZ, final float rotYZ, final float rotXY, final float rotXZ) {
	}

	@Override
	public final void onUpdate() {
		for (int i = 0; i < 6; i++) {
			// The difference of two uniform doubles lies between -1 and 1, so each axis offset
			// falls within about ±4 blocks and clusters toward zero.
			final double posXPrev = this.posX + (this.rand.nextDouble() - this.rand.nextDouble()) * 4.0;
			final double posYPrev = this.posY + (this.rand.nextDouble() - this.rand.nextDouble()) * 4.0;
			final double posZCurrent = this.posZ + (this.rand.nextDouble() - this.rand.nextDouble()) * 4.0;
			final AbstractWorld world = this.world;
			final String s = ClientStrings.stringTable[939];
			final float ticks = this.ticks;
			// ticks runs from 0 to 7 here, so the argument goes 0, 0.125 and so on up to 0.875.
			world.spawnParticle(s, posXPrev, posYPrev, posZCurrent, ticks / 8.0f, 0.0, 0.0);
		}
		// Pre-increment makes the eighth update reach 8 and call setDead, after 48 spawns in
		// total.
		if (++this.ticks == 8) {
			this.setDead();
		}
	}
	
	public SmokeEmitter(final AbstractWorld world, final double x, final double y, final double z, final double velocityX, final double velocityY, final double velocityZ) {
		// The velocity arguments are ignored, and the base class always gets zero velocity.
		super(world, x, y, z, 0.0, 0.0, 0.0);
	}
}
