package unnamed;

/**
 * A footprint left on the ground: it does not move and fades out after 200 ticks. The texture
 * manager is kept for the renderer.
 */
public final class Layout extends PhysicsParticle {
	private TextureManager2 textureManager;

	public Layout(TextureManager2 textureManager, AbstractWorld world, double x, double y, double z) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.textureManager = textureManager;
		this.maxAge = 200;
	}
}
