/*
 * Builds a six-part box model and renders it, with one part moving vertically by the bob argument.
 * The constructor makes a 20x16x2 base turned a quarter turn about X, four 16x8x2 walls placed at
 * x ±9 and z ±7 and turned about Y, and an 18x14x1 panel turned the opposite way about X. addBoxAt
 * repositions that panel and then renders each part with its children.
 */
package unnamed;

public final class MobModel extends ModelPartBase {
   private CrashDetailCallable head;
   private ModelHolder attachment;
   private ModelRenderer[] boxes;

   public MobModel() {
      this.boxes = new ModelRenderer[7];
      this.boxes[0] = new ModelRenderer(this, 0, 10);
      this.boxes[1] = new ModelRenderer(this, 0, 0);
      this.boxes[2] = new ModelRenderer(this, 0, 0);
      this.boxes[3] = new ModelRenderer(this, 0, 0);
      this.boxes[4] = new ModelRenderer(this, 0, 0);
      this.boxes[5] = new ModelRenderer(this, 44, 10);
      this.boxes[0].addBox(-10.0f, -8.0f, -1.0f, 20, 16, 2, 0.0f);
      this.boxes[0].setPosition(0.0f, 4.0f, 0.0f);
      this.boxes[5].addBox(-9.0f, -7.0f, -1.0f, 18, 14, 1, 0.0f);
      this.boxes[5].setPosition(0.0f, 4.0f, 0.0f);
      this.boxes[1].addBox(-8.0f, -9.0f, -1.0f, 16, 8, 2, 0.0f);
      this.boxes[1].setPosition(-9.0f, 4.0f, 0.0f);
      this.boxes[2].addBox(-8.0f, -9.0f, -1.0f, 16, 8, 2, 0.0f);
      this.boxes[2].setPosition(9.0f, 4.0f, 0.0f);
      this.boxes[3].addBox(-8.0f, -9.0f, -1.0f, 16, 8, 2, 0.0f);
      this.boxes[3].setPosition(0.0f, 4.0f, -7.0f);
      this.boxes[4].addBox(-8.0f, -9.0f, -1.0f, 16, 8, 2, 0.0f);
      this.boxes[4].setPosition(0.0f, 4.0f, 7.0f);
      // Rotations are in radians: 1.5707964 is π/2, 3.1415927 is π and 4.712389 is 3π/2; box 4
      // keeps a rotation of zero.
      this.boxes[0].rotationX = 1.5707964f;
      this.boxes[1].rotationY = 4.712389f;
      this.boxes[2].rotationY = 1.5707964f;
      this.boxes[3].rotationY = 3.1415927f;
      this.boxes[5].rotationX = -1.5707964f;
   }

   @Override
   public final void addBoxAt(final Entity entity, final float swing, final float swingAmount, final float bob, final float yaw, final float pitch, final float scale) {
      // Example: a bob of 1.5 puts the panel at 2.5 instead of its constructed height of 4.
      this.boxes[5].positionY = 4.0f - bob;
      // Only indices 0 to 5 are rendered; slot 6 of the array is never filled or read.
      for (int i = 0; i < 6; ++i) {
         this.boxes[i].renderWithChildren(scale);
      }
   }
}
