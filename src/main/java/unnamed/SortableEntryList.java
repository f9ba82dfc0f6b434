/*
 * Lists the parent screen's waypoints that are both active and enabled, taken once at
 * construction, in 18-pixel rows. sortEntries reorders that list in place. drawSlot draws each
 * name in its own colour, plus a flag icon at the right of the row, and sets the parent's status
 * text while the row is hovered. A click selects the waypoint. A click on the icon flips its flag
 * and refreshes the repository, and a double click elsewhere opens the editor.
 */
package unnamed;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public final class SortableEntryList extends ScrollableSlotList {


	private ArrayList<Waypoint2> sortedEntries;
	private StatusTracker header;
	private AppController scrollAnchor;
	private WaypointListScreen parent;
	private SkullBlock owner;

	public SortableEntryList(WaypointListScreen parent) {
		// Rows start at y 54, the list ends at screenHeight - 61, and each slot is 18 pixels high.
		super(parent.minecraft, parent.screenWidth, parent.screenHeight, 54, parent.screenHeight - 65 + 4, 18);
		this.parent = parent;
		sortedEntries = new ArrayList<Waypoint2>();
		for (final Waypoint2 server: this.parent.serverRepository.getItems()) {
			if (server.active && server.enabled) {
				sortedEntries.add(server);
			}
		}
	}

	@Override public final int getItemCount() {
		return sortedEntries.size();
	}

	@Override public final int getContentHeight() {
		// For example, 5 entries give a content height of 90.
		return sortedEntries.size() * 18;
	}

	@Override public final boolean isSlotSelected(int i) {
		return sortedEntries.get(i).equals(parent.selectedWaypoint);
	}

	/**
	 * Sorts the entries by the given mode; a descending sort reverses the order.
	 *
	 * @param type the sort mode (1 to 4)
	 * @param ascending whether to sort ascendingly
	 */
	public final void sortEntries(int type, boolean ascending) {
		final int direction = ascending ? 1: -1;
		// getClass() throws a NullPointerException if serverProvider is null, before any sort
		// runs.
		parent.serverProvider.getClass();
		if (type == 1) {// sort by index
			// The repository's full item list is passed so the comparator can order by position in
			// it.
			final ArrayList indexComparator = parent.serverRepository.getItems();
			Collections.sort(this.sortedEntries, new IndexComparator(this, indexComparator, direction));
			return;
		}
		parent.serverProvider.getClass();
		if (type == 3) {
			if (ascending) {
				// Mode 3 uses Waypoint2's natural ordering. Any type outside 1 to 4 leaves the
				// order unchanged.
				Collections.sort(sortedEntries);
				return;
			} else {
				Collections.sort(sortedEntries, Collections.reverseOrder());
				return;
			}
		}
		parent.serverProvider.getClass();
		if (type == 2) {
			final Collator collator = GeneralUtils.getCollator();
			Collections.sort(sortedEntries, new CollatorComparator(this, collator, direction));
			return;
		}
		parent.serverProvider.getClass();
		if (type == 4) {
			Collections.sort(sortedEntries, new HueComparator(this, direction));
		}
	}

	@Override public final void drawSlot(int index, int x, int y, int entryHeight, QuadBatch batch, int pointerX, int pointerY) {

		final Waypoint2 entry = sortedEntries.get(index);
		final FontRenderer fontRenderer = parent.fontRenderer;
		final String title = entry.hidden ? Action2.prefixMark + StringConstants2.constantStrings[594] + Action2.suffixMark + entry.name: entry.name;

		WaypointListScreen.drawCenteredString(fontRenderer, title, parent.screenWidth / 2, y + 3,
			-16777216 + ((int)(entry.red * 255.0F) << 16) + ((int)(entry.green * 255.0F) << 8) + (int)(entry.blue * 255.0F));

		int iconU;

		// The hover box spans x - 3 to x + 218 across and the row top to y + slotHeight down.
		if (mouseX >= x - 3 && mouseY >= y && mouseX <= x + 215 + 3 && mouseY <= y + slotHeight) {

			String status;

			// Outside the icon column (x + 196 to x + 218) the status shows coordinates, with y
			// appended only when it is positive.
			if (mouseX < x + 215 - 16 - 3 || mouseX > x + 215 + 3) {
				status =
					StringConstants2.constantStrings[597] + entry.getX() + StringConstants2.constantStrings[598] + entry.getZ();
				if (entry.y > 0) {
					status = status + StringConstants2.constantStrings[599] + entry.y;
				}
			} else if (entry.flagged) {
				status = GeneralUtils.translate(StringConstants2.constantStrings[595]);
			} else {
				status = GeneralUtils.translate(StringConstants2.constantStrings[596]);
			}

			WaypointListScreen.setStatusText(parent, status);

		}

		// The flag icon's texture u is 72 when flagged and 90 otherwise. It is drawn 16 by 16 from
		// v 216 at x + 198.
		iconU = entry.flagged ? 72: 90;

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		TextureUtil.submitText(LiteralStrings.strings[908]);

		DrawUtils.drawTexturedQuad(x + 198, y - 2, iconU, 216.0F, 16, 16);
	}

	@Override public final void updateLayout() {
		parent.drawBackground();
	}

	@Override public final void onSlotClicked(int entryIndex, boolean doubleClick, int mx, int my) {

		this.parent.setSelectedWaypoint(this.sortedEntries.get(entryIndex));
		// left is screenWidth / 2 - 108, so the icon hit zone spans left + 196 to left + 218.
		final int left = this.parent.screenWidth / 2 - 92 - 16;

		// A click on the icon at the right edge toggles the flag and saves the list
		if (this.mouseX >= left + 215 - 16 - 3 && this.mouseX <= left + 215 + 3) {
			this.parent.selectedWaypoint.flagged = !this.parent.selectedWaypoint.flagged;
			// The repository is refreshed after the toggle, so the flipped flag is saved along
			// with the list.
			this.parent.serverRepository.refresh();
		} else {
			if (doubleClick) {
				// Mouse.next() takes the next pending LWJGL mouse event before the editor opens.
				Mouse.next();
				this.parent.editWaypoint(this.parent.selectedWaypoint);
			}
		}
	}
}
