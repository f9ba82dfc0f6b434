/*
 * Builds the three renderer parts of a double-width chest, a lid, a latch and a base, on a 128 by
 * 64 texture, each placed by its position offsets.
 */
package unnamed;

public final class DoubleChestModel extends SingleChestModel {
   private QuickSortTask lid;
   private EmptyBottleItem base;
   private FlyingEntity latch;
   private SignBlock clasp;
   private Object leftWingTip;

   public DoubleChestModel() {
      this.chestLid = (new ModelRenderer(this, 0, 0)).setTextureSize(128, 64);
      // The box runs from z = -14 to 0 relative to the pivot at z = 15, so the lid covers z 1 to
      // 15, matching the base's depth.
      this.chestLid.addBox(0.0F, -5.0F, -14.0F, 30, 5, 14, 0.0F);
      this.chestLid.positionX = 1.0F;
      this.chestLid.positionY = 7.0F;
      this.chestLid.positionZ = 15.0F;
      this.chestLatch = (new ModelRenderer(this, 0, 0)).setTextureSize(128, 64);
      this.chestLatch.addBox(-1.0F, -2.0F, -15.0F, 2, 4, 1, 0.0F);
      // 16 is the middle of the 30-wide body, which starts at x = 1 (1 + 30 / 2).
      this.chestLatch.positionX = 16.0F;
      this.chestLatch.positionY = 7.0F;
      this.chestLatch.positionZ = 15.0F;
      // v=19 sits just below the chestLid's strip. The chestLid's box layout is depth 14 plus height 5,
      // which is 19 rows.
      this.chestBase = (new ModelRenderer(this, 0, 19)).setTextureSize(128, 64);
      this.chestBase.addBox(0.0F, 0.0F, 0.0F, 30, 10, 14, 0.0F);
      this.chestBase.positionX = 1.0F;
      this.chestBase.positionY = 6.0F;
      this.chestBase.positionZ = 1.0F;
   }
}
