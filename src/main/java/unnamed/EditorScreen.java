package unnamed;

import java.awt.Rectangle;

/**
 * The screen on which the HUD elements are moved. While it is open the elements draw their sample
 * contents; the element under the mouse when a button goes down (hoverTarget) becomes activeItem
 * and follows the mouse until the button is released, when activeItem falls back to rootItem.
 * moveTarget is the screen area of the element being moved.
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
        Widget2 item = this.activeItem;
        this.moveTarget.setBounds((int) item.offsetX, (int) item.offsetY, (int) (item.width * item.scale), (int) (item.height * item.scale));
    }
}
