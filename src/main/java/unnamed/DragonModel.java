/*
 * Builds and animates a many-part model from nested renderer parts and draws it pose by pose. The
 * constructor pairs string-table names with integer offsets on a 256 by 256 texture and builds the
 * parts; children added with addChild draw with their parent and follow its transform. render only
 * stores the partial-tick fraction. addBoxAt reads that value to interpolate the entity's
 * animation time and sampled positions, then draws a neck chain, the head, the body, a mirrored
 * pair of limb groups and a tail chain, in that order.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class DragonModel extends ModelPartBase {

	private ModelRenderer body;

	/**
	 * Set by render and read by addBoxAt, so addBoxAt uses whatever fraction the latest render
	 * call stored, or 0 before the first call.
	 */
	private float partialTicks;

	private ModelRenderer wingArm;

	private ModelRenderer neckSegment;

	private ModelRenderer wingClaw;

	private ModelRenderer head;

	private ModelRenderer torso;

	private ModelRenderer leftWingTip;

	private ModelRenderer tail;

	private ItemProvider cloudListId;

	private ModelRenderer wingRoot;

	private ModelRenderer frontLeg;

	private ModelRenderer cachedViewDist;

	private OrdinalIndexMap colorLookup;

	private ModelRenderer anchor;

	public DragonModel(final float scale) {
		textureWidth = 256;
		textureHeight = 256;
		addNamedBox(ClientStrings.stringTable[389], 0, 0);
		addNamedBox(ClientStrings.stringTable[390], -56, 88);
		addNamedBox(ClientStrings.stringTable[391], -56, 144);
		addNamedBox(ClientStrings.stringTable[392], 0, 0);
		addNamedBox(ClientStrings.stringTable[393], 112, 0);
		addNamedBox(ClientStrings.stringTable[394], 196, 0);
		addNamedBox(ClientStrings.stringTable[395], 112, 30);
		addNamedBox(ClientStrings.stringTable[396], 112, 88);
		addNamedBox(ClientStrings.stringTable[397], 176, 44);
		addNamedBox(ClientStrings.stringTable[398], 176, 65);
		addNamedBox(ClientStrings.stringTable[399], 112, 104);
		addNamedBox(ClientStrings.stringTable[400], 112, 136);
		addNamedBox(ClientStrings.stringTable[401], 144, 104);
		addNamedBox(ClientStrings.stringTable[402], 192, 104);
		addNamedBox(ClientStrings.stringTable[403], 226, 138);
		addNamedBox(ClientStrings.stringTable[404], 220, 53);
		addNamedBox(ClientStrings.stringTable[405], 0, 0);
		addNamedBox(ClientStrings.stringTable[406], 48, 0);
		addNamedBox(ClientStrings.stringTable[407], 112, 0);
		head = new ModelRenderer(this, ClientStrings.stringTable[408]);
		head.addNamedBox(ClientStrings.stringTable[409], -6.0F, -1.0F, -24.0F, 12, 5, 16);
		head.addNamedBox(ClientStrings.stringTable[410], -8.0F, -8.0F, -10.0F, 16, 16, 16);
		// The flag is set around the first pair of boxes at x = -5 and cleared before the same two
		// names are added again at x = 3.
		head.mirrored = true;
		head.addNamedBox(ClientStrings.stringTable[411], -5.0F, -12.0F, -4.0F, 2, 4, 6);
		head.addNamedBox(ClientStrings.stringTable[412], -5.0F, -3.0F, -22.0F, 2, 2, 4);
		head.mirrored = false;
		head.addNamedBox(ClientStrings.stringTable[411], 3.0F, -12.0F, -4.0F, 2, 4, 6);
		head.addNamedBox(ClientStrings.stringTable[412], 3.0F, -3.0F, -22.0F, 2, 2, 4);
		wingRoot = new ModelRenderer(this, ClientStrings.stringTable[413]);
		wingRoot.setPosition(0.0F, 4.0F, -8.0F);
		wingRoot.addNamedBox(ClientStrings.stringTable[413], -6.0F, 0.0F, -16.0F, 12, 4, 16);
		// As a child, wingRoot is drawn by head.renderWithChildren and takes on the head's
		// transform, so addBoxAt only sets its rotationX.
		head.addChild(wingRoot);
		// No position is set here, because addBoxAt repositions and re-rotates this one part on
		// every pass of both the neck loop and the tail loop.
		neckSegment = new ModelRenderer(this, ClientStrings.stringTable[414]);
		neckSegment.addNamedBox(ClientStrings.stringTable[415], -5.0F, -5.0F, -5.0F, 10, 10, 10);
		neckSegment.addNamedBox(ClientStrings.stringTable[411], -1.0F, -9.0F, -3.0F, 2, 4, 6);
		body = new ModelRenderer(this, ClientStrings.stringTable[416]);
		body.setPosition(0.0F, 4.0F, 8.0F);
		body.addNamedBox(ClientStrings.stringTable[416], -12.0F, 0.0F, -16.0F, 24, 24, 64);
		body.addNamedBox(ClientStrings.stringTable[411], -1.0F, -6.0F, -10.0F, 2, 6, 12);
		body.addNamedBox(ClientStrings.stringTable[411], -1.0F, -6.0F, 10.0F, 2, 6, 12);
		body.addNamedBox(ClientStrings.stringTable[411], -1.0F, -6.0F, 30.0F, 2, 6, 12);
		wingArm = new ModelRenderer(this, ClientStrings.stringTable[417]);
		wingArm.setPosition(-12.0F, 5.0F, 2.0F);
		wingArm.addNamedBox(ClientStrings.stringTable[418], -56.0F, -4.0F, -4.0F, 56, 8, 8);
		wingArm.addNamedBox(ClientStrings.stringTable[419], -56.0F, 0.0F, 2.0F, 56, 0, 56);
		leftWingTip = new ModelRenderer(this, ClientStrings.stringTable[420]);
		leftWingTip.setPosition(-56.0F, 0.0F, 0.0F);
		leftWingTip.addNamedBox(ClientStrings.stringTable[418], -56.0F, -2.0F, -2.0F, 56, 4, 4);
		leftWingTip.addNamedBox(ClientStrings.stringTable[419], -56.0F, 0.0F, 2.0F, 56, 0, 56);
		wingArm.addChild(leftWingTip);
		frontLeg = new ModelRenderer(this, ClientStrings.stringTable[421]);
		frontLeg.setPosition(-12.0F, 20.0F, 2.0F);
		frontLeg.addNamedBox(ClientStrings.stringTable[422], -4.0F, -4.0F, -4.0F, 8, 24, 8);
		anchor = new ModelRenderer(this, ClientStrings.stringTable[423]);
		anchor.setPosition(0.0F, 20.0F, -1.0F);
		anchor.addNamedBox(ClientStrings.stringTable[422], -3.0F, -1.0F, -3.0F, 6, 24, 6);
		// Chain frontLeg, anchor, tail: each child's rotationX, set in addBoxAt, adds to its
		// parent's.
		frontLeg.addChild(anchor);
		tail = new ModelRenderer(this, ClientStrings.stringTable[424]);
		tail.setPosition(0.0F, 23.0F, 0.0F);
		tail.addNamedBox(ClientStrings.stringTable[422], -4.0F, 0.0F, -12.0F, 8, 4, 16);
		anchor.addChild(tail);
		cachedViewDist = new ModelRenderer(this, ClientStrings.stringTable[425]);
		cachedViewDist.setPosition(-16.0F, 16.0F, 42.0F);
		cachedViewDist.addNamedBox(ClientStrings.stringTable[422], -8.0F, -4.0F, -8.0F, 16, 32, 16);
		torso = new ModelRenderer(this, ClientStrings.stringTable[426]);
		torso.setPosition(0.0F, 32.0F, -4.0F);
		torso.addNamedBox(ClientStrings.stringTable[422], -6.0F, -2.0F, 0.0F, 12, 32, 12);
		// Second chain, cachedViewDist, torso, wingClaw, posed the same way as the frontLeg chain.
		cachedViewDist.addChild(torso);
		wingClaw = new ModelRenderer(this, ClientStrings.stringTable[427]);
		wingClaw.setPosition(0.0F, 31.0F, 4.0F);
		wingClaw.addNamedBox(ClientStrings.stringTable[422], -9.0F, 0.0F, -20.0F, 18, 6, 24);
		torso.addChild(wingClaw);
	}

	// Wraps an angle in degrees into the range [-180, 180).
	private static float wrapAngle(double degree) {
		while (degree >= 180.0) degree -= 360.0;
		while (degree < -180.0) degree += 360.0;
		// Each loop steps by 360 until the value is in range, for example 540 becomes 180 and then
		// -180, so exactly 180 maps to -180.
		return (float) degree;
	}

	@Override
	public final void render(final LivingEntity living, final float f, final float s, final float pt) {
		// Nothing is drawn here.
		partialTicks = pt;
	}

	@Override
	public final void addBoxAt(final Entity entity, final float f1, final float f2, final float time, final float yaw,
			final float pitch, final float f5) {
		// Paired with the pop at the end of addBoxAt, so the bob translate and rotate below do not
		// leak to later drawing.
		GL11.glPushMatrix();
		float f6;
		float f7;
		final DragonEntity dragon = (DragonEntity) entity;
		// Interpolates between prevAnimTime and animTime by partialTicks, giving the flap phase
		// in cycles rather than radians.
		f6 = dragon.prevAnimTime + (dragon.animTime - dragon.prevAnimTime) * partialTicks;
		// f6 is still in cycles here, so sin(f6 * 2π) covers one flap per unit, and (sin + 1) *
		// 0.2 keeps this angle in [0, 0.4].
		wingRoot.rotationX = (float) (Math.sin(f6 * 3.1415927f * 2.0f) + 1.0) * 0.2f;
		f7 = (float) (Math.sin(f6 * 3.1415927f * 2.0f - 1.0f) + 1.0);
		// f7 starts in [0, 2]; f7² + 2·f7 lies in [0, 8], and times 0.05 gives [0, 0.4]. It drives
		// the vertical bob, a pitch of up to 0.8 degrees and the small extra bend on every leg
		// part.
		f7 = (f7 * f7 + f7 * 2.0f) * 0.05f;
		final float xP = 0.0f, yP = f7 - 2.0f, zP = -3.0f;
		GL11.glTranslatef(xP, yP, zP);
		GL11.glRotatef(f7 * 2.0f, 1.0f, 0.0f, 0.0f);
		float f15, f16;
		double[] additionalPos2;
		double[] additionalPos = dragon.getInterpolatedPositions(6, partialTicks);
		// f9 is the wrapped index-0 difference between samples 5 and 10, and f10 is sample 5 plus
		// half that difference; f9 later rolls the body, and f10 is the reference for each
		// segment's rotationZ.
		float f9 = wrapAngle(
				dragon.getInterpolatedPositions(5, partialTicks)[0] - dragon.getInterpolatedPositions(10, partialTicks)[0]);
		float f10 = wrapAngle(dragon.getInterpolatedPositions(5, partialTicks)[0] + f9 / 2.0f);
		// From here f6 is in radians for the cosine and sine waves below.
		f6 *= 3.1415927f * 2.0f;
		float xO = 0.0f, yO = 20.0f, zO = -12.0f;
		// Neck segments, chained from the body towards the head
		for(int i = 0; i < 5; ++i) {
			// Samples 5 down to 1 are compared with sample 6 at index 0 for yaw and index 1 for
			// pitch, scaled by 1.5, and by 7.5 for pitch.
			additionalPos2 = dragon.getInterpolatedPositions(5 - i, partialTicks);
			f15 = (float) Math.cos(i * 0.45f + f6) * 0.15f;
			neckSegment.rotationY = wrapAngle(additionalPos2[0] - additionalPos[0]) * 3.1415927f / 180.0f * 1.5f;
			neckSegment.rotationX = f15 + (float) (additionalPos2[1] - additionalPos[1]) * 3.1415927f / 180.0f * 1.5f * 5.0f;
			neckSegment.rotationZ = -wrapAngle(additionalPos2[0] - f10) * 3.1415927f / 180.0f * 1.5f;
			neckSegment.positionY = yO;
			neckSegment.positionZ = zO;
			neckSegment.positionX = xO;
			// Position moves 10 units along the segment's direction after it is set, so with all
			// rotations zero zO goes -12, -22, ... and ends at -62, where the head is placed.
			yO += Math.sin(neckSegment.rotationX) * 10.0;
			zO -= Math.cos(neckSegment.rotationY) * Math.cos(neckSegment.rotationX) * 10.0;
			xO -= Math.sin(neckSegment.rotationY) * Math.cos(neckSegment.rotationX) * 10.0;
			neckSegment.renderWithChildren(f5);
		}
		head.positionY = yO;
		head.positionZ = zO;
		head.positionX = xO;
		additionalPos2 = dragon.getInterpolatedPositions(0, partialTicks);
		// The head uses sample 0 without the 1.5 factor; its rotationX is not set here.
		head.rotationY = wrapAngle(additionalPos2[0] - additionalPos[0]) * 3.1415927f / 180.0f;
		head.rotationZ = -wrapAngle(additionalPos2[0] - f10) * 3.1415927f / 180.0f;
		head.renderWithChildren(f5);
		GL11.glPushMatrix();
		// Translating up one unit, rolling, then translating back makes the -f9 × 1.5 degree roll
		// pivot around y = 1 instead of the origin.
		GL11.glTranslatef(0.0f, 1.0f, 0.0f);
		GL11.glRotatef(-f9 * 1.5f, 0.0f, 0.0f, 1.0f);
		GL11.glTranslatef(0.0f, -1.0f, 0.0f);
		body.rotationZ = 0.0f;
		body.renderWithChildren(f5);
		// Wings and legs are drawn twice, the second pass mirrored on the X axis
		for(f15 = 0; f15 < 2; ++f15) {
			GL11.glEnable(GL11.GL_CULL_FACE);
			f16 = f6;
			wingArm.rotationX = 0.125f - (float) Math.cos(f16) * 0.2f;
			wingArm.rotationY = 0.25f;
			wingArm.rotationZ = (float) (Math.sin(f16) + 0.125) * 0.8f;
			leftWingTip.rotationZ = -(float) (Math.sin(f16 + 2.0f) + 0.5) * 0.75f;
			cachedViewDist.rotationX = 1.0f + f7 * 0.1f;
			torso.rotationX = 0.5f + f7 * 0.1f;
			wingClaw.rotationX = 0.75f + f7 * 0.1f;
			frontLeg.rotationX = 1.3f + f7 * 0.1f;
			anchor.rotationX = -0.5f - f7 * 0.1f;
			tail.rotationX = 0.75f + f7 * 0.1f;
			wingArm.renderWithChildren(f5);
			frontLeg.renderWithChildren(f5);
			cachedViewDist.renderWithChildren(f5);
			GL11.glScalef(-1.0f, 1.0f, 1.0f);
			if (f15 == 0) {
				GL11.glCullFace(GL11.GL_FRONT);
			}
		}
		// Popping drops the roll and both mirror scales, and culling is then reset to back faces
		// and disabled.
		GL11.glPopMatrix();
		GL11.glCullFace(GL11.GL_BACK);
		GL11.glDisable(GL11.GL_CULL_FACE);
		// The sine term is multiplied by 0, so f16 starts at zero and builds up only through the
		// loop below.
		f16 = -(float) Math.sin(f6) * 0.0f;
		xO = 0.0f;
		yO = 10.0f;
		zO = 60.0f;
		// Tail segments use samples 12 to 23, each compared with sample 11.
		additionalPos = dragon.getInterpolatedPositions(11, partialTicks);
		// Tail segments, drawn with the neck segment renderer
		for(int i = 0; i < 12; ++i) {
			additionalPos2 = dragon.getInterpolatedPositions(12 + i, partialTicks);
			// f16 accumulates across iterations, so each segment's pitch wave adds to those before
			// it.
			f16 += Math.sin(i * 0.45f + f6) * 0.05000000074505806;
			// Adding 180 degrees turns the segment backwards: with zero differences rotationY is
			// π, cos is -1, and zO grows by 10 per segment from 60.
			neckSegment.rotationY = (wrapAngle(additionalPos2[0] - additionalPos[0]) * 1.5f + 180.0f) * 3.1415927f / 180.0f;
			neckSegment.rotationX = f16 + (float) (additionalPos2[1] - additionalPos[1]) * 3.1415927f / 180.0f * 1.5f * 5.0f;
			neckSegment.rotationZ = wrapAngle(additionalPos2[0] - f10) * 3.1415927f / 180.0f * 1.5f;
			neckSegment.positionY = yO;
			neckSegment.positionZ = zO;
			neckSegment.positionX = xO;
			yO += Math.sin(neckSegment.rotationX) * 10.0;
			zO -= Math.cos(neckSegment.rotationY) * Math.cos(neckSegment.rotationX) * 10.0;
			xO -= Math.sin(neckSegment.rotationY) * Math.cos(neckSegment.rotationX) * 10.0;
			neckSegment.renderWithChildren(f5);
		}
		// Closes the push made at the start of addBoxAt.
		GL11.glPopMatrix();
	}
}
