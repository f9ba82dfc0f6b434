/*
 * A string value with a label and an enabled flag, identified by its key. equals, hashCode and
 * compareTo all use only key, so instances with different values or labels but the same key are
 * equal and sort together.
 */
package unnamed;

public final class LabeledString implements Comparable {
	private String value;
	private String label;
	public boolean enabled;
	private IntHashMap auxState;
	private SpawnCache layoutState;
	private NativeLoader renderState;
	public String key;
	private ValueView extraState;

	public LabeledString(String key, String label, String value, boolean enabledByDefault) {
		super();
		this.key = key;
		this.label = label;
		this.value = value;
		enabled = enabledByDefault;
	}

	public final String toString() {
		return String.format(StringConstants2.constantStrings[1017], value, label);
	}

	public final int hashCode() {
		return key.hashCode();
	}

	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof LabeledString)) {
			return false;
		} else {
			LabeledString string = (LabeledString) other;
			return key.equals(string.key);
		}
	}

	/**
	 * The cast throws ClassCastException for any object that is not a LabeledString.
	 */
	public final int compareTo(Object o) {
		var labeledString = (LabeledString) o;
		return key.compareTo(labeledString.key);
	}
}
