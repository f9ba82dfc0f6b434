/*
 * Shows, in a scrolling list, each registered egg entry whose two stored counters are not both
 * zero, with one four-line slot per entry. The constructor filters EntityRegistry.eggs once, so
 * later counter changes do not add or remove rows. drawSlot reads both counters again on every
 * draw and picks a text and a dimmer color for zero values; clicks do nothing and no row is ever
 * selected.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MobStatsList extends ScrollableSlotList {

	private List entries = new ArrayList();
	private StatsScreen fontHelper;

	private EntryIteratorAdapter textColors;
	private Object slotRenderer;
	private StateSnapshot layoutHelper;
	private SideType owner;
	private AbstractImmutableMap itemSource;

	public MobStatsList(StatsScreen fontHelper) {
		// Slot height is the font height shifted left by 2, i.e. four text lines (font height 9
		// gives 36 px); the list spans from y 32 to 64 px above the screen bottom.
		super(fontHelper.minecraft, fontHelper.screenWidth, fontHelper.screenHeight, 32, fontHelper.screenHeight - 64, StatsScreen.getFont(fontHelper).fontHeight << 2);
		this.fontHelper = fontHelper;
		showSelectionBox = false;

		// keep only entries with a non-zero value in either binding
		Collection<Size3> renderers = EntityRegistry.eggs.values();
		for (Size3 renderer : renderers) {
			DepthTracker datawatcher = StatsScreen.getStatSource(fontHelper);

			int xp = datawatcher.getStoredDepth(renderer.widthBinding);
			int yp = datawatcher.getStoredDepth(renderer.heightBinding);

			if (xp > 0 || yp > 0) {
				entries.add(renderer);
			}
		}
	}

	@Override
	public final int getItemCount() {
		return entries.size();
	}

	@Override
	public final int getContentHeight() {
		// Multiplication binds before the shift, so this is rows × font height × 4; 5 rows at font
		// height 9 give 45 << 2 = 180.
		return getItemCount() * StatsScreen.getFont(fontHelper).fontHeight << 2;
	}

	@Override
	public final void updateLayout() {
		fontHelper.drawBackground();
	}

	@Override
	public final void onSlotClicked(int light, boolean render, int managerPtr, int mipmap) {
	}

	@Override
	public final void drawSlot(int index, int x, int y, int offset, QuadBatch renderer, int transform, int lightmapuv) {
		Size3 obj = (Size3) entries.get(index);
		// s1, the entity's name between two fixed strings, is the heading and the argument for
		// both stat lines.
		String s1 = TaskHub.format(LiteralStrings.strings[846] + EntityRegistry.getNameById(obj.width) + ClientStrings.stringTable[874]);
		DepthTracker datawatcher = StatsScreen.getStatSource(fontHelper);
		int firstValue = datawatcher.getStoredDepth(obj.widthBinding);
		datawatcher = StatsScreen.getStatSource(fontHelper);
		int finalTemp = datawatcher.getStoredDepth(obj.heightBinding);
		String finalString1 = TaskHub.format(LocaleStrings.values[309], firstValue, s1);
		String finalString2 = TaskHub.format(LocaleStrings.values[310], s1, finalTemp);

		// A zero counter swaps its line for a text without the number and draws it in 0x606060
		// instead of 0x909090.
		if (firstValue == 0) {
			finalString1 = TaskHub.format(LocaleStrings.values[311], s1);
		}

		if (finalTemp == 0) {
			finalString2 = TaskHub.format(LocaleStrings.values[312], s1);
		}

		// The heading sits 8 px left of the stat lines, which go one and two font heights below
		// it.
		StatsScreen.drawString(StatsScreen.getFont(fontHelper), s1, x + 2 - 10, y + 1, 0x00FFFFFF);
		StatsScreen.drawString(StatsScreen.getFont(fontHelper), finalString1, x + 2, y + 1 + StatsScreen.getFont(fontHelper).fontHeight, firstValue == 0 ? 0x00606060 : 0x00909090);
		StatsScreen.drawString(StatsScreen.getFont(fontHelper), finalString2, x + 2, y + 1 + (StatsScreen.getFont(fontHelper).fontHeight << 1), finalTemp == 0 ? 0x00606060 : 0x00909090);
	}

	@Override
	public final boolean isSlotSelected(int transform) {
		return false;
	}

}
