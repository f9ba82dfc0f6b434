/*
 * Cube-shaped entity model whose parts are chosen by the texture row i. With i of 0 it is one
 * 8-unit cube; with a positive i that cube is replaced by a 6-unit cube plus two 2-unit boxes and
 * a 1-unit box, each at its own texture offset. addBoxAt calls addBox with the entity, then
 * renders each part that exists at scale f5.
 */
package unnamed;

public final class SlimeModel extends ModelPartBase {
   private ModelRenderer head;
   private ModelRenderer leftEar;
   private ModelRenderer rightEar;
   private ModelRenderer nose;


   public SlimeModel(int i) {
      this.head = new ModelRenderer(this, 0, i);
      this.head.addBoxNoInflate(-4.0F, 16.0F, -4.0F, 8, 8, 8);
      if(i > 0) {
         // The 8-unit cube built above is discarded here and replaced by the smaller inner one.
         this.head = new ModelRenderer(this, 0, i);
         this.head.addBoxNoInflate(-3.0F, 17.0F, -3.0F, 6, 6, 6);
         this.leftEar = new ModelRenderer(this, 32, 0);
         this.leftEar.addBoxNoInflate(-3.25F, 18.0F, -3.5F, 2, 2, 2);
         this.rightEar = new ModelRenderer(this, 32, 4);
         this.rightEar.addBoxNoInflate(1.25F, 18.0F, -3.5F, 2, 2, 2);
         this.nose = new ModelRenderer(this, 32, 8);
         this.nose.addBoxNoInflate(0.0F, 21.0F, -3.5F, 1, 1, 1);
      }

   }

   @Override
   public final void addBoxAt(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
      this.addBox(f, f1, f2, f3, f4, f5, entity);
      this.head.renderWithChildren(f5);
      // The three extra parts are created together or not at all, so checking one covers all of
      // them.
      if(this.leftEar != null) {
         this.leftEar.renderWithChildren(f5);
         this.rightEar.renderWithChildren(f5);
         this.nose.renderWithChildren(f5);
      }

   }
}
