/*
 * Counts left and right clicks per second and builds the counter text for the chosen mode. Click
 * events add millisecond timestamps to two deques, and tick events clear the held flag. getTooltip
 * drops timestamps older than 1000 ms, formats the counts and caches countText and displayText.
 * onTextDrawn then reads those cached strings to place a divider. initSettings must run before any
 * other method here, because each of them reads modeSetting.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;

/**
 * Module that counts the left and right clicks made within the last second.
 */
public final class CpsCounterModule extends AbstractDelayedAction {
	/**
	 * Timestamps are added in arrival order. getTooltip prunes them, so size() is the one-second
	 * count only after that pruning.
	 */
	private Deque<Long> leftClickTimes = new ArrayDeque<>();
	private Deque<Long> rightClickTimes = new ArrayDeque<>();
	private String countText;
	private String displayText;
	/**
	 * Set by a left click and cleared on every tick. It is true only between a left click and the
	 * next tick.
	 */
	private boolean clickHeld = false;
	private Setting visibleSetting;
	private Setting modeSetting;
	private Setting colorSetting;

	public CpsCounterModule() {
		super(ModStrings.entries[197], ModStrings.entries[198]);

		tooltip = ModStrings.entries[199];
		setLabels(new String[]{LiteralTable.literals[838]});

		addListener(ClickEvent.class, this::onMouseClick);
		addListener(TickEvent.class, this::onMouseRelease);
	}

	/**
	 * Runs on every TickEvent, so the hold lasts at most until the next tick.
	 */
	public final void onMouseRelease(TickEvent e) {
		clickHeld = false;
	}

	public final void onMouseClick(ClickEvent event) {
		// With the hidden setting on, any click (left or right) that follows a left click in the
		// same tick is cancelled and never recorded.
		if (visibleSetting.getBooleanValue() && clickHeld) {
			event.cancelled = true;
			return;
		}

		// Button 0 counts as left and button 1 as right. Any other button is ignored.
		if (event.button == 0) {
			clickHeld = true;

			leftClickTimes.add(System.currentTimeMillis());
		}

		if (event.button == 1) {
			rightClickTimes.add(System.currentTimeMillis());
		}
	}

	@Override
	public final void initExtraSettings() {
		// This colour only matters in mode entries[202], the only mode in which the divider is
		// drawn.
		colorSetting = new Setting(this, ModStrings.entries[207])
				.setValue(-14671840, true)
				.range(Integer.MIN_VALUE, Integer.MAX_VALUE);
		colorSetting.type = SettingType.VALUE;
		colorSetting.condition = () -> modeSetting.value.equals(ModStrings.entries[202]);
	}

	@Override
	public final void initSettings() {
		visibleSetting = new Setting(this, ModStrings.entries[205])
				.setValue(false, true);
		// The condition always returns false.
		visibleSetting.condition = () -> false;

		modeSetting = new Setting(this, LabelTable.labels[184], ModStrings.entries[206])
				.setValue(ModStrings.entries[200], true);
		modeSetting.options = new String[]{ModStrings.entries[200], ModStrings.entries[201],
				ModStrings.entries[202], ModStrings.entries[203]};
		modeSetting.type = SettingType.VALUE;

		// This runs after the settings exist, so reset logic can read them.
		resetState();
	}

	@Override
	public final void onTextDrawn(String text, String originalText) {
		// The x position is the width of the text before the marker, plus countText, plus half of
		// displayText less 0.1. This centres the divider on the separator.
		float offset = (float) display.fontRenderer2.getStringWidth(StringUtils.substringBefore(text, StringTable2.strings[302]))
				+ display.fontRenderer2.getStringWidth(countText)
				+ (display.fontRenderer2.getStringWidth(displayText) / 2f - .1f);
		float offsetY = (enabledBinding.getBooleanValue() || selectedBinding.getBooleanValue()) ? widthBinding.getFloatValue() / 2f - 4.5f : -1F;

		boolean textShadow = (enabledBinding.getBooleanValue()
				? hintBinding.getBooleanValue()
				: boundsBinding.getBooleanValue());

		// When either binding is on, the text is centred in width. The offset shifts by width/2
		// minus half the width of the fully substituted text.
		if (enabledBinding.getBooleanValue() || selectedBinding.getBooleanValue()) {
			offset += width
					/ 2f
					- display.fontRenderer2.getStringWidth(text.replaceAll(StringTable4.constants[766], Matcher.quoteReplacement(getDefaultText())).replaceAll(StringTable2.strings[302], Matcher.quoteReplacement(originalText)))
					/ 2;
		}

		if (modeSetting.value.equals(ModStrings.entries[202])) {
			// Draws a rectangle 1 pixel wide and 9 pixels tall in the configured colour.
			RenderHelper.drawShadowedRect(offset, offsetY, offset + 1, offsetY + 9, colorSetting.getColor(), textShadow);
		}
	}

	@Override
	public final String getTooltip() {
		// These early null returns happen before pruning, so evaluate may see clicks older than
		// one second.
		if (evaluate(iconBinding, leftClickTimes.size(), leftCursor.getIntValue())) {
			if (modeSetting.value.equals(ModStrings.entries[200])) {
				return null;
			}
		}

		if (evaluate(iconBinding, rightClickTimes.size(), leftCursor.getIntValue())) {
			if (modeSetting.value.equals(ModStrings.entries[201])) {
				return null;
			}
		}

		// Returns null when no action has been recorded and hoverText is set.
		if (lastActionTime == 0L && (Boolean) hoverText.value) {
			return null;
		}

		// keep only the clicks of the last second
		leftClickTimes.removeIf((l) -> l < System.currentTimeMillis() - 1000);
		// A click is dropped only if it is strictly older than 1000 ms. For example, at now = 5000
		// a click at 3999 is removed and one at 4000 stays.
		rightClickTimes.removeIf((l) -> l < System.currentTimeMillis() - 1000);

		// The left count is shown unless the mode is entries[201]. R shows the right count unless
		// the mode is entries[200].
		countText = !modeSetting.value.equals(ModStrings.entries[201])
				? StringTable2.strings[3] + leftClickTimes.size()
				: StringTable2.strings[3];

		String R = !modeSetting.value.equals(ModStrings.entries[200])
				? Integer.toString(rightClickTimes.size())
				: StringTable2.strings[3];

		displayText = modeSetting.value.equals(ModStrings.entries[202])
				? LiteralTable.literals[583]
				: StringTable2.strings[3];

		// This mode shows only the larger count. For example, left 3 and right 5 gives "5"
		// followed by strings[3].
		if (modeSetting.value.equals(ModStrings.entries[203])) {
			return Math.max(leftClickTimes.size(), rightClickTimes.size()) + StringTable2.strings[3];
		}

		return countText + displayText + R;
	}

	@Override
	public final String getDefaultText() {
		// && binds tighter than ||, so the prefix applies in mode entries[201], or in mode
		// entries[203] when right clicks outnumber left ones.
		return ((modeSetting.value.equals(ModStrings.entries[201])
				|| modeSetting.value.equals(ModStrings.entries[203])
				&& leftClickTimes.size() < rightClickTimes.size())
				? LabelTable.labels[617]
				: StringTable2.strings[3]) + ModStrings.entries[197];
	}

	@Override
	public final String getLabel() {
		if (modeSetting.value.equals(ModStrings.entries[202])) {
			return ModStrings.entries[204];
		}

		return NameTable.names[679];
	}
}
