/*
 * Draws a background texture and eight overlay textures whose alpha rises and falls on separate
 * random timers. Each slot holds a DualCache with a random lifetime, and refillSlots replaces
 * slots that are missing or inactive. Refills happen in the constructor, in onFocusLost, which
 * also counts calls in tickCount, and during drawing when a slot has run out. While allReady
 * holds, each slot's alpha is kept at or above its own random floor.
 */
package unnamed;

import java.util.concurrent.ThreadLocalRandom;

import org.lwjgl.opengl.GL11;

public final class TimedSlotRenderer extends UiWidget {
   private DualCache[] slots = new DualCache[8];
   private ResourceLocation[] textures = new ResourceLocation[8];
   private ResourceLocation backgroundTexture;
   private transient int tickCount;
   private float[] slotAlphas = new float[8];
   private boolean allReady = true;
   private EntryIterator2 overlay;
   private NativeFileIo glowHelper;
   private BuildingPiece layout;

   /**
    * The loop runs 1 to 8 and indexes with i - 1.
    */
   private void refillSlots() {
      for (int i = 1; i <= 8; ++i) {
         // An existing slot that has expired clears allReady, so the random floors only shape the
         // first generation of slots.
         if (this.slots[i - 1] != null && !this.slots[i - 1].isActive()) {
            this.allReady = false;
         }

         if (this.slots[i - 1] == null || !this.slots[i - 1].isActive()) {
            // The upper bound is exclusive, so ttl is 4000 to 11999.
            long ttl = ThreadLocalRandom.current().nextLong(4000L, 12000L);
            if (this.allReady) {
               // The result is at least 0.8 and below 1, for example 0.8 when nextFloat gives 0.3.
               this.slotAlphas[i - 1] = Math.max(ThreadLocalRandom.current().nextFloat(), 0.8F);
            }

            this.slots[i - 1] = new DualCache(this, this, ttl);
         }
      }
   }

   @Override
   public final void setBounds(float x, float y, float width, float height) {
      super.setBounds(x, y, width, height);
   }

   @Override
   public final void onFocusLost() {
      ++this.tickCount;
      this.refillSlots();
   }

   @Override
   public final void onHover(float f, float g, boolean flag) {
      GL11.glPushMatrix();
      // Resetting the colour to opaque keeps the alpha left over from the last slot off the
      // background.
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      RenderHelper.drawTexturedRect(this.backgroundTexture, this.x, this.y, this.width, this.height);

      for (int i = 0; i < 8; i++) {
         DualCache slot = this.slots[i];
         if (!(slot = this.slots[i]).hasStarted()) {
            slot.reset();
         }

         GL11.glPushMatrix();
         // The refill replaces entries in slots, but the local slot stays the old one for the rest
         // of this frame.
         if (!slot.isActive()) {
            this.refillSlots();
         }

         DualCache scalar = slot;
         if (!slot.smallCache.hasStarted()) {
            scalar = slot;
            slot.smallCache.reset();
         }

         float f2;
         // In the short phase alpha rises with progress from at least 0.15. Near the end it falls
         // as 1 - 0.85 * progress, for example 0.575 at progress 0.5, down to 0.15. Between the
         // two it is 1.
         if (scalar.smallCache.isActive()) {
            f2 = 1.0F;
            f2 *= scalar.smallCache.getProgress();
            f2 = Math.max(f2, 0.15F);
         } else if (scalar.getTimeLeft() <= scalar.largeCache.duration) {
            if (!scalar.largeCache.hasStarted()) {
               scalar.largeCache.reset();
            }

            f2 = 1.0F;
            f2 -= 0.85F * scalar.largeCache.getProgress();
         } else {
            f2 = 1.0F;
         }

         // Once any slot finishes its short phase, the floors stop applying to all slots.
         if (slot.smallCache.isFinished() && this.allReady) {
            this.allReady = false;
         }

         if (this.allReady) {
            f2 = Math.max(f2, this.slotAlphas[i]);
         }

         GL11.glColor4f(1.0F, 1.0F, 1.0F, f2);
         RenderHelper.drawTexturedRect(this.textures[i], this.x, this.y, this.width, this.height);
         GL11.glPopMatrix();
      }

      GL11.glPopMatrix();
   }

   public TimedSlotRenderer() {
      this.backgroundTexture = new ResourceLocation(StringConstants.stringTable[157]);

      for (int i = 1; i <= 8; i++) {
         // Texture paths are a prefix, the slot number 1 to 8 and a suffix, so texture i - 1
         // matches slot i.
         this.textures[i - 1] = new ResourceLocation(StringConstants.stringTable[158] + i + Strings.values[557]);
      }

      this.refillSlots();
   }
}
