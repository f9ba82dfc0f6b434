/*
 * Models an option with a label, a key, an ordered list of allowed values, a current and a default
 * value, and an extra-values array. The current value changes through setValue, which accepts only
 * members of values, cycleValue, which steps forward with wraparound, or setProgress, which maps a
 * 0 to 1 fraction onto an index; getProgress does the reverse mapping. The display methods join
 * the label with entries from the string tables and pass the result to GameEngine for formatting.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class OptionSetting {
	
	private static String colorBlue = "\u00a79";
	private ItemParticle cooldownOwner;
	private DualByteTileEntity dualTileEntity;
	public boolean enabled;
	public String label;
	private static String colorGreen = "\u00a7a";
	public String[] extraValues;
	public String defaultValue;
	private static String colorRed = "\u00a7c";
	private KnownUuids uuids;
	private NamedFlagEntry namedFlag;
	public boolean visibleFlag;
	private EventType eventType;
	public String[] values;
	public String key;
	public String currentValue;

	public final boolean hasValue(String value) {
		return indexOf(value, this.values) >= 0;
	}

	public String getDisplayValue() {
		return null;
	}

	public String formatLabel(String text) {
		String values = GameEngine.formatText(ClientStringTable.strings[736] + this.label + StringTable2.strings[203] + text, text);
		return values;
	}

	public String describe(String key) {
		String description = StringTable2.strings[3];
		return description;
	}

	public String buildDisplayString() {
		String format = GameEngine.format(Config.normalize(this.key), StringTable3.strings[641]);
		String values = GameEngine.formatText(ClientStringTable.strings[734] + this.label + ClientStringTable.strings[735], format);
		return values;
	}

	public final float getProgress() {
		if(this.values.length <= 1) {
			return 0.0f;
		}
		int index = indexOf(this.currentValue, this.values);

		if(index < 0) {
			return 0.0f;
		}
		// Dividing by length minus one puts the first value at 0 and the last at 1; with 5 values,
		// index 2 gives 2/4 = 0.5.
		float progress = 1.0f * (float)index / ((float)this.values.length-1f);
		return progress;
	}

	public final void resetValue() {
		this.currentValue = this.defaultValue;
	}

	/**
	 * Linear search using equals on each element, so the first match wins for duplicates and a
	 * null target never matches, giving -1.
	 */
	public static int indexOf(String target, String[] array) {
		for(int index = 0; index < array.length; ++index) {
			String currentValue = array[index];
			if(currentValue.equals(target)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * Returns false and leaves currentValue unchanged when the value is not in values.
	 */
	public final boolean setValue(String value) {
		int index = indexOf(value, this.values);
		if(index < 0) {
			return false;
		} else {
			this.currentValue = value;
			return true;
		}
	}

	public boolean acceptsValue(String value) {
		return false;
	}

	public boolean isSlider() {
		return false;
	}

	@Override
	public String toString() {
		return StringTable2.strings[3] + this.label + AttributeNames.strings[493] + this.currentValue + ClientStringTable.strings[737] + this.defaultValue + ClientStringTable.strings[738] + Config.joinArray((Object[])this.extraValues);
	}

	/**
	 * True when currentValue differs from defaultValue as judged by Config.equalsNullSafe.
	 */
	public final boolean isModified() {
		return !Config.equalsNullSafe(this.currentValue, this.defaultValue);
	}

	public boolean isAllowed(String value) {
		return false;
	}

	public String getHighlightedLabel() {
		String hightLightedLabel = GameEngine.formatText(ClientStringTable.strings[734] + this.label, this.label);
		return hightLightedLabel;
	}

	public final void addValues(String[] values) {
		// The list is built once from extraValues at entry, so a value repeated within the
		// argument is appended each time it appears.
		List valuesList = Arrays.asList(this.extraValues);

		for(int index = 0; index < values.length; ++index) {
			String value = values[index];
			if(!valuesList.contains(value)) {
				this.extraValues = (String[])((String[])Config.appendElement(this.extraValues, value));
			}
		}

	}

	public OptionSetting(String label, String key, String currentValue, String[] values, String defaultValue, String defValue) {
		super();
		this.currentValue = null;
		this.values = null;
		this.defaultValue = null;
		this.extraValues = null;
		this.enabled = true;
		this.visibleFlag = true;
		this.label = null;
		this.key = null;
		this.label = label;
		this.key = key;
		this.currentValue = currentValue;
		this.values = values;
		this.defaultValue = defaultValue;
		// extraValues stays null unless defValue is non-null, in which case it holds just that one
		// value.
		if(defValue != null) {
			this.extraValues = new String[]{defValue};
		}

	}

	public void cycleValue() {
		int index = indexOf(this.currentValue, this.values);
		if(index >= 0) {
			// Wraps around; with 3 values, index 2 moves to 0.
			int nextIndex = (index + 1) % this.values.length;
			this.currentValue = this.values[nextIndex];
		}
	}

	/**
	 * With 5 values, 0.6 gives 0.6 * 4 = 2.4, which rounds to index 2; with fewer than two values
	 * nothing changes.
	 */
	public final void setProgress(float progress) {
		if(this.values.length > 1) {
			float clampedProgress = Config.clampFloat(progress, 0.0f, 1.0f);
			int index = Math.round(clampedProgress * (float)(this.values.length - 1));
			this.currentValue = this.values[index];
		}
	}

	public final String[] copyValues() {
		// Returns a new array, so replacing its elements leaves this.values as it was.
		return (String[])this.values.clone();
	}

}
