/*
 * Draws one entry row and turns clicks on its labels into flag packets. onHover draws the row: a
 * hover fill, thin rules above and below, a colored square with the owner's icon, the owner's
 * name, and either one label or two side-by-side labels, chosen by owner.style. handleMouseEvent
 * uses the same hit regions, 10 units below the row top and across x+24 to x+84. A hit plays a
 * click sound, sends a NamedFlagPacket carrying owner.context, and adds this widget to the click
 * GUI's filter panel removal list.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ButtonWidget extends UiWidget {
   private ArgumentHolder hit;
   private Object keyHolder;
   private static byte[] keyBytes;
   public EntryLabel owner;
   private DrawUtils gui;
   private ListenerBroadcaster broadcaster;

   static {
      byte[] bytes = new byte[32];
   }

   @Override
   public final void onHover(float mouseX, float mouseY, boolean active) {
      // The background fill only appears when the caller passes active and the cursor is inside
      // the widget's bounds.
      if (active && this.contains(mouseX, mouseY)) {
         DrawUtils.drawRect(this.x, this.y, this.x + this.width, this.y + this.height, -13750738);
      }

      // The push and pop of the GL matrix bracket all of the row's drawing, so matrix changes made
      // while drawing the icon stay inside this row.
      GL11.glPushMatrix();
      // Each rule is half a unit thick: the first sits just above the top edge and the second just
      // below the bottom edge.
      DrawUtils.drawRect(this.x, this.y - 0.5F, this.x + this.width, this.y, -1357572843);
      DrawUtils.drawRect(this.x, this.y + this.height, this.x + this.width, this.y + this.height + 0.5F, -1357572843);
      DrawUtils.drawRect(this.x + 4.0F, this.y + 3.0F, this.x + 20.0F, this.y + 19.0F, -16747106);
      ClientContext.getInstance()
         .fontRenderer
         .drawString(this.owner.name, this.x + 24.0F, this.y + 2.0F, -1);
      if (this.owner.style) {
         // All bounds are strict, so a cursor exactly on x+24, x+84 or y+10 does not count as
         // hovering.
         boolean hoverFull = mouseX > this.x + 24.0F && mouseX < this.x + 84.0F && mouseY < this.y + this.height && mouseY > this.y + 10.0F && active;
         ClientContext.getInstance()
            .activeState
            .drawString(ClientStrings.stringTable[850], this.x + 24.0F, this.y + 11.0F, hoverFull ? -52429 : 2147431219);
      } else {
         // The two regions split at x+52 with strict bounds, so a cursor exactly on x+52
         // highlights neither label.
         boolean hoverLeft = mouseX > this.x + 24.0F && mouseX < this.x + 52.0F && mouseY < this.y + this.height && mouseY > this.y + 10.0F && active;
         boolean hoverRight = mouseX > this.x + 52.0F && mouseX < this.x + 84.0F && mouseY < this.y + this.height && mouseY > this.y + 10.0F && active;
         ClientContext.getInstance()
            .activeState
            .drawString(ClientStrings.stringTable[851], this.x + 24.0F, this.y + 11.0F, hoverLeft ? -13369549 : 2134114099);
         ClientContext.getInstance()
            .activeState
            .drawString(ClientStrings.stringTable[852], this.x + 56.0F, this.y + 11.0F, hoverRight ? -52429 : 2147431219);
      }

      // Resets the GL color to opaque white so the icon texture is not tinted by a color left from
      // earlier draws.
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      ClientContext hub = ClientContext.getInstance();
      ResourceLocation icon = hub.iconFor(Action2.iconKey(this.owner.name));
      RenderHelper.drawTextureAt(icon, 7.0F, this.x + 5.0F, this.y + 4.0F);
      GL11.glPopMatrix();
   }

   public ButtonWidget(EntryLabel owner) {
      this.owner = owner;
   }

   @Override
   public final boolean handleMouseEvent(float mouseX, float mouseY, int button, boolean press) {
      // Releases are ignored outright and never reach the superclass handler.
      if (!press) {
         return false;
      }

      if (this.owner.style) {
         // The extra press test is always true here, because releases have already returned.
         boolean hoverFull = mouseX > this.x + 24.0F && mouseX < this.x + 84.0F && mouseY < this.y + this.height && mouseY > this.y + 10.0F && press;
         if (hoverFull) {
            this.style.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(ResourceStrings.stringTable[105]), 1.0F));
            ClientContext.getInstance().connection.sendPacket((Packet3) new NamedFlagPacket(false, this.owner.context));
            ClickGuiScreen.getInstance().filterPanel.removedEntries.add(this);
         }
      } else {
         // Example: with x = 100, a press at mouseX 130 falls in 124 to 152 and counts as left,
         // while 160 falls in 152 to 184 and counts as right.
         boolean hoverLeft = mouseX > this.x + 24.0F && mouseX < this.x + 52.0F && mouseY < this.y + this.height && mouseY > this.y + 10.0F;
         boolean hoverRight = mouseX > this.x + 52.0F && mouseX < this.x + 84.0F && mouseY < this.y + this.height && mouseY > this.y + 10.0F;
         if (hoverLeft) {
            this.style.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(ResourceStrings.stringTable[105]), 1.0F));
            // The left half queues true and every other hit queues false. Each hit also adds this
            // widget to the filter panel's removal queue.
            ClientContext.getInstance().connection.sendPacket((Packet3) new NamedFlagPacket(true, this.owner.context));
            ClickGuiScreen.getInstance().filterPanel.removedEntries.add(this);
         } else if (hoverRight) {
            this.style.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(ResourceStrings.stringTable[105]), 1.0F));
            ClientContext.getInstance().connection.sendPacket((Packet3) new NamedFlagPacket(false, this.owner.context));
            ClickGuiScreen.getInstance().filterPanel.removedEntries.add(this);
         }
      }

      // Presses reach the superclass whether or not a label was hit, and its result becomes this
      // method's result.
      return super.handleMouseEvent(mouseX, mouseY, button, press);
   }
}
