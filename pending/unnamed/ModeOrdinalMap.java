package unnamed;

public final class ModeOrdinalMap {
	/**
	 * Indexed by ordinal. Mapped values start at 1, so 0 marks a constant with no mapping.
	 */
	private static int[] ordinalIndexMap = new int[ModeType.values().length];

	static {
		try {
			// A missing constant leaves its slot at 0 instead of failing class initialisation.
			ordinalIndexMap[ModeType.FIRST.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			ordinalIndexMap[ModeType.SECOND.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}

		try {
			ordinalIndexMap[ModeType.THIRD.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}

		try {
			ordinalIndexMap[ModeType.FOURTH.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}

		try {
			ordinalIndexMap[ModeType.FIFTH.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}

		try {
			ordinalIndexMap[ModeType.SIXTH.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
	}
}
