/*
 * Builds a model from two groups of parts: a body of three cubes and a three-piece wing chain.
 * `addBox` poses the parts from its arguments, `render` aims the side cubes from a seeking
 * entity's angles, and `addBoxAt` poses and then draws every part.
 */
package unnamed;

public final class SegmentedModel extends ModelPartBase {
	private ModelHolder attachment;
	private ModelRenderer[] wings;
	private Vector2D offset;
	private ModelRenderer[] body;

	public SegmentedModel() {
		super();
		textureWidth = 64;
		textureHeight = 64;

		// `wings[1]` is a 10-tall column with three rods, pivoting at (-2, 6.9, -0.5); `addBox`
		// moves the shorter `wings[2]` to its tip.
		wings = new ModelRenderer[3];
		wings[0] = new ModelRenderer(this, 0, 16);
		wings[0].addBoxNoInflate(-10F, 3.9F, -0.5F, 20, 3, 3);
		wings[1] = new ModelRenderer(this).setTextureSize(textureWidth, textureHeight);
		wings[1].setPosition(-2F, 6.9F, -0.5F);
		wings[1].setTextureOffset(0, 22).addBoxNoInflate(0F, 0F, 0F, 3, 10, 3);
		wings[1].setTextureOffset(24, 22).addBoxNoInflate(-4F, 1.5F, 0.5F, 11, 2, 2);
		wings[1].setTextureOffset(24, 22).addBoxNoInflate(-4F, 4F, 0.5F, 11, 2, 2);
		wings[1].setTextureOffset(24, 22).addBoxNoInflate(-4F, 6.5F, 0.5F, 11, 2, 2);
		wings[2] = new ModelRenderer(this, 12, 22);
		wings[2].addBoxNoInflate(0F, 0F, 0F, 3, 6, 3);

		body = new ModelRenderer[3];
		body[0] = new ModelRenderer(this, 0, 0);
		body[0].addBoxNoInflate(-4F, -4F, -4F, 8, 8, 8);
		body[1] = new ModelRenderer(this, 32, 0);
		body[1].addBoxNoInflate(-4F, -4F, -4F, 6, 6, 6);
		body[1].positionX = -8F;
		body[1].positionY = 4F;
		body[2] = new ModelRenderer(this, 32, 0);
		body[2].addBoxNoInflate(-4F, -4F, -4F, 6, 6, 6);
		body[2].positionX = 10F;
		body[2].positionY = 4F;
	}

	@Override
	public final void addBoxAt(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7) {
		addBox(par2, par3, par4, par5, par6, par7, entity);
		// Angles are set by `addBox` first, then body parts are drawn before wing parts, each
		// given par7.
		ModelRenderer[] parts = body;
		int count = parts.length;
		int renderer;
		ModelRenderer part;

		for (renderer = 0; renderer < count; ++renderer) {
			part = parts[renderer];
			part.renderWithChildren(par7);
		}

		parts = wings;
		count = parts.length;

		for (renderer = 0; renderer < count; ++renderer) {
			part = parts[renderer];
			part.renderWithChildren(par7);
		}

	}

	@Override
	public final void addBox(float par2, float par3, float par4, float par5, float par6, float par7, Entity entity) {
		float f6 = MathHelper.cosTable(par4 * 0.1F);
		// With f6 between -1 and 1 the pitch stays between 0.015π and 0.115π; f6 = 1 gives about
		// 0.361 rad.
		wings[1].rotationX = (0.065F + 0.05F * f6) * 3.1415927F;
		// Follows the column's tip 10 units out: at 0.361 rad, y ≈ 6.9 + 9.36 = 16.26 and z ≈ -0.5
		// + 3.53 = 3.03.
		wings[2].setPosition(-2F, 6.9F + MathHelper.cosTable(wings[1].rotationX) * 10F, -0.5F + MathHelper.sinTable(wings[1].rotationX) * 10F);
		wings[2].rotationX = (0.265F + 0.1F * f6) * 3.1415927F;
		// 57.295776 is degrees per radian, so par5 and par6 are taken in degrees.
		body[0].rotationY = par5 / 57.295776F;
		body[0].rotationX = par6 / 57.295776F;
	}

	@Override
	public final void render(LivingEntity entity, float par2, float par3, float par4) {
		SeekingEntity seeker = (SeekingEntity) entity;

		// Cubes 1 and 2 read angle entries 0 and 1, so each array needs two. Yaw is taken relative
		// to `renderYawOffset`.
		for (int i = 1; i < 3; ++i) {
			body[i].rotationY = (seeker.yawAngles[i - 1] - entity.renderYawOffset) / 57.295776F;
			body[i].rotationX = seeker.pitchAngles[i - 1] / 57.295776F;
		}

	}
}
