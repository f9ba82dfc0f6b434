/*
 * Poses and draws a bird-like model of eight boxed parts for a FlappingBird entity. render reads
 * the mob's sneaking flag, a second flag and its wing-spread and flap values, and sets each part's
 * pivot and rotations. addBoxAt then calls addBox, which turns the head to the given yaw and pitch
 * and sets the tail tilt, and draws the parts. Whether the parts are drawn at full size or half
 * size depends on the visible flag.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class HumanoidModel8 extends ModelPartBase {
   private ModelRenderer snout;
   private ModelRenderer body;
   private ModelRenderer rightArm;
   private ModelRenderer rightFrontLeg;
   private ModelRenderer leftArm;
   private ModelHumanoid humanoidLayer;
   private ModelRenderer tail;
   /**
    * Built where the field is declared, with texture offset 0,0, so the constructor can add boxes
    * to it first.
    */
   private ModelRenderer head = new ModelRenderer(this, 0, 0);
   private ModelRenderer leftFrontLeg;

   @Override
   public final void addBox(float swing, float swingAmount, float tailRotation, float yaw, float pitch, float scale, Entity entity) {
      super.addBox(swing, swingAmount, tailRotation, yaw, pitch, scale, entity);
      // Dividing by 57.295776, the degrees in one radian, turns degrees into radians: a pitch of
      // 90 gives about 1.5708.
      this.head.rotationX = pitch / 57.295776F;
      this.head.rotationY = yaw / 57.295776F;
      // tailRotation is used as it is, with no degree conversion.
      this.tail.rotationX = tailRotation;
   }

   @Override
   public final void render(LivingEntity entity, float swing, float swingAmount, float partialTicks) {
      // The cast fails with ClassCastException for any entity that is not a FlappingBird.
      FlappingBird mob = (FlappingBird)entity;
      // With the second flag set the tail's yaw stays at zero. Otherwise it swings with swing, and
      // its size scales with swingAmount times 1.4.
      if(mob.isFlagTwoSet()) {
         this.tail.rotationY = 0.0F;
      } else {
         this.tail.rotationY = MathHelper.cosTable(swing * 0.6662F) * 1.4F * swingAmount;
      }

      // Sneaking pose in radians: 1.2566371 is 0.4π, 0.7853982 is π/4, 4.712389 is 3π/2 and
      // 5.811947 is 1.85π. Pivots are moved down and inward to match.
      if(mob.isSneaking()) {
         this.snout.setPosition(-1.0F, 16.0F, -3.0F);
         this.snout.rotationX = 1.2566371F;
         this.snout.rotationY = 0.0F;
         this.body.setPosition(0.0F, 18.0F, 0.0F);
         this.body.rotationX = 0.7853982F;
         this.tail.setPosition(-1.0F, 21.0F, 6.0F);
         this.leftArm.setPosition(-2.5F, 22.0F, 2.0F);
         this.leftArm.rotationX = 4.712389F;
         this.rightArm.setPosition(0.5F, 22.0F, 2.0F);
         this.rightArm.rotationX = 4.712389F;
         this.leftFrontLeg.rotationX = 5.811947F;
         this.leftFrontLeg.setPosition(-2.49F, 17.0F, -4.0F);
         this.rightFrontLeg.rotationX = 5.811947F;
         this.rightFrontLeg.setPosition(0.51F, 17.0F, -4.0F);
      } else {
         // Body must be set before snout, because snout copies the body's π/2 tilt on the next
         // lines.
         this.body.setPosition(0.0F, 14.0F, 2.0F);
         this.body.rotationX = 1.5707964F;
         this.snout.setPosition(-1.0F, 14.0F, -3.0F);
         this.snout.rotationX = this.body.rotationX;
         this.tail.setPosition(-1.0F, 12.0F, 8.0F);
         this.leftArm.setPosition(-2.5F, 16.0F, 7.0F);
         this.rightArm.setPosition(0.5F, 16.0F, 7.0F);
         this.leftFrontLeg.setPosition(-2.5F, 16.0F, -4.0F);
         this.rightFrontLeg.setPosition(0.5F, 16.0F, -4.0F);
         // The left arm and right front leg share a phase, and the other two are offset by π.
         // Diagonal limbs therefore move together, and each pair moves against the other.
         this.leftArm.rotationX = MathHelper.cosTable(swing * 0.6662F) * 1.4F * swingAmount;
         this.rightArm.rotationX = MathHelper.cosTable(swing * 0.6662F + 3.1415927F) * 1.4F * swingAmount;
         this.leftFrontLeg.rotationX = MathHelper.cosTable(swing * 0.6662F + 3.1415927F) * 1.4F * swingAmount;
         this.rightFrontLeg.rotationX = MathHelper.cosTable(swing * 0.6662F) * 1.4F * swingAmount;
      }

      ModelRenderer headRenderer = this.head;
      // Blends last tick's wing spread into this tick's by partialTicks. For example, prev 0,
      // current 1 and partialTicks 0.5 give 0.5, which adds 0.5*0.15*π ≈ 0.236 rad to the head's
      // roll.
      float spread = mob.prevWingSpread + (mob.wingSpread - mob.prevWingSpread) * partialTicks;
      headRenderer.rotationZ = spread * 0.15F * 3.1415927F + mob.getFlapAngle(partialTicks, 0.0F);
      // Each part further back passes a more negative offset (-0.08, -0.16, -0.2), so every part
      // gets its own flap angle.
      this.snout.rotationZ = mob.getFlapAngle(partialTicks, -0.08F);
      this.body.rotationZ = mob.getFlapAngle(partialTicks, -0.16F);
      this.tail.rotationZ = mob.getFlapAngle(partialTicks, -0.2F);
   }

   /**
    * Each part is given a texture offset, then a box as origin offset plus width, height and
    * depth, then a pivot. All four limbs share texture offset 0,18.
    */
   public HumanoidModel8() {
      this.head.addBox(-3.0F, -3.0F, -2.0F, 6, 6, 4, 0.0F);
      this.head.setPosition(-1.0F, 13.5F, -7.0F);
      this.body = new ModelRenderer(this, 18, 14);
      this.body.addBox(-4.0F, -2.0F, -3.0F, 6, 9, 6, 0.0F);
      this.body.setPosition(0.0F, 14.0F, 2.0F);
      this.snout = new ModelRenderer(this, 21, 0);
      this.snout.addBox(-4.0F, -3.0F, -3.0F, 8, 6, 7, 0.0F);
      this.snout.setPosition(-1.0F, 14.0F, 2.0F);
      this.leftArm = new ModelRenderer(this, 0, 18);
      this.leftArm.addBox(-1.0F, 0.0F, -1.0F, 2, 8, 2, 0.0F);
      this.leftArm.setPosition(-2.5F, 16.0F, 7.0F);
      this.rightArm = new ModelRenderer(this, 0, 18);
      this.rightArm.addBox(-1.0F, 0.0F, -1.0F, 2, 8, 2, 0.0F);
      this.rightArm.setPosition(0.5F, 16.0F, 7.0F);
      this.leftFrontLeg = new ModelRenderer(this, 0, 18);
      this.leftFrontLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 8, 2, 0.0F);
      this.leftFrontLeg.setPosition(-2.5F, 16.0F, -4.0F);
      this.rightFrontLeg = new ModelRenderer(this, 0, 18);
      this.rightFrontLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 8, 2, 0.0F);
      this.rightFrontLeg.setPosition(0.5F, 16.0F, -4.0F);
      this.tail = new ModelRenderer(this, 9, 18);
      this.tail.addBox(-1.0F, 0.0F, -1.0F, 2, 8, 2, 0.0F);
      this.tail.setPosition(-1.0F, 12.0F, 8.0F);
      // setTextureOffset returns the head, so these three extra boxes join it: two 2x2x1 boxes at
      // x -3 and 1, and a 3x3x4 box reaching forward to z -5.
      this.head.setTextureOffset(16, 14).addBox(-3.0F, -5.0F, 0.0F, 2, 2, 1, 0.0F);
      this.head.setTextureOffset(16, 14).addBox(1.0F, -5.0F, 0.0F, 2, 2, 1, 0.0F);
      this.head.setTextureOffset(0, 10).addBox(-1.5F, 0.0F, -5.0F, 3, 3, 4, 0.0F);
   }

   @Override
   public final void addBoxAt(Entity entity, float swing, float swingAmount, float tailRotation, float yaw, float pitch, float scale) {
      super.addBoxAt(entity, swing, swingAmount, tailRotation, yaw, pitch, scale);
      // Runs after the superclass call, so the head and tail rotations are current before drawing.
      this.addBox(swing, swingAmount, tailRotation, yaw, pitch, scale, entity);
      // When visible, the head gets its own matrix and is shifted by 5*scale down and 2*scale
      // back. The rest is drawn at half size, shifted 24*scale (1.5 at scale 0.0625). Each push is
      // paired with a pop, so neither transform reaches later drawing.
      if(this.visible) {
         GL11.glPushMatrix();
         GL11.glTranslatef(0.0F, 5.0F * scale, scale * 2.0F);
         this.head.renderDisplayList(scale);
         GL11.glPopMatrix();
         GL11.glPushMatrix();
         GL11.glScalef(0.5F, 0.5F, 0.5F);
         GL11.glTranslatef(0.0F, 24.0F * scale, 0.0F);
         this.body.renderWithChildren(scale);
         this.leftArm.renderWithChildren(scale);
         this.rightArm.renderWithChildren(scale);
         this.leftFrontLeg.renderWithChildren(scale);
         this.rightFrontLeg.renderWithChildren(scale);
         // Tail and head use renderDisplayList, while the other parts use renderWithChildren.
         this.tail.renderDisplayList(scale);
         this.snout.renderWithChildren(scale);
         GL11.glPopMatrix();
      } else {
         // Otherwise every part is drawn at full size with no extra transform.
         this.head.renderDisplayList(scale);
         this.body.renderWithChildren(scale);
         this.leftArm.renderWithChildren(scale);
         this.rightArm.renderWithChildren(scale);
         this.leftFrontLeg.renderWithChildren(scale);
         this.rightFrontLeg.renderWithChildren(scale);
         this.tail.renderDisplayList(scale);
         this.snout.renderWithChildren(scale);
      }

   }
}
