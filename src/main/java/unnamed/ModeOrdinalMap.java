/*
 * Builds a table from each EnumEntitySize ordinal to a fixed number, 1 for SMALL up to 6 for
 * COLOSSAL, sized to the enum's runtime length.
 */
package unnamed;

public final class ModeOrdinalMap {
	private static int[] ordinalIndexMap = new int[EnumEntitySize.values().length];

	static {
		// Each entry is guarded on its own, so a constant absent at runtime leaves only its own
		// slot at 0.
		try {
			ordinalIndexMap[EnumEntitySize.SMALL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			ordinalIndexMap[EnumEntitySize.MEDIUM.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}

		try {
			ordinalIndexMap[EnumEntitySize.LARGE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}

		try {
			ordinalIndexMap[EnumEntitySize.HUGE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}

		try {
			ordinalIndexMap[EnumEntitySize.GIANT.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}

		try {
			ordinalIndexMap[EnumEntitySize.COLOSSAL.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
	}
}
