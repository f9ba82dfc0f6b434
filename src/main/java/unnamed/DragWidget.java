package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import org.lwjgl.input.Mouse;

public abstract class DragWidget extends UiWidget {
	private PipePoint dragTracker = new PipePoint();
	private AtomicBoolean dragging = new AtomicBoolean();
	private Vec3 owner;

	// Remembers the press position relative to the widget and starts dragging
	public final void onMousePressed(float mouseX, float mouseY) {
		// Keeps the grab offset so the same point of the widget stays under the cursor.
		dragTracker.setPosition(mouseX - x, mouseY - y);
		this.dragging.set(true);
	}

	// Moves the widget while the left mouse button is held, stops dragging once it is released
	public final void onMouseDragged(float mouseX, float mouseY) {
		if(dragging.get()) {
			// The release is detected while polling here, so no separate release event is needed.
			if(Mouse.isButtonDown(0) == false) {
				dragging.set(false);
			} else {
				this.setBounds((float)(mouseX - dragTracker.posX), (float)(mouseY - dragTracker.posY), this.width, this.height);
			}
		}
	}
}
