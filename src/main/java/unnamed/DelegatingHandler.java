/*
 * Screen that sends input and drawing to target; most other overrides only call the superclass,
 * and a few are empty. The constructor swaps in a synchronized component list, and getBlocks locks
 * it while copying each component's button field. In initGui target is told first and the
 * superclass sets up after.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * WidgetScreen that hands key presses, entry drawing, opening and selection to target. Every component
 * must be a WorldBlock.
 */
public final class DelegatingHandler extends WidgetScreen {

	@Override
	public final void keyTyped(char c0, int i) {
		// Only the key code reaches target; the typed character is dropped.
		target.onSelect(i);
	}

	@Override
	public final void drawMenuBackground(int menuMetadata) {
		super.drawMenuBackground(menuMetadata);
	}

	@Override
	public final void mouseClicked(int x, int y, int input) {
		super.mouseClicked(x, y, input);
	}

	/**
	 * Draws the text centred on x with the screen's font.
	 */
	public final void drawText(String text, int x, int y, int color) {
		this.drawCenteredString(this.fontRenderer, text, x, y, color);
	}

	public final List getBlocks() {
		// A synchronizedList must be locked by hand while it is iterated, so this lock keeps other
		// list calls out during the copy.
		synchronized (super.components) {
			ArrayList arraylist = new ArrayList(super.components.size());

			for (ButtonWidget2 button : super.components) {
				// The cast throws ClassCastException for any component that is not a WorldBlock.
				WorldBlock blockEntry = (WorldBlock) button;
				arraylist.add(blockEntry.button);
			}

			return arraylist;
		}
	}

	@Override
	public final boolean pausesGame() {
		return super.pausesGame();
	}

	@Override
	public final void drawScreen(int j, int k, float f) {
		// The superclass draws nothing here; target does all of the drawing.
		this.target.renderEntries(j, k, f);
	}

	@Override
	public final void mouseClickMove(int i, int j, int k, long l) {}

	@Override
	public final void handleMouseInput() {
		super.handleMouseInput();
	}

	@Override
	public final void drawTooltip(ItemStack result, int x, int y) {
		super.drawTooltip(result, x, y);
	}

	public DelegatingHandler(ModelPartRenderer target) {
		this.target = target;
		// This replaces the superclass list, so that getBlocks can lock on it.
		super.components = Collections
				.synchronizedList(new ArrayList());
	}

	@Override
	public final void drawHoveringText(List list, int x, int y) {
		super.drawHoveringText(list, x, y);
	}

	@Override
	public final void confirmClicked(boolean flag, int j) {}

	@Override
	public final void drawHoveringText(String s, int m, int n) {
		super.drawHoveringText(s, m, n);
	}

	@Override
	public final void onGuiClosed() {
		super.onGuiClosed();
	}

	@Override
	public final void handleKeyboardInput() {
		super.handleKeyboardInput();
	}

	@Override
	public final void initGui() {
		target.onOpen();
		super.initGui();
	}

	@Override
	public final void onComponentSelected(ButtonWidget2 button) {
		WorldBlock blockEntry;
		// Target receives the WorldBlock's button field, not the widget itself.
		target
				.onChildAdded((blockEntry = (WorldBlock) button).button);
	}

	@Override
	public final void update() {
		super.update();
	}

	@Override
	public final void drawBackground() {
		super.drawBackground();
	}

	public final void drawCenteredText(String text, int x, int y, int color) {
		// Same output as drawText, but it calls the static method with the superclass font.
		WidgetScreen.drawCenteredString(super.fontRenderer, text,
				x, y, color);
	}

	@Override
	public final void mouseReleased(int i, int j, int k) {}

	private VariantBlock block;
	private TransitionHandler transition;
	public ModelPartRenderer target;
}
