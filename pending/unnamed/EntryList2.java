package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class EntryList2 extends ScrollableSlotList {

	private List entries = new ArrayList();
	private SettingSource fontHelper;

	private EntryIteratorAdapter textColors;
	private SlotRenderer slotRenderer;
	private StateSnapshot layoutHelper;
	private SideType owner;
	private AbstractImmutableMap itemSource;

	public EntryList2(SettingSource fontHelper) {
		// Each slot is four text lines tall (lineHeight << 2); with a lineHeight of 9 that is 36
		// pixels.
		super(fontHelper.minecraft, fontHelper.screenWidth, fontHelper.screenHeight, 32, fontHelper.screenHeight - 64, SettingSource.cachedViewDist(fontHelper).lineHeight << 2);
		this.fontHelper = fontHelper;
		visible = false;

		// keep only entries with a non-zero value in either binding
		Collection<Size3> renderers = EntityList2.eggs.values();
		// The list is built once here, so bindings that later rise above zero add no rows.
		for (Size3 renderer : renderers) {
			DataWatcher datawatcher = SettingSource.lookup(fontHelper);

			int xp = datawatcher.get(renderer.widthBinding);
			int yp = datawatcher.get(renderer.heightBinding);

			if (xp > 0 || yp > 0) {
				entries.add(renderer);
			}
		}
	}

	@Override
	public final int getSize() {
		return entries.size();
	}

	@Override
	public final int getContentHeight() {
		// Multiplication binds before the shift, so this is (size * lineHeight) * 4, matching the
		// slot height: 3 entries at lineHeight 9 give 108.
		return getSize() * SettingSource.getLineMetrics(fontHelper).lineHeight << 2;
	}

	@Override
	public final void reset() {
		fontHelper.refresh();
	}

	@Override
	public final void drawBackground(int light, boolean render, int managerPtr, int mipmap) {
	}

	@Override
	public final void drawEntry(int index, int x, int y, int offset, Tessellator renderer, int transform, int lightmapuv) {
		// index must lie in 0..getSize()-1.
		Size3 obj = (Size3) entries.get(index);
		String s1 = TaskHub.format(LiteralStrings.strings[846] + EntityList2.getNameById(obj.width) + ClientStrings.stringTable[874]);
		DataWatcher datawatcher = SettingSource.lookup(fontHelper);
		int firstValue = datawatcher.get(obj.widthBinding);
		datawatcher = SettingSource.lookup(fontHelper);
		int finalTemp = datawatcher.get(obj.heightBinding);
		String finalString1 = TaskHub.format(LocaleStrings.values[309], firstValue, s1);
		String finalString2 = TaskHub.format(LocaleStrings.values[310], s1, finalTemp);

		// A zero value swaps in a message without the number, and the line is drawn in the dimmer
		// 0x606060 instead of 0x909090.
		if (firstValue == 0) {
			finalString1 = TaskHub.format(LocaleStrings.values[311], s1);
		}

		if (finalTemp == 0) {
			finalString2 = TaskHub.format(LocaleStrings.values[312], s1);
		}

		// The name starts 8 pixels left of the two value lines below it, which sit one and two
		// line heights lower.
		SettingSource.drawString(SettingSource.getFont(fontHelper), s1, x + 2 - 10, y + 1, 0x00FFFFFF);
		SettingSource.drawString(SettingSource.getLabelFont(fontHelper), finalString1, x + 2, y + 1 + SettingSource.getMetrics(fontHelper).lineHeight, firstValue == 0 ? 0x00606060 : 0x00909090);
		SettingSource.drawString(SettingSource.getValueFont(fontHelper), finalString2, x + 2, y + 1 + (SettingSource.getValueMetrics(fontHelper).lineHeight << 1), finalTemp == 0 ? 0x00606060 : 0x00909090);
	}

	@Override
	public final boolean isSelected(int transform) {
		// No row is ever shown as selected.
		return false;
	}

}
