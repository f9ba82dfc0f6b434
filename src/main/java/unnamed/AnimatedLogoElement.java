/*
 * Draws a base texture and, over it at the same bounds, eight stacked layer textures that each
 * fade on their own random timer, optionally with a dark copy offset by one unit as a shadow. Each
 * draw picks every layer's alpha from its FadeSlot: fade-in progress (at least 0.15), then full
 * while more time remains than the easing duration, then easing down to 0.15. Slots that expire
 * are replaced with fresh random lifetimes, both during drawing and when focus is lost.
 */
package unnamed;

import java.util.concurrent.ThreadLocalRandom;

import org.lwjgl.opengl.GL11;

public final class AnimatedLogoElement extends BaseElement {
   /**
    * Shared by all instances and filled lazily by the constructor; entry i holds layer i + 1.
    */
   private static ResourceLocation[] textures = new ResourceLocation[8];
   private float[] alphas;
   private FadeSlot[] slots;
   private boolean animating;
   private Object panel;
   private Background background;
   private ResourceLocation shadowTexture;
   private Object style;
   private boolean showShadow;

   private AnimatedLogoElement(boolean var1) {
      this.shadowTexture = new ResourceLocation(ResourceStrings.entries[371]);
      this.slots = new FadeSlot[8];
      this.animating = true;
      this.alphas = new float[8];

      // Only null entries are created, so later instances reuse the static textures.
      for (int var2 = 1; var2 <= 8; var2++) {
         if (textures[var2 - 1] == null) {
            textures[var2 - 1] = new ResourceLocation(
               ResourceStrings.entries[372] + var2 + SharedStrings.entries[557]
            );
         }
      }

      // Must follow the array allocations above, since initSlots writes into both slots and
      // alphas; animating is already true here, so every slot gets a starting alpha.
      this.initSlots();
      this.showShadow = true;
   }

   @Override
   public final void onHover(float var1, float var2, boolean var3) {
      GL11.glPushMatrix();
      if (this.showShadow) {
         GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.2F);
         RenderHelper.drawTexturedRect(this.shadowTexture, this.x + 1.0F, this.y + 1.0F, this.width, this.height);
      }

      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      RenderHelper.drawTexturedRect(this.shadowTexture, this.x, this.y, this.width, this.height);

      for (int var4 = 0; var4 < 8; var4++) {
         FadeSlot var5;
         // Slots and their fade-in timers that have not started yet are reset on first draw.
         if (!(var5 = this.slots[var4]).hasStarted()) {
            var5.reset();
         }

         GL11.glPushMatrix();
         if (!var5.isActive()) {
            // Replaces every expired slot, but var5 still refers to the old slot for the rest of
            // this pass.
            this.initSlots();
         }

         if (!var5.fadeIn.hasStarted()) {
            var5.fadeIn.reset();
         }

         float var6;
         if (var5.fadeIn.isActive()) {
            var6 = Math.max(var5.fadeIn.getProgress(), 0.15F);
         } else if (var5.getRemaining() > var5.easing.duration) {
            var6 = 1.0F;
         } else {
            if (!var5.easing.hasStarted()) {
               var5.easing.reset();
            }

            var6 = 1.0F - 0.85F * var5.easing.getProgress();
         }

         if (var5.fadeIn.isFinished() && this.animating) {
            // The opening animation ends as soon as any slot's fade-in finishes, after which
            // starting alphas no longer raise the value.
            this.animating = false;
         }

         if (this.animating) {
            // For example, a fade-in alpha of 0.3 with a starting alpha of 0.9 is drawn at 0.9.
            var6 = Math.max(var6, this.alphas[var4]);
         }

         if (this.showShadow) {
            // BlockStateValue shadows use a fifth of the layer's alpha, so alpha 1.0 gives a 0.2 shadow, the
            // same as the base shadow.
            GL11.glColor4f(0.0F, 0.0F, 0.0F, var6 / 5.0F);
            RenderHelper.drawTexturedRect(this.textures[var4], this.x + 1.0F, this.y + 1.0F, this.width, this.height);
         }

         GL11.glColor4f(1.0F, 1.0F, 1.0F, var6);
         RenderHelper.drawTexturedRect(this.textures[var4], this.x, this.y, this.width, this.height);
         GL11.glPopMatrix();
      }

      GL11.glPopMatrix();
   }

   @Override
   public final void onFocusLost() {
      // Only expired slots are replaced; active ones keep their timing.
      this.initSlots();
   }

   public AnimatedLogoElement() {
      this(true);
   }

   @Override
   public final void setBounds(float var1, float var2, float var3, float var4) {
      super.setBounds(var1, var2, var3, var4);
   }

   // Replaces missing or expired slots with new ones of random lifetime; while the
   // first animation runs, each new slot also gets a random starting alpha.
   private void initSlots() {
      for (int var1 = 1; var1 <= 8; var1++) {
         if (this.slots[var1 - 1] != null && !this.slots[var1 - 1].isActive()) {
            this.animating = false;
         }

         if (this.slots[var1 - 1] == null || !this.slots[var1 - 1].isActive()) {
            // Lifetime is drawn from 4000 inclusive to 12000 exclusive.
            long var2 = ThreadLocalRandom.current().nextLong(4000L, 12000L);
            if (this.animating) {
               // Taking the max with 0.8 keeps starting alphas between 0.8 and 1.0.
               this.alphas[var1 - 1] = Math.max(ThreadLocalRandom.current().nextFloat(), 0.8F);
            }

            this.slots[var1 - 1] = new FadeSlot(this, var2, (byte)0);
         }
      }
   }
}
