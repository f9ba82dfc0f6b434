/*
 * Renders sheep with a second pass that binds its own texture and tints it with a fleece color
 * from ColorTable. A sheep whose custom name matches a fixed table string instead fades through
 * the table's colors, one step every 25 ticks. Only unsheared sheep get the tinted pass, and only
 * on pass 0. The base texture returned for entities is the same for all of them.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class GradientColorRenderer extends LivingEntityRenderer {
   private static ResourceLocation startColor;
   /**
    * Bound only for the tinted second pass; the base texture is startColor.
    */
   private static ResourceLocation endColor = new ResourceLocation(StringTable4.constants[900]);
   private ColorPickerWidget picker;
   private FixedSlotBlock colorMap;

   static {
      startColor = new ResourceLocation(StringTable4.constants[901]);
   }

   /**
    * Returns 1 to render an extra pass only for pass 0 on an unsheared entity, and -1 otherwise.
    */
   @Override
   public final int getRenderPass(LivingEntity entity, int pass, float partialTicks) {
      // The cast requires every entity handed to this renderer to be a SheepEntity.
      SheepEntity target = (SheepEntity)entity;
      if (pass == 0 && !target.isSheared()) {
         this.bindTexture(endColor);
         if (target.hasCustomNameTag() && StringTable4.constants[899].equals(target.getCustomNameTag())) {
            // Blend between two consecutive colors of the cycle
            int cycle = target.ticksExisted / 25 + target.entityId;
            // Adding entityId offsets each sheep's phase, so named sheep do not all show the same
            // color at once.
            int from = cycle % ColorTable.colorTable.length;
            int to = (cycle + 1) % ColorTable.colorTable.length;
            // For example, ticksExisted 60 and partialTicks 0.5 give blend (10 + 0.5) / 25 = 0.42,
            // so the color is 58% of the current entry and 42% of the next.
            float blend = ((float)(target.ticksExisted % 25) + partialTicks) / 25.0F;
            GL11.glColor3f(ColorTable.colorTable[from][0] * (1.0F - blend) + ColorTable.colorTable[to][0] * blend, ColorTable.colorTable[from][1] * (1.0F - blend) + ColorTable.colorTable[to][1] * blend, ColorTable.colorTable[from][2] * (1.0F - blend) + ColorTable.colorTable[to][2] * blend);
         } else {
            // The index must lie within ColorTable.colorTable.
            int colorIndex = target.getFleeceColor();
            GL11.glColor3f(ColorTable.colorTable[colorIndex][0], ColorTable.colorTable[colorIndex][1], ColorTable.colorTable[colorIndex][2]);
         }

         return 1;
      } else {
         return -1;
      }
   }

   public GradientColorRenderer(ModelPartBase mainModel, ModelPartBase passModel, float shadowSize) {
      super(mainModel, shadowSize);
      // The second model goes into the inherited outlineModel field.
      this.outlineModel = passModel;
   }

   @Override
   public final ResourceLocation getEntityTexture(Entity entity) {
      // The same texture is returned whatever the entity.
      return startColor;
   }
}
