package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.lwjgl.opengl.GL11;

public abstract class AccountListModel extends WidgetScreen {
   public float originX;
   public float originY;
   public List<UiWidget> widgets = new ArrayList<>();
   public List<UiWidget> allWidgets;
   public DownscaleCalculator scaleState;
   private PitchedWorldBase scaleSource;
   private int layoutVersion;
   private ForestBiome glState;
   private KeepAliveThread pivot;
   /** The stored accounts, in the order the account header's list shows them. */
   public List<RegistryEntry> entries = new ArrayList<>();
   /** The header row of the active account, when the screen shows one. */
   public AccountEntry accountEntry;
   /** The client token the sign-in service is made with when an account is switched to. */
   public static String selectedVersion = UUID.randomUUID().toString();

   /**
    * removeAll drops every occurrence of each given widget. initGui then re-runs layout for the
    * changed list.
    */
   public final void removeWidgets(UiWidget... toRemove) {
      this.widgets.removeAll(Arrays.asList(toRemove));
      this.initGui();
   }

   /** Takes every widget off the screen, so that initGui can build them anew. */
   public final void clearElements() {
      this.widgets.clear();
   }

   @Override
   public final void mouseReleased(int x, int y, int button) {
      float scale = this.getScale();
      this.mouseReleasedScaled(x / scale, y / scale, button);
   }

   /** Lays the widgets out again, as after the account header's name or avatar changed. */
   public final void layoutWidgets() {
      this.initGui();
   }

   public final void initWidgets() {
      this.widgets.forEach(UiWidget::onMouseUp);
   }

   /**
    * Hands the release on to every widget, each told whether it is the topmost one at the point;
    * screens that override this call it first or last.
    */
   public void mouseReleasedScaled(float x, float y, int button) {
      for (UiWidget widget : this.widgets) {
         widget.handleDrag(x, y, button, this.isTopmost(widget, x, y));
      }
   }

   /**
    * Draws every widget, each told whether it is the topmost one under the mouse.
    */
   public void renderScaled(float mouseX, float mouseY) {
      for (UiWidget widget : this.widgets) {
         widget.hoverAt(mouseX, mouseY, this.isTopmost(widget, mouseX, mouseY));
      }
   }

   @Override
   public final void mouseClicked(int x, int y, int button) {
      float scale = this.getScale();
      this.mouseClickedScaled(x / scale, y / scale, button);
   }

   public final void addWidgets(UiWidget... toAdd) {
      this.widgets.addAll(Arrays.asList(toAdd));
      this.initGui();
   }

   @Override
   public void setWorldAndResolution(DisplayWindow window, int width, int height) {
      this.minecraft = window;
      this.fontRenderer = window.fontRenderer2;
      this.screenWidth = width;
      this.screenHeight = height;
      this.components.clear();
      // This must be rebuilt before getScale, because getScale reads its divisor.
      this.scaleState = new DownscaleCalculator(this.minecraft, this.minecraft.displayWidth, this.minecraft.displayHeight);
      float scale = this.getScale();
      // The origin is the screen size in scaled units. For example, a width of 854 at scale 2.0
      // gives 427.
      this.originX = width / scale;
      this.originY = height / scale;
      this.initGui();
   }

   public final void tickWidgets() {
      this.widgets.forEach(UiWidget::onFocusLost);
   }

   /**
    * Hands the press on to the widgets under the point, each told whether it is the topmost one;
    * a press that lays the screen out again (an account switched) leaves the loop on the widgets
    * it started with.
    */
   public void mouseClickedScaled(float x, float y, int button) {
      for (UiWidget widget : new ArrayList<>(this.widgets)) {
         if (widget.contains(x, y)) {
            widget.handleMouseEvent(x, y, button, this.isTopmost(widget, x, y));
         }
      }
   }

   /**
    * Steps the client's main menu choice (0 to 2) on to the next one, after 2 back to 0, and opens
    * the main menu again so the chosen one shows.
    */
   public static void cycleOption() {
      Setting menuSetting = ClientContext.getInstance().state.modeSetting;
      menuSetting.setValue(((Integer) menuSetting.value + 1) % 3);
      DisplayWindow.getInstance().displayScreen(new PanoramaMenuScreen());
   }

   /**
    * The scale is the inverse of the divisor's factor. Divisor 1 gives 2.0, 2 gives 1.0, 3 gives
    * about 0.667, 4 gives 0.5, and any other divisor gives 1.0.
    */
   public final float getScale() {
      DownscaleCalculator calculator;
      byte scaleIndex;
      switch((calculator = this.scaleState).divisor) {
      case 1:
         scaleIndex = 0;
         break;
      case 2:
         scaleIndex = 1;
         break;
      case 3:
         scaleIndex = 2;
         break;
      case 4:
         scaleIndex = 3;
         break;
      default:
         scaleIndex = -1;
      }

      float factor;
      switch(scaleIndex) {
      case 0:
         factor = 0.5F;
         break;
      case 1:
         factor = 1.0F;
         break;
      case 2:
         factor = 1.5F;
         break;
      case 3:
         factor = 2.0F;
         break;
      default:
         factor = 1.0F;
      }

      return 1.0F / factor;
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      float scale = this.getScale();
      // Push and pop keep the scale from leaking into later rendering. Mouse coordinates are
      // divided so they match the scaled space.
      GL11.glPushMatrix();
      GL11.glScalef(scale, scale, scale);
      this.renderScaled(mouseX / scale, mouseY / scale);
      GL11.glPopMatrix();
   }

   public final void updateHover() {
      this.widgets.forEach(UiWidget::onLoad);
   }

   /**
    * Walks from the last widget in the list to the first. Returns false if a non-ignored widget
    * after this one contains the point. Also returns true when the widget is not in the list.
    */
   public final boolean isTopmost(UiWidget widget, float x, float y, UiWidget... ignored) {
      List ignoredList = Arrays.asList(ignored);

      for(int i = this.widgets.size() - 1; i >= 0; --i) {
         UiWidget current;
         if((current = this.widgets.get(i)) == widget) {
            return true;
         }

         if(!ignoredList.contains(current) && current.contains(x, y)) {
            return false;
         }
      }

      return true;
   }
}
