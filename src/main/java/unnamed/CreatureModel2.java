/*
 * Builds and draws a six-part model. The constructor sizes head, body and four limb boxes from
 * legLength, addBox sets their rotations from age, idk, yaw and pitch, and addBoxAt applies those
 * rotations before drawing every part. When visible is set, the head and the remaining parts are
 * drawn under separate pushed matrices, so they get different offsets and scales.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class CreatureModel2 extends ModelPartBase {

    private FileDownloader modelState;
	public ModelRenderer head = new ModelRenderer(this, 0, 0);
	public ModelRenderer body;
	public ModelRenderer leftArm;
	public ModelRenderer rightArm;
	public ModelRenderer rightLeg;
	public ModelRenderer leftLeg;
	public float bodyOffsetY = 8.0F;
	public float bodyOffsetZ = 4.0F;

	@Override
	public void addBox(float age, float idk, float total, float yaw, float pitch, float scale,
			Entity entity) {
		// Degrees to radians: a pitch of 90 gives π/2.
		this.head.rotationX = pitch / (180F / (float) Math.PI);
		this.head.rotationY = yaw / (180F / (float) Math.PI);
		this.body.rotationX = ((float) Math.PI / 2F);
		// leftArm and rightLeg share one phase and rightArm and leftLeg the other, shifted by π;
		// idk scales the swing, so 0 leaves the limbs at rest.
		this.leftArm.rotationX = MathHelper.cosTable(age * 0.6662F) * 1.4F * idk;
		this.rightArm.rotationX = MathHelper.cosTable(age * 0.6662F + (float) Math.PI) * 1.4F * idk;
		this.leftLeg.rotationX = MathHelper.cosTable(age * 0.6662F + (float) Math.PI) * 1.4F * idk;
		this.rightLeg.rotationX = MathHelper.cosTable(age * 0.6662F) * 1.4F * idk;
	}

	@Override
	public final void addBoxAt(Entity entity, float age, float idk, float total, float yaw, float pitch,
			float scale) {
		// Rotations are refreshed first so this draw uses the current age, yaw and pitch.
		this.addBox(age, idk, total, yaw, pitch, scale, entity);
		if (this.visible) {
			GL11.glPushMatrix();
			GL11.glTranslatef(0.0F, this.bodyOffsetY * scale, this.bodyOffsetZ * scale);
			this.head.renderWithChildren(scale);
			GL11.glPopMatrix();
			GL11.glPushMatrix();
			// The scale comes before the translate, so the 24 * scale shift is measured in
			// half-size units.
			GL11.glScalef(0.5F, 0.5F, 0.5F);
			GL11.glTranslatef(0.0F, 24.0F * scale, 0.0F);
			this.body.renderWithChildren(scale);
			this.leftArm.renderWithChildren(scale);
			this.rightArm.renderWithChildren(scale);
			this.leftLeg.renderWithChildren(scale);
			this.rightLeg.renderWithChildren(scale);
			GL11.glPopMatrix();
		} else {
			this.head.renderWithChildren(scale);
			this.body.renderWithChildren(scale);
			this.leftArm.renderWithChildren(scale);
			this.rightArm.renderWithChildren(scale);
			this.leftLeg.renderWithChildren(scale);
			this.rightLeg.renderWithChildren(scale);
		}

	}

	public CreatureModel2(int legLength, float inflation) {
		// Heights count down from legLength: with legLength 6 the head sits at y 12, the body at
		// 11, and each 6-tall limb box spans y 18 to 24.
		this.head.addBox(-4.0F, -4.0F, -8.0F, 8, 8, 8, inflation);
		this.head.setPosition(0.0F, (float) (18 - legLength), -6.0F);
		this.body = new ModelRenderer(this, 28, 8);
		this.body.addBox(-5.0F, -10.0F, -7.0F, 10, 16, 8, inflation);
		this.body.setPosition(0.0F, (float) (17 - legLength), 2.0F);
		this.leftArm = new ModelRenderer(this, 0, 16);
		this.leftArm.addBox(-2.0F, 0.0F, -2.0F, 4, legLength, 4, inflation);
		this.leftArm.setPosition(-3.0F, (float) (24 - legLength), 7.0F);
		this.rightArm = new ModelRenderer(this, 0, 16);
		this.rightArm.addBox(-2.0F, 0.0F, -2.0F, 4, legLength, 4, inflation);
		this.rightArm.setPosition(3.0F, (float) (24 - legLength), 7.0F);
		this.leftLeg = new ModelRenderer(this, 0, 16);
		this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, legLength, 4, inflation);
		this.leftLeg.setPosition(-3.0F, (float) (24 - legLength), -5.0F);
		this.rightLeg = new ModelRenderer(this, 0, 16);
		this.rightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, legLength, 4, inflation);
		this.rightLeg.setPosition(3.0F, (float) (24 - legLength), -5.0F);
	}
}
