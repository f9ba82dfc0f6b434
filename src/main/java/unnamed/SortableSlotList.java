/*
 * A scrolling list of entries with three sortable columns in its header. A header click goes
 * through onSlotChanged, which moves the sort state, re-sorts entries with the comparator and
 * plays a click sound. drawOverlay draws the three header buttons, raised or pressed, and an arrow
 * for the active column. drawTooltips shows a description over a row's cell or a column label over
 * a header button. pressedButton is shared: a click sets it, and drawOverlay clears it once mouse
 * button 0 is up.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.lwjgl.input.Mouse;

public abstract class SortableSlotList extends ScrollableSlotList {

	/** List of entries. */
	public List entries;
	/** The screen this is tied to. */
	private StatsScreen anchor;
	/** Comparator used to sort the list. */
	public Comparator comparator;
	/** Sort order: -1 or 1 while a column is selected, 0 when none is. */
	public int sortOrder;
	/** Which column to sort. */
	public int sortColumn;
	/** Which button was last pushed. */
	public int pressedButton;

	private ListHost hostRef;
	private FixedLengthSegment segment;
	private ChainedPlacementFeature placementFeature;
	private ModelCat modelCat;
	private TextureStore textureStore;

	/**
	 * Entries must be NamedEntry3 instances, or the cast throws.
	 */
	public final NamedEntry3 getEntry(int slotIndex) {
		return (NamedEntry3) entries.get(slotIndex);
	}

	public SortableSlotList(StatsScreen circle) {
		super(circle.minecraft, circle.screenWidth, circle.screenHeight, 32, circle.screenHeight - 64,
				20);

		pressedButton = -1;
		anchor = circle;
		// -1 means no sort column is selected and, for pressedButton, that no header button is
		// held.
		sortColumn = -1;
		showSelectionBox = false;
		setContentOffset(true, 20);
	}

	public abstract String getSlotLabel(int sortIndex);

	@Override
	public final void updateLayout() {
		anchor.drawBackground();
	}

	@Override
	public final int getItemCount() {
		// entries is never assigned in this class, so it must be set before the list is drawn or
		// counted.
		return entries.size();
	}

	public final void drawLabel(CacheEntry tag, int screenX, int screenY,
			boolean isSelected) {
		String text;
		if (tag != null) {
			// The drawn name depends on the depth that the screen's stat source stores for this
			// tag.
			text = tag.lookupName(StatsScreen.getStatSource(anchor).getStoredDepth(tag));

			// Drawing at screenX minus the text width right-aligns the text, so it ends at
			// screenX.
			StatsScreen.drawString(StatsScreen.getFont(anchor),
					text, (screenX
							- StatsScreen.getFont(anchor).getStringWidth(text)),
					screenY + 5, isSelected ? 0xffffff : 0x909090);
		} else {
			text = ClientStrings.stringTable[710];

			StatsScreen.drawString(StatsScreen.getFont(anchor),
					text, (screenX
							- StatsScreen.getFont(anchor).getStringWidth(text)),
					screenY + 5, isSelected ? 0xffffff : 0x909090);
		}
	}

	@Override
	public final boolean isSlotSelected(int slotIndex) {
		return false;
	}

	@Override
	public final void onSlotClicked(int slotIndex, boolean doubleClick,
			int mouseX, int mouseY) {
	}

	@Override
	public void drawOverlay(int centerX, int topY, QuadBatch tex) {
		// Once the button is released, all three headers draw raised again.
		if (!Mouse.isButtonDown(0)) {
			pressedButton = -1;
		}

		// Texture row 0 is the pressed look and row 18 the raised look. For column 0 the button's
		// left edge is centerX + 97 (115 - 17 - 1).
		if (pressedButton == 0) {
			StatsScreen.drawTexturedRect(anchor,
					centerX + 115 - 17 - 1, topY + 1, 0, 0);
		} else {
			StatsScreen.drawTexturedRect(anchor,
					centerX + 115 - 17 - 1, topY + 1, 0, 18);
		}

		if (pressedButton == 1) {
			StatsScreen.drawTexturedRect(anchor,
					centerX + 165 - 17 - 1, topY + 1, 0, 0);
		} else {
			StatsScreen.drawTexturedRect(anchor,
					centerX + 165 - 17 - 1, topY + 1, 0, 18);
		}

		if (pressedButton == 2) {
			StatsScreen.drawTexturedRect(anchor,
					centerX + 215 - 17 - 1, topY + 1, 0, 0);
		} else {
			StatsScreen.drawTexturedRect(anchor,
					centerX + 215 - 17 - 1, topY + 1, 0, 18);
		}

		// The sort arrow's x values match the hit areas in onSlotChanged. Texture column 18
		// shows order -1 and 36 shows order 1.
		if (sortColumn != -1) {
			int x = 79;
			int texOffsetX = 18;
			if (sortColumn == 1) {
				x = 129;
			} else if (sortColumn == 2) {
				x = 179;
			}
			if (sortOrder == 1) {
				texOffsetX = 36;
			}

			StatsScreen.drawTexturedRect(anchor,
					centerX + x, topY + 1, texOffsetX, 0);
		}

	}

	@Override
	public final void onSlotChanged(int mouseX) {
		pressedButton = -1;

		if (mouseX >= 79 && mouseX < 79 + 36) {
			pressedButton = 0;
		} else if (mouseX >= 129 && mouseX < 129 + 36) {
			pressedButton = 1;
		} else if (mouseX >= 179 && mouseX < 179 + 36) {
			pressedButton = 2;
		}

		// A click outside the three 36-wide zones leaves the sort state alone and plays no sound.
		if (pressedButton >= 0) {
			// Clicking column 1 repeatedly gives (1, -1), then (1, 1), then (-1, 0), and the next
			// click starts over. A click on another column always restarts at order -1.
			if (pressedButton != sortColumn) {
				sortColumn = pressedButton;
				sortOrder = -1;
			} else if (sortOrder == -1) {
				sortOrder = 1;
			} else {
				sortColumn = -1;
				sortOrder = 0;
			}

			// The sort runs after the column and order are updated.
			Collections.sort(entries, comparator);
			// Play the click sound
			DisplayWindow minecraftinstance = anchor.minecraft;
			minecraftinstance.soundHandler.enqueueSound(
					ProjectileEntity.createWithSpeed(
							new ResourceLocation(ClientStrings.stringTable[105]), 1.0F));
		}
	}

	@Override
	public final void drawTooltips(int mouseX, int mouseY) {
		if (mouseY >= top && mouseY <= bottom) {
			int hoveredSlot = getSlotAt(mouseX, mouseY);
			// For a width of 400 this gives 92, so a row's cell spans 132 to 152 and the column 0
			// header spans 189 to 207.
			int ExitX = width / 2 - 92 - 16;
			if (hoveredSlot >= 0) {
				if (mouseX >= ExitX + 40
						&& mouseX <= ExitX + 40 + 20) {
					NamedEntry3 tmpEntry = getEntry(hoveredSlot);
					if (tmpEntry != null) {
						Item info = tmpEntry.category;
						String text = (ClientStrings.stringTable[3]
								+ TaskHub.format(info.getDescription() + ClientStrings.stringTable[874])).trim();
						// A string that is empty after trimming shows no tooltip.
						if (text.length() > 0) {
							int hoverX = mouseX + 12;
							int hoverY = mouseY - 12;
							int hoverWidth = StatsScreen.getFont(anchor).getStringWidth(text);
							// The dark box pads the text by 3 pixels on each side. It is 14 pixels
							// tall, for text about 8 pixels high.
							DrawUtils.drawGradientRect(hoverX - 3, hoverY - 3, hoverX + hoverWidth + 3, hoverY + 8 + 3,
									0xc0000000, 0xc0000000);
							StatsScreen.getFont(anchor).drawString(text, hoverX,
									hoverY, -1);
						}
					}
				}
			} else {
				String text;
				// These zones are 19 pixels wide and inclusive at both ends. They match the button
				// positions drawn in drawOverlay.
				if (mouseX >= ExitX + 115 - 17 - 1
						&& mouseX <= ExitX + 115) {
					text = getSlotLabel(0);
				} else if (mouseX >= ExitX + 165 - 17 - 1
						&& mouseX <= ExitX + 165) {
					text = getSlotLabel(1);
				} else if (mouseX >= ExitX + 215 - 17 - 1
						&& mouseX <= ExitX + 215) {
					text = getSlotLabel(2);
				} else {
					return;
				}

				text = (ClientStrings.stringTable[3] + TaskHub.format(text)).trim();
				if (text.length() > 0) {
					int hoverX = mouseX + 12;
					int hoverY = mouseY - 12;
					int hoverWidth = StatsScreen.getFont(anchor).getStringWidth(text);
					DrawUtils.drawGradientRect(hoverX - 3, hoverY - 3, hoverX + hoverWidth + 3, hoverY + 8 + 3,
							0xc0000000, 0xc0000000);
					StatsScreen.getFont(anchor).drawString(text, hoverX,
							hoverY, -1);
				}
			}

		}
	}
}
