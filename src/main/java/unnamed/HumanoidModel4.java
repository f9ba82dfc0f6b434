/*
 * Poses and draws a five-part model: a head, a body, a legs block and two horizontal arms that
 * orbit the body. addBoxAt is the per-frame entry point; it first calls addBox to set rotations
 * and arm positions from the head angles, then renders each part, so the pose always reflects the
 * current yaw and pitch. The head turns fully with the view, while the body and arms follow a
 * quarter of the head yaw.
 */
package unnamed;

public final class HumanoidModel4 extends ModelPartBase {
	private ModelRenderer leftArm;
	private ModelRenderer legs;
	private RegisteredBlockType extraLayer;
	public ModelRenderer head = new ModelRenderer(this, 0, 0).setTextureSize(64, 64);
	private TypeDispatchBlock hat;
	private ModelRenderer rightArm;
	private ModelRenderer body;

	@Override
	public final void addBox(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		super.addBox(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		// Head angles arrive in degrees; dividing by 57.295776 (degrees per radian) gives radians.
		this.head.rotationY = netHeadYaw / 57.295776F;
		this.head.rotationX = headPitch / 57.295776F;
		// The body turns a quarter as far as the head, e.g. 40 degrees of head yaw gives 10
		// degrees, about 0.1745 rad.
		this.body.rotationY = netHeadYaw / 57.295776F * 0.25F;
		float yawSin = MathHelper.sinTable(this.body.rotationY);
		float yawCos = MathHelper.cosTable(this.body.rotationY);
		// Fixed opposite Z rolls tilt the two arms symmetrically, whatever the entity is doing.
		this.leftArm.rotationZ = 1.0F;
		this.rightArm.rotationZ = -1.0F;
		this.leftArm.rotationY = 0.0F + this.body.rotationY;
		// Both arm boxes extend along +X from their pivot; adding pi turns the right arm to point
		// the other way.
		this.rightArm.rotationY = (float) Math.PI + this.body.rotationY;
		// The arm pivots sit on a circle of radius 5 that turns with the body: at yaw 0 the left
		// arm is at X 5 and the right at X -5, both with Z 0.
		this.leftArm.positionX = yawCos * 5.0F;
		this.leftArm.positionZ = -yawSin * 5.0F;
		this.rightArm.positionX = -yawCos * 5.0F;
		this.rightArm.positionZ = yawSin * 5.0F;
	}

	public HumanoidModel4() {
		// Every box passes -0.5 as its last argument, and each part takes its texture from its own
		// region of a 64x64 sheet.
		this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, -0.5F);
		this.head.setPosition(0.0F, 4.0F, 0.0F);
		this.leftArm = new ModelRenderer(this, 32, 0).setTextureSize(64, 64);
		this.leftArm.addBox(-1.0F, 0.0F, -1.0F, 12, 2, 2, -0.5F);
		this.leftArm.setPosition(0.0F, 6.0F, 0.0F);
		// Both arms share the same texture origin, so they draw identical skins.
		this.rightArm = new ModelRenderer(this, 32, 0).setTextureSize(64, 64);
		this.rightArm.addBox(-1.0F, 0.0F, -1.0F, 12, 2, 2, -0.5F);
		this.rightArm.setPosition(0.0F, 6.0F, 0.0F);
		this.body = new ModelRenderer(this, 0, 16).setTextureSize(64, 64);
		this.body.addBox(-5.0F, -10.0F, -5.0F, 10, 10, 10, -0.5F);
		this.body.setPosition(0.0F, 13.0F, 0.0F);
		this.legs = new ModelRenderer(this, 0, 36).setTextureSize(64, 64);
		this.legs.addBox(-6.0F, -12.0F, -6.0F, 12, 12, 12, -0.5F);
		this.legs.setPosition(0.0F, 24.0F, 0.0F);
	}

	@Override
	public final void addBoxAt(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		// Angles must be set before rendering, or the parts would draw with the previous frame's
		// pose.
		this.addBox(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		this.body.renderWithChildren(scale);
		this.legs.renderWithChildren(scale);
		this.head.renderWithChildren(scale);
		this.leftArm.renderWithChildren(scale);
		this.rightArm.renderWithChildren(scale);
	}
}
