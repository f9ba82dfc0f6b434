/*
 * Shows the selected station in a fixed-height row (icon, title, description and, inside
 * ClickGuiScreen, a play control) and, while hovered, eases open a section below it with a
 * NumberSlider, a search TextField3, a TextLabel2 toggle, a ScrollBar and a filtered list of
 * ToggleButton entries, one per station. onHover both draws and drives the expansion,
 * handleMouseEvent sends clicks to the children only while the hover timer is reversed, and
 * setBounds sorts, filters and stacks the entries under panelHeight. Typing or clearing the search
 * text calls resetBounds, so the list is laid out again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.opengl.GL11;

public final class ScrollableListPanel extends DragWidget {
	private TextLabel2 scrollBar;
	private TextField3 header;
	/**
	 * Runs for 300 ms; its fraction from 0 to 1 scales the extra 120 pixels of expanded height,
	 * which is the 21-pixel control strip plus the 99-pixel slider.
	 */
	private EasedTimer hoverTimer;
	private ScrollBar slider;
	private List<ToggleButton> entries;
	private StateHolder stateHolder;
	private ResourceLocation title;
	private NumberSlider footer;
	private CraftingResultSlot tooltipRenderer;
	/**
	 * Decides whether onHover draws the expanded section; it is set while the timer runs and
	 * cleared only once the timer has stopped and the mouse is outside.
	 */
	private boolean isDragging;
	private ResourceLocation emptyText;
	private LongValueMessage cursor;
	/**
	 * Height of the collapsed row, taken from the first setBounds call; later calls pass the
	 * expanded height and must not overwrite it.
	 */
	private float panelHeight;

	@Override
	public final void onFocusLost() {
		header.onFocusLost();
		scrollBar.onFocusLost();
	}

	/**
	 * Lays out again with the current bounds, so entries are re-sorted and re-filtered against the
	 * header text.
	 */
	public final void resetBounds() {
		setBounds(x, y, width, height);
	}

	@Override
	public final void onMouseUp() {
		header.onMouseUp();
		scrollBar.onMouseUp();
	}

	@Override
	public final void onHover(float mouseX, float mouseY, boolean hovered) {
		RadioStation selectedServer;
		// Moves the panel by any drag first, so the drawing below uses this frame's position.
		onMouseDragged(mouseX, mouseY);
		DrawUtils.drawRect(x, y, x + width, y + panelHeight, 0xff222222);
		DrawUtils.drawRect(x, y, x + panelHeight, y + panelHeight, 0xffffffff);
		ClientContext context = ClientContext.getInstance();
		BackgroundServerPinger serverPinger = context.serverPinger;
		if ((selectedServer = serverPinger.selectedServer) != null) {
			// Lazily load the icon of the selected entry
			if (selectedServer.pendingEntry == null && !selectedServer.logoUrl.equals(StringTable2.strings[3])) {
				// Frees the previously stored texture before a new location is registered, so the
				// old one is not kept alongside it.
				if (selectedServer.replacedEntry != null) {
					DisplayWindow.getInstance().renderer2.releaseTexture(selectedServer.replacedEntry);
					selectedServer.replacedEntry = null;
				}
				// The key joins a prefix with the title, giving each station title its own texture
				// location.
				selectedServer.pendingEntry = new ResourceLocation(ClientStrings.stringTable[999] + selectedServer.title);
				DownloadedImageTexture texture = new DownloadedImageTexture(null, selectedServer.logoUrl, emptyText, null);
				DisplayWindow.getInstance().renderer2.storeTexture(selectedServer.pendingEntry, texture);
			}
			ResourceLocation icon;
			// Until pendingEntry is set, the emptyText icon is drawn instead.
			RenderHelper.drawTextureAt(icon = selectedServer.pendingEntry == null ? emptyText
					: selectedServer.pendingEntry, panelHeight / 2f, x, y);
			float textX;
			// The text starts further right when ClickGuiScreen is active, leaving room for the play
			// control.
			if (DisplayWindow.getInstance().currentScreen != ClickGuiScreen.getInstance()) {
				textX = (x + 34);
			} else {
				textX = (x + 50);
				// Hit area from x+34 to x+44 inside the top row; handleMouseEvent uses the same
				// area to start or reset playback.
				boolean playHovered = contains(mouseX, mouseY) && mouseX > x + 34 && mouseX < x + 44 && mouseY < y + panelHeight;
				// When data is loaded the title texture is drawn at full alpha under the cursor;
				// otherwise two 2-pixel bars are drawn.
				if (RemoteDataLoader.isLoaded()) {
					GL11.glColor4f(1.0f, 1.0f, 1.0f, playHovered ? 1.0f
							: 0.8f);
					RenderHelper.drawTextureAt(title, 6f, (x + 34), (y + 7.5f));
				} else {
					DrawUtils.drawRect((x + 36), (y + 9f), (x + 38), (y + panelHeight - 11f), playHovered
							? 0xffffffff
							: -1342177281);
					DrawUtils.drawRect((x + 40), (y + 9f), (x + 42), (y + panelHeight - 11f), playHovered
							? 0xffffffff
							: -1342177281);
				}
			}
			String s = selectedServer.title;
			// Titles wider than width minus 52 fall back to fontRenderer; shorter ones use
			// activeState.
			if (ClientContext.getInstance().activeState.getStringWidth(s) > width - 52f) {
				ClientContext.getInstance().fontRenderer.drawString(s, textX, y + 4f,
						0xffffffff);
			} else {
				ClientContext.getInstance().activeState.drawString(s, textX,
						y + 4f, 0xffffffff);
			}
			ClientContext.getInstance().fontRenderer.drawString(selectedServer.description, textX,
					y + 14f, -1342177281);
		}
		// With panelHeight 28 and fraction 0.5, the panel grows to 28 + 60 = 88.
		float fraction = hoverTimer.setReversed(contains(mouseX, mouseY) && hovered);
		if (hoverTimer.isActive()) {
			setBounds(x, y, width, panelHeight + 120 * fraction);
			isDragging = true;
		} else if (!hoverTimer.isActive() && !contains(mouseX, mouseY)) {
			isDragging = false;
		}
		if (isDragging) {
			GL11.glPushMatrix();
			GL11.glEnable(GL11.GL_SCISSOR_TEST);
			ClickGuiScreen screen = ClickGuiScreen.getInstance();
			float xOff = (int) (screen.scaleState.divisor * screen.getScale());
			// Clip the expanded list to the area below the panel
			RenderHelper.setScissor((int) x, (int) (y + panelHeight), (int) (x + width),
					(int) (y + panelHeight + (height - panelHeight) * fraction), xOff, (int) screen.originY);
			DrawUtils.drawRect(x, y + panelHeight, x + width, y + height, 0xff222222);
			// Runs before the entries so that scrollOffset is current for this frame.
			slider.scrollDown(mouseX, mouseY, hovered);
			for (ToggleButton entry : entries) {
				if (isEntryVisible(entry)) {
					// Entries are offset by scrollOffset through mouseY, and hover is suppressed
					// while the slider is pressed or under the cursor.
					entry.onHover(mouseX, mouseY - slider.scrollOffset,
							hovered && !slider.pressed && !slider.contains(mouseX, mouseY));
				}
			}
			slider.onHover(mouseX, mouseY, hovered);
			footer.onHover(mouseX, mouseY, hovered);
			header.onHover(mouseX, mouseY, hovered);
			scrollBar.onHover(mouseX, mouseY, hovered);
			GL11.glDisable(GL11.GL_SCISSOR_TEST);
			GL11.glPopMatrix();
		}
	}

	@Override
	public final void onKeyTyped(char typedChar, int keyCode) {
		header.onKeyTyped(typedChar, keyCode);
		scrollBar.onKeyTyped(typedChar, keyCode);
		slider.onKeyTyped(typedChar, keyCode);
		if (header.focused) {
			resetBounds();
		}
	}

	@Override
	public final void onLoad() {
		slider.onLoad();
	}

	@Override
	public final boolean handleMouseEvent(float mouseX, float mouseY, int button, boolean hovered) {
		header.handleMouseEvent(mouseX, mouseY, button, hovered);
		// A right click on the focused header when its text equals StringTable2.strings[3] also
		// relays out the list.
		if (header.focused && button == 1 && header.text.equals(StringTable2.strings[3])) {
			resetBounds();
		}
		if (!hovered) {
			return false;
		}
		boolean expandHovered = contains(mouseX, mouseY) && mouseX > x + 34 && mouseX < x + 44 && mouseY < y + panelHeight;
		if (expandHovered) {
			if (RemoteDataLoader.isLoaded()) {
				ClientContext context = ClientContext.getInstance();
				BackgroundServerPinger pinger = context.serverPinger;
				pinger.selectedServer.reset();
			} else {
				RadioStation station = ClientContext.getInstance().serverPinger.selectedServer;
				if (station != null) {
					RemoteDataLoader.startLoad(station.streamUrl);
				}
			}
		}
		float fraction = hoverTimer.setReversed(contains(mouseX, mouseY) && hovered);
		// Children get clicks only while the timer is in its reversed, hovered state.
		if (hoverTimer.reversed) {
			footer.handleMouseEvent(mouseX, mouseY, button, hovered);
			slider.handleMouseEvent(mouseX, mouseY, button, hovered);
			header.handleMouseEvent(mouseX, mouseY, button, hovered);
			scrollBar.handleMouseEvent(mouseX, mouseY, button, hovered);
			// The list starts 21 pixels below the row, after the 8-pixel footer and 13-pixel
			// header, and its bottom scales with the fraction; the int casts truncate the edges.
			boolean insideList = mouseX > (int) x && mouseX < (int) (x + width)
					&& mouseY > (int) (y + panelHeight + 21) && mouseY < (int) (y + panelHeight + 21 + (height - panelHeight - 21) * fraction);
			if (insideList) {
				for (ToggleButton entry : entries) {
					if (isEntryVisible(entry)
							&& entry.handleMouseEvent(mouseX, mouseY - slider.scrollOffset, button, hovered)) {
						// Stops at the first visible entry that consumes the click.
						break;
					}
				}
			}
			// A click on the label flips extraToggle and sets the label's text to match the new
			// value.
			if (scrollBar.contains(mouseX, mouseY)) {
				ClientContext context = ClientContext.getInstance();
				context.state.extraToggle.setValue(!(Boolean) context.state.extraToggle.value, true);
				TextLabel2 label = scrollBar;
				String modeText = (Boolean) context.state.extraToggle.value ? (ClientStringTable.strings[542])
						: (ClientStringTable.strings[543]);
				label.text = modeText;
			}
		}
		// A click on the collapsed row, outside the play control, footer and slider, goes to
		// onMousePressed, which starts dragging the panel.
		int contains = contains(mouseX, mouseY) && mouseY < y + panelHeight && !expandHovered && !footer.contains(mouseX, mouseY) && !slider.contains(mouseX, mouseY) ? 1 : 0;
		if (contains == 1) {
			onMousePressed(mouseX, mouseY);
		}
		return super.handleMouseEvent(mouseX, mouseY, button, hovered);
	}

	@Override
	public final boolean handleClick(float mouseX, float mouseY) {
		// Clicking anywhere outside the focused header removes its focus.
		if (!header.contains(mouseX, mouseY) && header.focused) {
			header.setFocused(false);
		}
		return false;
	}

	private boolean isEntryVisible(ToggleButton entry) {
		// When the header text equals StringTable2.strings[3], every entry passes. Otherwise the
		// match is a case-insensitive prefix match on either the name or the genre.
		return header.text.equals(StringTable2.strings[3]) || entry.slot.name.toLowerCase()
				.startsWith(header.text.toLowerCase())
				|| entry.slot.genre.toLowerCase().startsWith(header.text.toLowerCase());
	}

	@Override
	public final void setBounds(float x, float y, float width, float height) {
		super.setBounds(x, y, width, height);
		// Only the first call with a non-zero panelHeight sticks; if that height is 0, the next
		// call sets it again.
		if (panelHeight == 0f) {
			panelHeight = height;
		}
		// Selected entries first
		entries.sort((a, b) -> {
			if (a.slot.selected && !b.slot.selected) {
				return -1;
			}
			if (!a.slot.selected && b.slot.selected) {
				return 1;
			}
			return 0;
		});
		// Footer is 8 tall at panelHeight; header and label share the 13-pixel row under it; the
		// slider fills the right 5 pixels for 99 pixels.
		footer.setBounds(x, y + panelHeight, width, 8);
		header.setBounds(x, y + panelHeight + 8, width - 30, 13);
		scrollBar.setBounds(x + width - 30, y + panelHeight + 8, 30, 13);
		slider.setBounds(x + width - 5, y + panelHeight + 21, 5, 99);
		int i = 0;
		// Visible entries stack 20 pixels apart; with three visible, the offsets are 0, 20 and 40
		// and i ends at 60.
		for (ToggleButton entry : entries) {
			if (isEntryVisible(entry)) {
				entry.setBounds(x, y + 21 + panelHeight + i, width - 5, 20);
				i += 20;
			}
		}
		ScrollBar bar = slider;
		float contentHeight = i;
		// The slider receives the total content height of the visible entries.
		bar.thumbSize = contentHeight;
	}

	public ScrollableListPanel() {
		super();
		ClientContext context = ClientContext.getInstance();
		emptyText = new ResourceLocation(ClientStringTable.strings[540]);
		title = new ResourceLocation(ClientStringTable.strings[541]);
		hoverTimer = new EasedTimer(300L);
		footer = new NumberSlider(ClientContext.getInstance().state.levelSlider);
		slider = new ScrollBar(this);
		header = new TextField3(ClientContext.getInstance().fontRenderer, StringConstants.stringTable[281], 0xff4b4b4b, 0xff4b4b4b);
		scrollBar = new TextLabel2(
				(Boolean) context.state.extraToggle.value ? (ClientStringTable.strings[542])
						: (ClientStringTable.strings[543]));
		entries = new ArrayList<ToggleButton>();
		// Entries are built only here, one per server known at construction time.
		for (RadioStation info : ClientContext.getInstance().serverPinger.servers) {
			entries.add(new ToggleButton(this, info));
		}
	}

}
