/*
 * Builds a model from one 12x16x12 head box and eight 2x18x2 rods, then renders them with the rods
 * tilted by an animation value. addBoxAt first calls addBox, which writes its rotation argument
 * into each rod's rotationX and ignores its other arguments, and then renders the head and every
 * rod at the given scale.
 */
package unnamed;

public final class SpinningPresetModel extends ModelPartBase {

	private ServiceRegistry services;

	private AppController controller;

	private SpeedModifierRule speedRule;

	private ModelRenderer head;

	private ModelRenderer[] ringParts;

	private SlotListEntry slotEntry;

	@Override
	public final void addBox(final float time,
							 final float amount,
							 final float rotation,
							 final float yaw,
							 final float pitch,
							 final float scale,
							 final Entity entity) {
		final ModelRenderer[] ringParts = this.ringParts;
		final int length = this.ringParts.length;
		int i = 0;
		while (i < length) {
			final ModelRenderer modelRenderer = ringParts[i];
			modelRenderer.rotationX = rotation;
			++i;
		}
	}

	public SpinningPresetModel() {
		this.ringParts = new ModelRenderer[8];
		(this.head = new ModelRenderer(this, 0, 0)).addBoxNoInflate(-6.0f,
				-8.0f, -6.0f, 12, 16, 12);
		final ModelRenderer head = this.head;
		// Moves the head pivot to Y 8, so its box from -8 to 8 spans 0 to 16 in model space.
		head.positionY += 8.0f;
		// rods placed evenly on a circle of radius 5 around the head
		for (int i = 0; i < this.ringParts.length; ++i) {
			this.ringParts[i] = new ModelRenderer(this, 48, 0);
			// Rod i sits at angle i*2π/8; i=2 gives π/2, which puts the rod at x 0, z 5.
			final double n = i * 3.141592653589793 * 2.0 / this.ringParts.length;
			final float n2 = (float) Math.cos(n) * 5.0f;
			final float n3 = (float) Math.sin(n) * 5.0f;
			this.ringParts[i].addBoxNoInflate(-1.0f, 0.0f, -1.0f, 2, 18, 2);
			this.ringParts[i].positionX = n2;
			this.ringParts[i].positionZ = n3;
			this.ringParts[i].positionY = 15.0f;
			// Yaw runs opposite to the placement angle and adds a quarter turn, so i=0 gets π/2
			// and i=2 gets 0.
			final double rotationY = i * 3.141592653589793 * -2.0 / this.ringParts.length
					+ 1.5707963267948966;
			this.ringParts[i].rotationY = (float) rotationY;
		}
	}

	@Override
	public final void addBoxAt(final Entity entity,
							   final float time, final float amount,
							   final float rotation, final float yaw,
							   final float pitch, final float scale) {
		this.addBox(time, amount,
				rotation, yaw,
				pitch, scale,
				entity);
		this.head.renderWithChildren(scale);
		for (int i = 0; i < this.ringParts.length; ++i) {
			this.ringParts[i].renderWithChildren(scale);
		}
	}
}
