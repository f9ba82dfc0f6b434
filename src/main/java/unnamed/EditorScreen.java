package unnamed;

import java.awt.Rectangle;
import java.util.Arrays;
import java.util.List;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * The mod menu, on which the HUD elements are also moved. While it is open the elements draw their
 * sample contents; the element under the mouse when a button goes down (hoverTarget) becomes
 * activeItem and follows the mouse until the button is released, when activeItem falls back to
 * rootItem, the screen's own element. moveTarget is the screen area of the element being moved.
 * Beside the profiles (profileList) it shows one page (currentScreen): the mods' tiles (modList)
 * or a settings page (settingsScreen), a mod's from its tile or the client's own from the
 * settings label above the profiles. The pages are laid out in window pixels and drawn scaled
 * down by the GUI scale.
 */
public class EditorScreen extends WidgetScreen {
    /**
     * Whether the editor was left to edit one element's settings, so that screen returns here.
     */
    public static boolean editMode;
    public Widget2 rootItem;
    public Widget2 activeItem;
    public Widget2 hoverTarget;
    public Rectangle moveTarget = new Rectangle();
    private int lastMouseX;
    private int lastMouseY;
    public SlotGridScreen2 modList;
    public ProfileListPanel profileList;
    public SettingListPanel settingsScreen;
    public ScrollPanel currentScreen;
    private ActionBarSlot settingsLabel;
    private float scale;

    public EditorScreen() {
        this.rootItem = new Widget2(StringTable2.strings[3]);
        this.activeItem = this.rootItem;
    }

    /**
     * Builds the pages for the current window size, the tiles' page shown.
     */
    @Override
    public void initGui() {
        this.scale = 1.0F / ClientContext.getScaleFactor();
        int width = (int) (this.screenWidth / this.scale);
        int height = (int) (this.screenHeight / this.scale);
        int left = width / 2 - 264;
        this.modList = new SlotGridScreen2(this.scale, left, 40, 370, height - 60);
        this.settingsScreen = new SettingListPanel(this.scale, left, 40, 370, height - 60);
        this.profileList = new ProfileListPanel(this.scale, left + 378, 62, 150, height - 82, -12418828);
        this.settingsLabel = new ActionBarSlot(ClientContext.getInstance().fontRenderer, null, StringTable5.strings[188], left + 378, 40, 150, 16, -12418828, this.scale);
        this.currentScreen = this.modList;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        GL11.glPushMatrix();
        GL11.glScalef(this.scale, this.scale, this.scale);
        this.currentScreen.drawScreen(mouseX, mouseY, partialTicks);
        this.profileList.drawScreen(mouseX, mouseY, partialTicks);
        this.settingsLabel.drawScreen(mouseX, mouseY, partialTicks);
        GL11.glPopMatrix();
    }

    /**
     * The HUD element drawn under the mouse, the last in the mods' order, or null for none.
     */
    private Widget2 widgetAt(int mouseX, int mouseY) {
        Widget2 found = null;
        ClientModules modules = ClientContext.getInstance().modules;
        for (List<Widget2> list : Arrays.asList(modules.widgets, modules.extraWidgets)) {
            for (Widget2 widget : list) {
                if (widget.isEnabled() && widget.isOpen() && widget.anchor != null && this.drawnArea(widget).contains(mouseX, mouseY)) {
                    found = widget;
                }
            }
        }
        return found;
    }

    /**
     * Escape on a settings page goes back to the page it was opened from; on the tiles it closes
     * the menu.
     */
    @Override
    public void keyTyped(char typedChar, int keyCode) {
        if (keyCode == 1 && this.currentScreen == this.settingsScreen) {
            this.currentScreen = this.settingsScreen.parentPanel;
            return;
        }
        super.keyTyped(typedChar, keyCode);
    }

    /**
     * What was changed in the menu is saved on the next tick.
     */
    @Override
    public void onGuiClosed() {
        ClientContext.getInstance().dispatchNext();
    }

    /**
     * How far an animation that moves speed units per second goes in one frame at the current
     * frame rate. A frame rate still unmeasured counts as 1.
     */
    public static float computeZoomLevel(float speed) {
        return speed / (float) Math.max(DisplayWindow.debugFps, 1);
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.lastMouseX = mouseX;
        this.lastMouseY = mouseY;
        if (this.settingsLabel.isHovered(mouseX, mouseY)) {
            this.settingsScreen.opened = false;
            this.settingsScreen.parentPanel = this.modList;
            this.settingsScreen.module = null;
            this.currentScreen = this.settingsScreen;
            return;
        }
        if (this.currentScreen.isHovered(mouseX, mouseY)) {
            this.currentScreen.mouseClicked(mouseX, mouseY, mouseButton);
            return;
        }
        if (this.profileList.isHovered(mouseX, mouseY)) {
            this.profileList.mouseClicked(mouseX, mouseY, mouseButton);
            return;
        }
        this.hoverTarget = this.widgetAt(mouseX, mouseY);
        if (mouseButton == 0 && this.hoverTarget != null) {
            this.activeItem = this.hoverTarget;
            this.updateMoveTarget();
        }
    }

    /**
     * Moves the element being dragged by as much as the mouse moved since the last call.
     */
    @Override
    public void mouseClickMove(int mouseX, int mouseY, int mouseButton, long heldTime) {
        if (this.activeItem != null && this.activeItem != this.rootItem) {
            this.activeItem.setOffset(this.activeItem.offsetX + (mouseX - this.lastMouseX), this.activeItem.offsetY + (mouseY - this.lastMouseY));
            this.updateMoveTarget();
        }
        this.lastMouseX = mouseX;
        this.lastMouseY = mouseY;
    }

    /**
     * The wheel flings the page and the profiles alike; only the one under the mouse moves, as it
     * draws.
     */
    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        int wheel = Mouse.getEventDWheel();
        this.currentScreen.scrollVelocity += wheel;
        this.profileList.scrollVelocity += wheel;
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
        super.mouseReleased(mouseX, mouseY, mouseButton);
        if (mouseButton == 0) {
            this.activeItem = this.rootItem;
            this.moveTarget.setBounds(0, 0, 0, 0);
        }
    }

    @Override
    public boolean pausesGame() {
        return false;
    }

    private void updateMoveTarget() {
        this.moveTarget.setBounds(this.drawnArea(this.activeItem));
    }

    /**
     * Where the element is drawn: at its anchored position with its offset, in its scaled size.
     */
    private Rectangle drawnArea(Widget2 item) {
        float[] at = item.computeOffsets(new DownscaleCalculator(this.minecraft, this.minecraft.displayWidth, this.minecraft.displayHeight), true);
        float scale = item.getScale();
        return new Rectangle((int) (at[0] * scale), (int) (at[1] * scale), (int) (item.width * scale), (int) (item.height * scale));
    }
}
