/*
 * Builds a four-legged model's geometry on the inherited creature model. It replaces the head and
 * body with new boxes, adds two 1x3x1 boxes on the head's upper sides from one texture region and
 * a thin 4x6x1 body box, then shifts the inherited limb pivots.
 */
package unnamed;

public final class CowModel extends CreatureModel2 {

	private PlantBlock3 head3;
	private EnvironmentInfo body3;
	private RoomLayoutPiece adjustFlag;
	private AppletLauncher tail;

	public CowModel() {
		super(12, 0.0F);
		head = new ModelRenderer(this, 0, 0);
		head.addBox(-4.0F, -4.0F, -6.0F, 8, 8, 6, 0.0F);
		head.setPosition(0.0F, 4.0F, -8.0F);
		head.setTextureOffset(22, 0).addBox(-5.0F, -5.0F, -4.0F, 1, 3, 1, 0.0F);
		head.setTextureOffset(22, 0).addBox(4.0F, -5.0F, -4.0F, 1, 3, 1, 0.0F);
		body = new ModelRenderer(this, 18, 4);
		body.addBox(-6.0F, -10.0F, -7.0F, 12, 18, 10, 0.0F);
		body.setPosition(0.0F, 5.0F, 2.0F);
		body.setTextureOffset(52, 0).addBoxNoInflate(-2.0F, 2.0F, -8.0F, 4, 6, 1);
		// Left limbs move 1 toward negative X and right limbs toward positive X, while both legs
		// also move 1 toward negative Z.
		leftArm.positionX -= 1.0F;
		rightArm.positionX += 1.0F;
		leftArm.positionZ += 0.0F;
		rightArm.positionZ += 0.0F;
		leftLeg.positionX -= 1.0F;
		rightLeg.positionX += 1.0F;
		leftLeg.positionZ -= 1.0F;
		rightLeg.positionZ -= 1.0F;
		bodyOffsetZ += 2.0F;
	}

}
