package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

/**
 * The mouse as the game sees it while it has the focus: grabbed (hidden and held in the window),
 * or handed back to the desktop when a screen opens or the window loses the focus.
 */
public class MouseInput {

    /** Grabs the mouse; the movement made before the grab is dropped. */
    public void grabFocus() {
        Mouse.setGrabbed(true);
        Mouse.getDX();
        Mouse.getDY();
    }

    /** Puts the cursor back in the middle of the window and lets it go. */
    public void releaseFocus() {
        Mouse.setCursorPosition(Display.getWidth() / 2, Display.getHeight() / 2);
        Mouse.setGrabbed(false);
    }
}
