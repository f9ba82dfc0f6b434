/*
 * Base screen that turns raw LWJGL keyboard and mouse events into key, click, release and drag
 * callbacks, tracks which of its button components is being pressed, and draws backgrounds and
 * tooltips. setWorldAndResolution has to run before input handling or drawing, because it stores
 * the window, font and screen size those methods read, then clears the components, calls initGui
 * and prepares the background. A left press records the component under the pointer, and the
 * matching release is passed to that component. Two static colour fades are shared by every
 * instance and feed both the background gradients and a shader uniform.
 */
package unnamed;

import com.google.common.base.Throwables;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class WidgetScreen extends DrawUtils {

    /**
     * Shared by all screens; its zLevel is raised to 300 only while a tooltip is drawn and set
     * back to 0 afterwards.
     */
    public static EntityItemRenderer itemRenderer = new EntityItemRenderer();

    public boolean drawingEnabled;

    public DisplayWindow minecraft;

    public int screenWidth;

    public int screenHeight;

    public List buttonList;

    /** The button that was just pressed. */
    private ButtonWidget2 pressedComponent;
    public FontRenderer fontRenderer;
    
    /**
     * Drawn each frame in list order, hit-tested on left clicks, and emptied on every
     * setWorldAndResolution call.
     */
    public List<ButtonWidget2> components = new ArrayList<ButtonWidget2>();

    private Object components2;
    
    /**
     * Button of the latest press, or -1 once a button is released; together with lastClickTime it
     * decides whether move events count as drags.
     */
    public int lastMouseButton;
    private long lastClickTime;
    /**
     * Static, so the fade state carries over between screens; setupBackground resets both fades
     * only when the window has no current screen.
     */
    public static ColorFade colorTop = new ColorFade(0, 0xDF000000);
    private static ColorFade colorBottom = new ColorFade(0, 0x4A1E1E1E);

    /**
     * Counts presses that are still held in touchscreen mode, so that only the first press and the
     * last release get through.
     */
    private int mouseHeldCount;

    public WidgetScreen() {
        this.buttonList = new ArrayList<>();
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Components are drawn in list order, so a later entry is painted over an earlier one
        // where they overlap.
        for(int index = 0; index < this.components.size(); ++index) {
           ButtonWidget2 component = this.components.get(index);
           component.drawButton(minecraft, mouseX, mouseY);
        }
        for(int index = 0; index < this.buttonList.size(); ++index) {
           ListScrollState entry = (ListScrollState)this.buttonList.get(index);
        }
    }

    public void setWorldAndResolution(DisplayWindow window, int width, int height) {
        this.minecraft = window;
        this.fontRenderer = window.fontRenderer2;
        this.screenWidth = width;
        this.screenHeight = height;
        // Cleared before initGui runs, so components added there replace the old set instead of
        // stacking up on every resize.
        this.components.clear();
        this.initGui();
        this.setupBackground();
    }

    public void initGui() {
    }

    public void update() {
    }

    public boolean pausesGame() {
        return true;
    }

    public void keyTyped(char typedChar, int keyCode) {
        if(Keyboard.isKeyDown(42) && keyCode == 15) {
           this.minecraft.displayScreen(ClickGuiScreen.setParentScreen(this.minecraft.currentScreen));
        }
        // Closing clears the shown screen and calls dispatchNext; the scene renderer is reset
        // first only when refreshToggle is on.
        if(keyCode == 1) {
            Setting escapeSetting = ClientContext.getInstance().state.refreshToggle;
            if((Boolean) escapeSetting.value) {
                this.minecraft.sceneRenderer.reset();
            }
            this.minecraft.displayScreen((WidgetScreen)null);
            this.minecraft.dispatchNext();
        }
    }

    public void handleKeyboardInput() {
        // keyTyped sees only key-down events, but handleKeyboard runs for both presses and
        // releases.
        if (Keyboard.getEventKeyState()) {
            this.keyTyped(Keyboard.getEventCharacter(), Keyboard.getEventKey());
        }
        this.minecraft.handleKeyboard();
    }

    public void handleMouseInput() {
        // scale the raw mouse position to screen coordinates, y counted from the top
        int mouseX = Mouse.getEventX() * this.screenWidth / this.minecraft.displayWidth;
        int mouseY = this.screenHeight
                - Mouse.getEventY() * this.screenHeight / this.minecraft.displayHeight
                - 1;
        int eventButton = Mouse.getEventButton();
        if (Mouse.getEventButtonState()) {
            // The count is read before it is incremented, so with touchscreen on only the first of
            // several overlapping presses is handled.
            if (this.minecraft.gameSettings.touchscreen && this.mouseHeldCount++ > 0) {
                return;
            }
            this.lastMouseButton = eventButton;
            this.lastClickTime = DisplayWindow.getSystemTimeMillis();
            this.mouseClicked(mouseX, mouseY, this.lastMouseButton);
            return;
        }
        // An event with a button but no pressed state is a release; in touchscreen mode it is only
        // handled once the count drops back to 0.
        if (eventButton != -1) {
            if (this.minecraft.gameSettings.touchscreen && --this.mouseHeldCount > 0) {
                return;
            }
            this.lastMouseButton = -1;
            this.mouseReleased(mouseX, mouseY, eventButton);
            return;
        }
        // Any other event is a move; it is reported as a drag only while a button is held.
        // heldTime is the number of milliseconds since that press.
        if (this.lastMouseButton != -1 && this.lastClickTime > 0L) {
            long heldTime = DisplayWindow.getSystemTimeMillis() - this.lastClickTime;
            this.mouseClickMove(mouseX, mouseY, this.lastMouseButton, heldTime);
        }
    }

    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if(mouseButton == 0) {
           // Every component under the pointer gets the click sound and onComponentSelected. Where
           // components overlap, pressedComponent ends up as the last hit in list order.
           for(int index = 0; index < this.components.size(); ++index) {
              ButtonWidget2 component = this.components.get(index);
              if(component.isMouseOver(this.minecraft, mouseX, mouseY)) {
                 this.pressedComponent = component;
                 component.playClickSound(this.minecraft.soundHandler);
                 this.onComponentSelected(component);
              }
           }
        }
    }

    public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
        // Only a left release is passed on, and the reference is then cleared, so each press
        // notifies at most one component on release.
        if(this.pressedComponent != null && mouseButton == 0) {
           this.pressedComponent.onMouseReleased(mouseX, mouseY);
           this.pressedComponent = null;
        }
    }

    public void onComponentSelected(ButtonWidget2 component) {
    }

    public void confirmClicked(boolean result, int id) {
    }

    public void mouseClickMove(int mouseX, int mouseY, int mouseButton, long heldTime) {
    }

    public void onGuiClosed() {
    }

    public static boolean isShiftKeyDown() {
        if (!Keyboard.isKeyDown(42) && !Keyboard.isKeyDown(54)) {
            return false;
        }
        return true;
    }

    public static boolean isCtrlKeyDown() {
        // On macOS the check uses a different pair of key codes from other systems.
        if (DisplayWindow.onMacOs) {
            if (!Keyboard.isKeyDown(219) && !Keyboard.isKeyDown(220)) {
                return false;
            }
            return true;
        }
        if (!Keyboard.isKeyDown(29) && !Keyboard.isKeyDown(157)) {
            return false;
        }
        return true;
    }

    public static void setClipboardString(String text) {
        // Clipboard failures are swallowed, so this call can silently do nothing.
        try {
            StringSelection selection = new StringSelection(text);
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, null);
        } catch (Exception e) {
        }
    }

    public static String getClipboardString() {
        try {
            Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
            if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                return (String) contents.getTransferData(DataFlavor.stringFlavor);
            }
        } catch (Exception e) {
        }
        // Returned when the clipboard is empty, holds no text, or cannot be read.
        return SharedStrings.values[3];
    }

    public final void setupBackground() {
        // The scene renderer is only enabled when refreshToggle is on and both a world and a
        // player exist.
        if ((Boolean) ClientContext.getInstance().state.refreshToggle.value
                && this.minecraft.world != null
                && this.minecraft.player != null) {
            this.minecraft.sceneRenderer.enable();
        }
        if (this.minecraft.currentScreen == null) {
            colorTop.reset();
            colorBottom.reset();
        }
    }

    public void drawBackground() {
       if(this.minecraft.world != null) {
          drawDefaultBackground();
          // The gradient colours come from the shared fades, so the overlay animates as they
          // progress.
          drawGradientRect(0.0F, 0.0F, (float)this.screenWidth, (float)this.screenHeight, colorTop.getColor(true).getRGB(), colorBottom.getColor(true).getRGB());
          DisplayWindow window = this.minecraft;
          if(window.fullscreen) {
             ClientContext context = ClientContext.getInstance();
             if((Boolean) context.state.restrictedToggle.value) {
                // The label is built from the client version and channel and drawn 5 units from
                // the left and 14 above the bottom, only in fullscreen with restrictedToggle on.
                String text = StringTable.values[818] + ClientContext.getVersion() + SharedStrings.values[92] + ClientContext.getChannel() + SharedStrings.values[22];
                ClientContext.getInstance().font.drawString(text, 5.0D, (float)this.screenHeight - 14.0F, -1879048193);
             }
          }
       } else {
          this.drawMenuBackground(0);
       }
    }

    public final void drawDefaultBackground() {
        // When refreshToggle is on and a shader is active, the top fade's progress is written into
        // the named uniform of every shader layer that has one.
        if ((Boolean) ClientContext.getInstance().state.refreshToggle.value) {
            try {
                if (this.minecraft.sceneRenderer.isShaderActive()) {
                    LayerStack group = DisplayWindow.getInstance().sceneRenderer.getShaderGroup();
                    for (ModelPartData part : group.layers) {
                        UniformBuffer value = part.shader.getPass(StringTable.values[817]);
                        if (value != null) {
                            value.setFloat(colorTop.getProgress());
                        }
                    }
                }
                GL11.glEnable(2929);
            } catch (IllegalArgumentException e) {
                // Throwables.propagate rethrows this unchecked exception as it is, so a bad
                // uniform lookup still ends the draw call.
                Throwables.propagate(e);
            }
        }
    }

    public void drawMenuBackground(int offset) {
       if(this.minecraft.world != null) {
          // Fixed gradient colours here, unlike drawBackground, which uses the animated fades.
          this.drawGradientRect(0.0F, 0.0F, (float)this.screenWidth, (float)this.screenHeight, -1072689136, -804253680);
       } else {
          this.drawTiledBackground(offset);
       }
    }

    public final void drawTiledBackground(int offset) {
       GL11.glDisable(2896);
       GL11.glDisable(2912);
       QuadBatch batch = QuadBatch.INSTANCE;
       this.minecraft.renderer2.bindTexture(widgetsTexture);
       GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
       // Texture coordinates are screen units divided by 32, so the texture repeats every 32
       // units. Example: a width of 320 gives u from 0 to 10, which is ten tiles across. The
       // offset shifts v to scroll the tiles vertically.
       float tileSize = 32.0F;
       batch.begin(7);
       batch.setColorRgb(4210752);
       batch.addVertexWithTexture(0.0D, (double)this.screenHeight, 0.0D, 0.0D, (double)((float)this.screenHeight / tileSize + (float)offset));
       batch.addVertexWithTexture((double)this.screenWidth, (double)this.screenHeight, 0.0D, (double)((float)this.screenWidth / tileSize), (double)((float)this.screenHeight / tileSize + (float)offset));
       batch.addVertexWithTexture((double)this.screenWidth, 0.0D, 0.0D, (double)((float)this.screenWidth / tileSize), (double)((float)offset));
       batch.addVertexWithTexture(0.0D, 0.0D, 0.0D, 0.0D, (double)((float)offset));
       batch.finish();
    }

     public final void drawDarkBackground(float width, float height) {
        LayerStack group = DisplayWindow.getInstance().sceneRenderer.getShaderGroup();

        try {
           if(this.minecraft.sceneRenderer.isShaderActive()) {
              for (ModelPartData part : group.layers) {
                 UniformBuffer value = part.shader.getPass(StringTable.values[817]);
                 if(value != null) {
                    // Uses a fixed value of 0.5 instead of the fade progress that
                    // drawDefaultBackground passes.
                    value.setFloat(0.5F);
                 }
              }
           }
        } catch (IllegalArgumentException e) {
           Throwables.propagate(e);
        }

        this.drawGradientRect(0.0F, 0.0F, width, height, colorTop.getColor(true).getRGB(), colorBottom.getColor(true).getRGB());
    }

    public void drawTooltip(ItemStack item, int mouseX, int mouseY) {
       // The returned list is edited in place before drawing. Example: three lines become the
       // rarity-coloured name plus two grey lines.
       List lines = item.getTooltip(this.minecraft.player, this.minecraft.gameSettings.advancedTooltips);

       for(int index = 0; index < lines.size(); ++index) {
          if(index == 0) {
             // The list is changed in place. The first line takes the item's rarity colour, and the
             // rest are grayed.
             lines.set(index, item.getRarity().color + (String)lines.get(index));
          } else {
             lines.set(index, Action2.GRAY + (String)lines.get(index));
          }
       }

       this.drawHoveringText(lines, mouseX, mouseY);
    }

    public void drawHoveringText(String text, int mouseX, int mouseY) {
        // Wraps the single string in a one-element list so both overloads share the same layout
        // code.
        this.drawHoveringText(Arrays.asList(new String[]{text}), mouseX, mouseY);
    }

    public void drawHoveringText(List lines, int mouseX, int mouseY) {
       // An empty list draws nothing and leaves the GL state untouched.
       if(!lines.isEmpty()) {
          GL11.glDisable(32826);
          Lighting.disableLighting();
          GL11.glDisable(2896);
          GL11.glDisable(2929);
          // The box width is set by the widest line as measured by the font renderer.
          int maxWidth = 0;
          Iterator iterator = lines.iterator();

          while(iterator.hasNext()) {
             String line = (String)iterator.next();
             int lineWidth = this.fontRenderer.getStringWidth(line);
             if(lineWidth > maxWidth) {
                maxWidth = lineWidth;
             }
          }

          int left = mouseX + 12;
          int top = mouseY - 12;
          int boxHeight = 8;
          // Lines are 10 apart, with 2 extra below the first line. Example: three lines give 8 + 2
          // + 2 * 10 = 30.
          if(lines.size() > 1) {
             boxHeight += 2 + (lines.size() - 1) * 10;
          }

          // On overflow at the right, the box flips to the left of the pointer. left becomes
          // mouseX - 16 - maxWidth, so its right edge sits at mouseX - 16.
          if(left + maxWidth > this.screenWidth) {
             left -= 28 + maxWidth;
          }

          // Clamps the box upward so its bottom plus a 6-unit margin fits on screen; there is no
          // matching clamp at the top.
          if(top + boxHeight + 6 > this.screenHeight) {
             top = this.screenHeight - boxHeight - 6;
          }

          // Raised depth so the tooltip draws over other elements; both z levels go back to 0 once
          // the text is drawn.
          this.zLevel = 300.0F;
          itemRenderer.zLevel = 300.0F;
          int backgroundColor = -267386864;
          // Five fills build the body plus one-unit strips on each side. The strips stop short of
          // the outer corners, which leaves the corners notched.
          this.drawGradientRect(left - 3, top - 4, left + maxWidth + 3, top - 3, backgroundColor, backgroundColor);
          this.drawGradientRect(left - 3, top + boxHeight + 3, left + maxWidth + 3, top + boxHeight + 4, backgroundColor, backgroundColor);
          this.drawGradientRect(left - 3, top - 3, left + maxWidth + 3, top + boxHeight + 3, backgroundColor, backgroundColor);
          this.drawGradientRect(left - 4, top - 3, left - 3, top + boxHeight + 3, backgroundColor, backgroundColor);
          this.drawGradientRect(left + maxWidth + 3, top - 3, left + maxWidth + 4, top + boxHeight + 3, backgroundColor, backgroundColor);
          int borderTopColor = 1347420415;
          int borderBottomColor = 1344798847;
          // The border sits just inside the body. The side edges fade from the top colour to the
          // bottom colour, and the top and bottom edges are each one solid colour.
          this.drawGradientRect(left - 3, top - 3 + 1, left - 3 + 1, top + boxHeight + 3 - 1, borderTopColor, borderBottomColor);
          this.drawGradientRect(left + maxWidth + 2, top - 3 + 1, left + maxWidth + 3, top + boxHeight + 3 - 1, borderTopColor, borderBottomColor);
          this.drawGradientRect(left - 3, top - 3, left + maxWidth + 3, top - 3 + 1, borderTopColor, borderTopColor);
          this.drawGradientRect(left - 3, top + boxHeight + 2, left + maxWidth + 3, top + boxHeight + 3, borderBottomColor, borderBottomColor);

          for(int index = 0; index < lines.size(); ++index) {
             String line = (String)lines.get(index);
             this.fontRenderer.drawStringWithShadow(line, (float)left, (float)top, -1);
             if(index == 0) {
                top += 2;
             }

             top += 10;
          }

          // Restores the depth and re-enables in reverse order the states that were switched off
          // at the start.
          this.zLevel = 0.0F;
          itemRenderer.zLevel = 0.0F;
          GL11.glEnable(2896);
          GL11.glEnable(2929);
          Lighting.enableLighting();
          GL11.glEnable(32826);
       }
    }
}
