/*
 * Builds a small box model and poses and draws it. The constructor creates each part with a
 * texture offset, a box and a pivot. addBox sets rotations from the head angles, the limb swing
 * and flapAngle. addBoxAt poses first and then renders, using a separately transformed layout when
 * the visible flag is set.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ModelHumanoid extends ModelPartBase {
   private ModelRenderer body;
   private ModelRenderer nose;
   private ModelRenderer headWear = new ModelRenderer(this, 0, 0);
   private ModelRenderer leftArm;
   private ModelRenderer rightLeg;
   private ModelRenderer leftLeg;
   private ArraySortTask snout;
   private ModelRenderer head;
   private ModelRenderer rightArm;

   @Override
   public final void addBox(float animation, float swingAmount, float flapAngle, float headYaw, float headPitch, float scale, Entity entity) {
      // Dividing by 57.295776 (degrees per radian) turns degree angles into radians; for example,
      // a headYaw of 90 gives about 1.5708.
      this.headWear.rotationX = headPitch / 57.295776F;
      this.headWear.rotationY = headYaw / 57.295776F;
      // The nose and head copy headWear's rotation, so all three head pieces turn together about
      // their shared pivot.
      this.nose.rotationX = this.headWear.rotationX;
      this.nose.rotationY = this.headWear.rotationY;
      this.head.rotationX = this.headWear.rotationX;
      this.head.rotationY = this.headWear.rotationY;
      // 1.5707964 is π/2, which tips the body a quarter turn about X.
      this.body.rotationX = 1.5707964F;
      this.leftLeg.rotationX = MathHelper.cosTable(animation * 0.6662F) * 1.4F * swingAmount;
      // The right leg's argument is shifted by π, putting it half a cycle out of phase with the
      // left. For animation 1, the left leg uses 0.6662 and the right uses about 3.8078; both are
      // scaled by 1.4 × swingAmount.
      this.rightLeg.rotationX = MathHelper.cosTable(animation * 0.6662F + 3.1415927F) * 1.4F * swingAmount;
      // The arms take opposite Z angles, so they mirror each other.
      this.leftArm.rotationZ = flapAngle;
      this.rightArm.rotationZ = -flapAngle;
   }

   @Override
   public final void addBoxAt(Entity entity, float animation, float swingAmount, float flapAngle, float headYaw, float headPitch, float scale) {
      // Posing before drawing makes the render use this frame's rotations.
      this.addBox(animation, swingAmount, flapAngle, headYaw, headPitch, scale, entity);
      if(this.visible) {
         // The push/pop pair keeps the head offset of (0, 5, 2) × scale from carrying over to the
         // body.
         GL11.glPushMatrix();
         GL11.glTranslatef(0.0F, 5.0F * scale, 2.0F * scale);
         this.headWear.renderWithChildren(scale);
         this.nose.renderWithChildren(scale);
         this.head.renderWithChildren(scale);
         GL11.glPopMatrix();
         GL11.glPushMatrix();
         // The translate runs in the halved space, so the effective downward shift is 12 × scale.
         GL11.glScalef(0.5F, 0.5F, 0.5F);
         GL11.glTranslatef(0.0F, 24.0F * scale, 0.0F);
         this.body.renderWithChildren(scale);
         this.leftLeg.renderWithChildren(scale);
         this.rightLeg.renderWithChildren(scale);
         this.leftArm.renderWithChildren(scale);
         this.rightArm.renderWithChildren(scale);
         GL11.glPopMatrix();
      } else {
         this.headWear.renderWithChildren(scale);
         this.nose.renderWithChildren(scale);
         this.head.renderWithChildren(scale);
         this.body.renderWithChildren(scale);
         this.leftLeg.renderWithChildren(scale);
         this.rightLeg.renderWithChildren(scale);
         this.leftArm.renderWithChildren(scale);
         this.rightArm.renderWithChildren(scale);
      }

   }

   public ModelHumanoid() {
      // The three head pieces share the pivot (0, 15, −4) so that they rotate as one.
      this.headWear.addBox(-2.0F, -6.0F, -2.0F, 4, 6, 3, 0.0F);
      this.headWear.setPosition(0.0F, 15.0F, -4.0F);
      this.nose = new ModelRenderer(this, 14, 0);
      this.nose.addBox(-2.0F, -4.0F, -4.0F, 4, 2, 2, 0.0F);
      this.nose.setPosition(0.0F, 15.0F, -4.0F);
      this.head = new ModelRenderer(this, 14, 4);
      this.head.addBox(-1.0F, -2.0F, -3.0F, 2, 2, 2, 0.0F);
      this.head.setPosition(0.0F, 15.0F, -4.0F);
      this.body = new ModelRenderer(this, 0, 9);
      this.body.addBox(-3.0F, -4.0F, -3.0F, 6, 8, 6, 0.0F);
      this.body.setPosition(0.0F, 16.0F, 0.0F);
      // Both legs use texture offset (26, 0) and identical boxes; only their pivots differ, at x
      // −2 and x 1.
      this.leftLeg = new ModelRenderer(this, 26, 0);
      this.leftLeg.addBoxNoInflate(-1.0F, 0.0F, -3.0F, 3, 5, 3);
      this.leftLeg.setPosition(-2.0F, 19.0F, 1.0F);
      this.rightLeg = new ModelRenderer(this, 26, 0);
      this.rightLeg.addBoxNoInflate(-1.0F, 0.0F, -3.0F, 3, 5, 3);
      this.rightLeg.setPosition(1.0F, 19.0F, 1.0F);
      this.leftArm = new ModelRenderer(this, 24, 13);
      this.leftArm.addBoxNoInflate(0.0F, 0.0F, -3.0F, 1, 4, 6);
      this.leftArm.setPosition(-4.0F, 13.0F, 0.0F);
      this.rightArm = new ModelRenderer(this, 24, 13);
      this.rightArm.addBoxNoInflate(-1.0F, 0.0F, -3.0F, 1, 4, 6);
      this.rightArm.setPosition(4.0F, 13.0F, 0.0F);
   }
}
