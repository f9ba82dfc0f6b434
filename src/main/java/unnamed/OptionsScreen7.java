/*
 * A screen that draws a dark background with a line of text indented from the left. On closing, or
 * on a shift-held key press, it hands input back to the game window. Layout and the key handling
 * read the ClientContext that is fetched once when the class loads.
 */
package unnamed;

import java.util.List;

public final class OptionsScreen7 extends AccountListModel
{
   private ResourceLocation resourceA;
   private Setting settingA;
   private ResourceLocation resourceB;
   private ResourceLocation resourceC;
   private ResourceLocation resourceD;
   private Object compressedA;
   private ValueSlider sliderA;
   private static ClientContext context;
   private Setting settingB;
   private List<Setting> settingList;
   private Object userList;
   private ItemHolder itemHolder;

   @Override
   public final void mouseClickedScaled(float f, float f1, int i) {
   }

	static {
		// Shared by every instance. initGui, renderScaled and keyTyped all read its node list and
		// settings.
		context = ClientContext.getInstance();
	}
	
   @Override
   public final void initGui() {
      clearElements();
      if (context.nodeList.active
			&& context.nodeList.rootNode != null) {
         Object entries = context.nodeList.parent;
         throw null;
      }
   }

   @Override
   public final void renderScaled(float f, float f1) {
      float f2 = originX;
      drawDarkBackground(f2, originY);
      // Text starts one eighth of originX in from the left.
      float f3 = originX / 8.0F;
      if (context.nodeList.active
			&& context.nodeList.rootNode != null) {
         // Centres a block of 16-unit rows, one per root node entry, around half of originY. For
         // example, originY 200 with 4 entries gives 100 - 8 - 32 = 60.
         float y = originY / 2.0F - 8.0F - 16.0F * context.nodeList.rootNode.size() / 2.0F;
         context.fontRenderer.drawString(ClientStrings.stringTable[31], f3, y - 4.0F, -1);
         throw null;
      }
      // With no active list, the single line sits 8 units above half of originY.
      float y = originY / 2.0F - 8.0F;
      context.fontRenderer.drawString(ClientStrings.stringTable[32], f3, y, -1);
   }

   @Override
   public final void onGuiClosed() {
      // Closing always releases the capture session, while keyTyped releases it only when the
      // toggle option is on.
      DisplayWindow.instance.captureSession.release();
   }

   @Override
   public final void mouseReleasedScaled(float f, float f1, int i) {
      throw null;
   }
	
	@Override
	public final void keyTyped(char c, int keyCode) {
		// The superclass sees every key first, so its handling also runs for the shortcut.
		super.keyTyped(c, keyCode);
		// With shift held, the window's capture is released only when the toggle option is on. The
		// screen is then cleared and the game takes the focus again.
		if(keyCode == 25 && WidgetScreen.isShiftKeyDown()) {
			if ((Boolean) context.settings.toggleOption.value) {
				DisplayWindow.instance.captureSession.release();
			}
			DisplayWindow.instance.displayScreen((WidgetScreen) null);
			DisplayWindow.instance.dispatchNext();
		}
	}
}
