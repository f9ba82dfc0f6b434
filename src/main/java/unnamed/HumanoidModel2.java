/*
 * Builds a box model and animates it. addBoxAt calls addBox to turn the head by p4 and p5 degrees
 * and swing four limbs from p1 and p2. It then renders head, body, both legs and both arms with
 * p6. Every box uses the inflation given to the constructor.
 */
package unnamed;

public final class HumanoidModel2 extends ModelPartBase
{
	private ModelRenderer head = new ModelRenderer(this, 0, 0);
	private ModelRenderer hat;
	private ModelRenderer leftArm;
	private ModelRenderer rightArm;
	private ModelRenderer rightLeg;
	private ModelRenderer leftLeg;
	private ModelRenderer body;

	@Override
	public final void addBoxAt(Entity entity, float p1, float p2, float p3, float p4, float p5, float p6) {
		addBox(p1, p2, p3, p4, p5, p6, entity);
		this.head.renderWithChildren(p6);
		this.body.renderWithChildren(p6);
		this.rightLeg.renderWithChildren(p6);
		this.leftLeg.renderWithChildren(p6);
		this.rightArm.renderWithChildren(p6);
		this.leftArm.renderWithChildren(p6);
	}
	
	@Override
	public final void addBox(float p1, float p2, float p3, float p4, float p5, float p6, Entity entity) {
		// Head angles come in degrees; limbs swing in opposite phase pairs
		this.head.rotationY = p4 / 57.295776F;
		this.head.rotationX = p5 / 57.295776F;
		// Amplitude is 1.4 * p2, so p2 = 0 holds all limbs at rest. rightLeg pairs with leftArm
		// and leftLeg with rightArm, each pair offset by π.
		this.rightLeg.rotationX = MathHelper.cosTable(p1 * 0.6662F) * 1.4F * p2;
		this.leftLeg.rotationX = MathHelper.cosTable(p1 * 0.6662F + 3.1415927F) * 1.4F * p2;
		this.rightArm.rotationX = MathHelper.cosTable(p1 * 0.6662F + 3.1415927F) * 1.4F * p2;
		this.leftArm.rotationX = MathHelper.cosTable(p1 * 0.6662F) * 1.4F * p2;
    }

	public HumanoidModel2(float p1) {
		this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, p1);
		this.head.setPosition(0.0F, 4.0F, 0.0F);
		// This is the same 8x8x8 box as the head at the same pivot, inflated by another 0.5 and
		// textured from 32, 0.
		this.hat = new ModelRenderer(this, 32, 0);
		this.hat.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, p1 + 0.5F);
		this.hat.setPosition(0.0F, 4.0F, 0.0F);
		this.body = new ModelRenderer(this, 16, 16);
		this.body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, p1);
		this.body.setPosition(0.0F, 4.0F, 0.0F);
		// Limbs hang from y = 16, the legs at z = 4 and the arms at z = -4. Each is a 4x6x4 box
		// sharing texture 0, 16.
		this.rightLeg = new ModelRenderer(this, 0, 16);
		this.rightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, p1);
		this.rightLeg.setPosition(-2.0F, 16.0F, 4.0F);
		this.leftLeg = new ModelRenderer(this, 0, 16);
		this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, p1);
		this.leftLeg.setPosition(2.0F, 16.0F, 4.0F);
		this.rightArm = new ModelRenderer(this, 0, 16);
		this.rightArm.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, p1);
		this.rightArm.setPosition(-2.0F, 16.0F, -4.0F);
		this.leftArm = new ModelRenderer(this, 0, 16);
		this.leftArm.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, p1);
		this.leftArm.setPosition(2.0F, 16.0F, -4.0F);
	}
	
	/**
	 * No inflation.
	 */
	public HumanoidModel2() {
		this(0.0F);
	}
}
