/*
 * Draws a bar of item icons for the player's armor slots and held item, using static settings
 * built in the constructor to pick content and layout. The constructor registers two listeners,
 * renderIcons for RenderWrapper events and renderEffects for ElementHolder events. Each listener
 * builds a list of LabelWidget4 entries, applies the event's transform and passes the list to
 * layoutIcons, which renders the entries and sets width and height from the offsets it used. The
 * settings and lists are static, so all instances share them, and each construction reassigns the
 * settings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public final class IconBar extends Widget2 {

	public static Setting strictSetting;
	public static EntityItemRenderer layoutState = new EntityItemRenderer();
	public static List<Tier2> levelMarkers = new ArrayList<>();
	public static Setting hiddenSetting;
	public static Setting outlineSetting;
	public static Setting compactSetting;
	/**
	 * Reused by renderEffects and cleared at the start of each call, so its entries last only
	 * until the next call.
	 */
	private static List<LabelWidget4> pendingEntries = new ArrayList<>();
	public static Setting fancySetting;
	/**
	 * Holds the transform source that either render path last passed to applyTransform, written
	 * just before each layout.
	 */
	private static DownscaleCalculator currentModel;
	private static Setting tooltipSetting;
	public static Setting animatedSetting;
	public static Setting blinkSetting;
	private static Setting shapeSetting;
	public static Setting mirrorSetting;
	public static Setting shadowSetting;
	public static Setting showHudSetting;

	/**
	 * Entries come from armor slots 3 down to 0, then the held item, so slot 3 is laid out first
	 * and empty slots are skipped.
	 */
	public final void renderIcons(RenderWrapper i) {
		if (!isEnabled()) {
			return;
		}
		final List<LabelWidget4> list = new ArrayList<>();
		for (int n = 3; n >= 0; --n) {
			ItemStack stack = display.player.inventory2.armorSlots[n];
			if (stack == null) {
				continue;
			}
			list.add(new LabelWidget4(stack, 16, 16, 2, n >= 0));
		}
		// Placeholder items shown when nothing is worn
		if (list.isEmpty()) {
			list.add(new LabelWidget4(new ItemStack(Item.fromId(310)), 16, 16, 2, true));
			list.add(new LabelWidget4(new ItemStack(Item.fromId(311)), 16, 16, 2, true));
			list.add(new LabelWidget4(new ItemStack(Item.fromId(312)), 16, 16, 2, true));
			list.add(new LabelWidget4(new ItemStack(Item.fromId(313)), 16, 16, 2, true));
		}
		// With tooltipSetting on, the held item is appended, or a fixed placeholder item if the
		// hand is empty. With it off, no held entry is added. The false flag sets this entry apart
		// from the armor entries.
		if (((Boolean) tooltipSetting.value && (display.player.inventory2.getCurrentItem() != null))) {
			list.add(new LabelWidget4((display.player.inventory2.getCurrentItem()), 16, 16, 2, false));
		} else if ((Boolean) tooltipSetting.value) {
			list.add(new LabelWidget4((new ItemStack(Item.fromId(276))), 16, 16, 2, false));
		}
		// The push and pop keep applyTransform's transform out of later drawing. Colour is reset
		// to opaque white before and after so the icons are not tinted by other drawing and do not
		// tint it.
		GL11.glPushMatrix();
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		applyTransform(currentModel = i.model);
		layoutIcons(list);
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		GL11.glPopMatrix();
	}

	/**
	 * Creates the settings in order, reassigning the static fields, then the tiers, texture,
	 * tooltip and labels, and registers the two listeners last. The widget starts not visible.
	 */
	public IconBar() {
		super((StringTable2.values[150]));
		setAnchor(Anchor.DEFAULT);
		setVisible(false);
		Setting section = new Setting(this, StringTable2.values[151]).setValue((StringTable2.values[152]), true);
		section.type = SettingType.DEFAULT;
		shapeSetting = new Setting(this, StringTable2.values[153]).setValue((StringTable2.values[154]), true);
		shapeSetting.options = new String[] {StringTable2.values[154], StringTable2.values[155]};
		shapeSetting.type = SettingType.DEFAULT;
		strictSetting = new Setting(this, StringTable2.values[156]).setValue((false), true);
		strictSetting.type = SettingType.DEFAULT;
		showHudSetting = new Setting(this, StringTable2.values[157]).setValue((true), true);
		showHudSetting.type = SettingType.DEFAULT;
		// The lambda reads tooltipSetting only when it runs, so assigning that field a few lines
		// later is fine as long as nothing evaluates condition during construction.
		showHudSetting.condition = () -> (Boolean) tooltipSetting.value;
		tooltipSetting = new Setting(this, StringTable2.values[158]).setValue((true), true);
		tooltipSetting.type = SettingType.DEFAULT;
		fancySetting = new Setting(this, StringTable2.values[159]).setValue((false), true);
		fancySetting.type = SettingType.ALT;
		section = new Setting(this, StringTable2.values[151]).setValue((StringTable2.values[160]), true);
		section.type = SettingType.DEFAULT;
		compactSetting = new Setting(this, StringTable2.values[161]).setValue((true), true);
		compactSetting.type = SettingType.HIDDEN;
		mirrorSetting = new Setting(this, StringTable2.values[162]).setValue((StringTable2.values[88]), true);
		mirrorSetting.options = new String[] {StringTable2.values[88], StringTable2.values[163]};
		mirrorSetting.type = SettingType.DEFAULT;
		blinkSetting = new Setting(this, StringTable2.values[164]).setValue((true), true);
		blinkSetting.type = SettingType.DEFAULT;
		blinkSetting.condition = () -> (Boolean) tooltipSetting.value;
		shadowSetting = new Setting(this, StringTable2.values[165]).setValue((true), true);
		shadowSetting.type = SettingType.DEFAULT;
		hiddenSetting = new Setting(this, StringTable2.values[166]).setValue((false), true);
		hiddenSetting.type = SettingType.HIDDEN;
		// blinkSetting and shadowSetting are both assigned above, and no condition lambda is
		// called during construction.
		hiddenSetting.condition = () -> (Boolean) blinkSetting.value || (Boolean) shadowSetting.value;
		section = new Setting(this, StringTable2.values[151]).setValue((StringTable2.values[167]), true);
		section.type = SettingType.DEFAULT;
		// This section entry and the three settings after it share one condition: shown when
		// tooltipSetting and blinkSetting are both on, or whenever shadowSetting is on.
		section.condition = () -> ((Boolean) tooltipSetting.value && (Boolean) blinkSetting.value) || (Boolean) shadowSetting.value;
		outlineSetting = new Setting(this, StringTable2.values[168]).setValue((StringTable2.values[89]), true);
		outlineSetting.options = new String[] {StringTable2.values[89], StringTable2.values[91], StringTable2.values[169]};
		outlineSetting.type = SettingType.DEFAULT;
		outlineSetting.condition = () -> ((Boolean) tooltipSetting.value && (Boolean) blinkSetting.value) || (Boolean) shadowSetting.value;
		animatedSetting = new Setting(this, StringTable2.values[170]).setValue((StringTable2.values[91]), true);
		animatedSetting.options = new String[] {StringTable2.values[91], StringTable2.values[89]};
		animatedSetting.type = SettingType.DEFAULT;
		animatedSetting.condition = () -> ((Boolean) tooltipSetting.value && (Boolean) blinkSetting.value) || (Boolean) shadowSetting.value;
		// Thresholds ascend from 10 to 100, each paired with a table label.
		levelMarkers.add(new Tier2(10, (StringTable2.values[171])));
		levelMarkers.add(new Tier2(25, (StringTable2.values[172])));
		levelMarkers.add(new Tier2(40, (StringTable2.values[173])));
		levelMarkers.add(new Tier2(60, (StringTable2.values[174])));
		levelMarkers.add(new Tier2(80, (StringTable2.values[175])));
		levelMarkers.add(new Tier2(100, (StringTable2.values[176])));
		setTexture(new ResourceLocation((StringTable2.values[177])), 34, 34);
		tooltip = StringTable2.values[178];
		setLabels(new String[] {(StringTable2.values[179]), (StringTable2.values[180]) });
		addListener(RenderWrapper.class, this::renderIcons);
		addListener(ElementHolder.class, this::renderEffects);
	}

	/**
	 * Does nothing for an empty list, or when shapeSetting matches neither option, and width and
	 * height then keep their old values. Spacing is 18 per entry with strictSetting on and 16
	 * otherwise.
	 */
	private void layoutIcons(List<LabelWidget4> list) {
		if (list.size() > 0) {
			final int n = (Boolean) strictSetting.value ? 18 : 16;
			// First shape: entries step by n in the second render argument. For example, four
			// entries with strict off go at 0, 16, 32 and 48, width becomes 64, and height becomes
			// the tallest totalHeight.
			if (((String) shapeSetting.value).equalsIgnoreCase(StringTable2.values[154])) {
				int n2 = 0;
				int n3 = 0;
				final IconBar iconBar = this;
				final boolean b = (AnchorUtil.toAlignment(iconBar.anchor) == Alignment.END);
				for (final LabelWidget4 labelWidget : list) {
					// With END alignment the first argument is the height left by the previous
					// layout, read before this call overwrites it.
					labelWidget.render(b ? iconBar.height : 0f, n2);
					n2 += n;
					if (labelWidget.totalHeight > n3) {
						n3 = labelWidget.totalHeight;
					}
				}
				iconBar.width = n2;
				iconBar.height = n3;
			} else if (((String) shapeSetting.value).equalsIgnoreCase(StringTable2.values[155])) {
				int i = 0;
				int n5 = 0;
				final IconBar iconBar = this;
				final boolean b = AnchorUtil.toAlignment(iconBar.anchor) == Alignment.END;
				for (final LabelWidget4 labelWidget2 : list){
					// With END alignment the offset grows before rendering, so each entry sits at
					// the end of its own span. Heights of 16 and 16 give offsets 16 and 32;
					// otherwise they give 0 and 16.
					if (b) {
						i += labelWidget2.totalHeight;
					}
					labelWidget2.render(i, 0f);
					if (!b) {
						i += labelWidget2.totalHeight;
					}
					if (labelWidget2.width > n5) {
						n5 = labelWidget2.width;
					}
				}
				iconBar.width = n5;
				iconBar.height = i;
			}
		}
	}

	/**
	 * Unlike renderIcons, this path adds no placeholders and returns without drawing when nothing
	 * is worn or held.
	 */
	public final void renderEffects(ElementHolder i) {
		if (!isEnabled()) {
			return;
		}
		// Nothing is drawn over the editor or grid screens, and over WidgetScreen only when
		// fancySetting is on.
		if (display.currentScreen instanceof EditorScreen)
			return;
		if (display.currentScreen instanceof GridWidget)
			return;
		if (display.currentScreen instanceof WidgetScreen && !(Boolean) fancySetting.value)
			return;
		DisplayWindow j = display;
		pendingEntries.clear();
		// Slot -1 stands for the held item
		for (int n = 3; n >= -1; --n) {
			ItemStack ItemStack = null;
			// The held item is read only with tooltipSetting on; otherwise slot -1 yields null and
			// is skipped.
			if (n == -1 && (Boolean) tooltipSetting.value) {
				ItemStack = display.player.inventory2.getCurrentItem();
			} else {
				ItemStack = n == -1 ? null : display.player.inventory2.armorSlots[n];
			}
			if (ItemStack == null) {
				continue;
			}
			// The flag is true for armor slots and false for the held item.
			pendingEntries.add(new LabelWidget4(ItemStack, 16, 16, 2, n >= 0));
		}
		if (pendingEntries.isEmpty())
			return;
		GL11.glPushMatrix();
		// The capability enabled here is disabled again before the pop, so it covers only this
		// layout.
		GL11.glEnable(3042);
		GL11.glColor4f(1f, 1f, 1f, 1f);
		applyTransform(currentModel = i.owner);
		layoutIcons(pendingEntries);
		GL11.glColor4f(1f, 1f, 1f, 1f);
		GL11.glDisable(3042);
		GL11.glPopMatrix();
	}

}
