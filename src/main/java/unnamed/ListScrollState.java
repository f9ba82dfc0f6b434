/*
 * Declares scroll, selection, entry and bounds state for a list widget, and overrides hover
 * handling with an empty method so hovering has no effect.
 */
package unnamed;

import java.util.ArrayList;

public final class ListScrollState extends UiWidget {

	private int scrollOffset;
	private boolean dragging;
	private NetworkConnection scrollBar;
	private int visibleHeight;
	private int maxScroll;
	private int selectedIndex;
	private boolean hovered;
	private ArrayList entries;
	private int mouseY;
	private Object controller;
	private int width;
	private int height;
	private FontRenderer listener;
	private boolean visible;
	private int top;
	private int bottom;

	/**
	 * The state holder reacts to no hover.
	 */
	@Override
	public void onHover(float mouseX, float mouseY, boolean hovering) {
	}
}
