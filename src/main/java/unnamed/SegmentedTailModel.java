/*
 * Builds a model of eight stacked 8x1x8 slabs and a small 4x4x4 box. render reads the entity's
 * squish value, interpolated by partialTicks, and moves the slabs apart around the middle one.
 * addBoxAt first calls addBox, then draws the box and each slab. render casts the entity to
 * WanderBehavior, so any other entity type throws ClassCastException.
 */
package unnamed;

public final class SegmentedTailModel extends ModelPartBase {
   private ModelRenderer[] segments = new ModelRenderer[8];
   private ModelRenderer tipBox;
   private DiscordPipeHandler gate;
   private SlimeRenderer baseBox;

   @Override
   public final void render(LivingEntity entity, float swing, float swingAmount, float partialTicks) {
      WanderBehavior behavior;
      float tailAmount;
      // Interpolate from prevSquish toward squishAmount; with prev 0.2, current 0.6 and
      // partialTicks 0.5 this gives 0.4, and negative results are clamped to 0.
      if ((tailAmount = (behavior = (WanderBehavior)entity).prevSquish + (behavior.squishAmount - behavior.prevSquish) * partialTicks) < 0.0F) {
         tailAmount = 0.0F;
      }

      for(int index = 0; index < this.segments.length; ++index) {
         // FixedLengthSegment 4 never moves. With tailAmount 1, segment 0 moves by -6.8 and segment 7 by 5.1.
         this.segments[index].positionY = (float)(-(4 - index)) * tailAmount * 1.7F;
      }

   }

   public SegmentedTailModel() {
      for(int index = 0; index < this.segments.length; ++index) {
         int textureX = 0;
         int textureY;
         // Slabs 2 and 3 take texture offsets (24,10) and (24,19); every other slab uses (0,
         // index).
         if (index == 2) {
            textureX = 24;
            textureY = 10;
         } else if (index == 3) {
            textureX = 24;
            textureY = 19;
         } else {
            textureY = index;
         }

         this.segments[index] = new ModelRenderer(this, textureX, textureY);
         // Slab tops run from y 16 to 23, one unit apart, so at rest they form a solid block.
         this.segments[index].addBoxNoInflate(-4.0F, (float)(16 + index), -4.0F, 8, 1, 8);
      }

      this.tipBox = new ModelRenderer(this, 0, 16);
      this.tipBox.addBoxNoInflate(-2.0F, 18.0F, -2.0F, 4, 4, 4);
   }

   @Override
   public final void addBoxAt(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      // The entity is passed last here, in a different argument order from this method's
      // signature.
      this.addBox(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
      this.tipBox.renderWithChildren(scale);

      for(int index = 0; index < this.segments.length; ++index) {
         this.segments[index].renderWithChildren(scale);
      }

   }
}
