package unnamed;

import java.util.ArrayList;

public abstract class RangeParser {
	/**
	 * Returns the default parser.
	 */
	public static RangeParser getDefault() {
		return DEFAULT;
	}

	/**
	 * Creates a new range parser from the given string parameter.
	 */
	public static RangeParser parse(String parRange) {
		// Input must not be null; empty or whitespace-only input gives DEFAULT.
		if (parRange.length() > 0) {
			parRange = parRange.trim();
			if (parRange.length() == 0) {
				return DEFAULT;
			} else {
				int parsedInt = 0;

				// Scan a leading integer; if it spans the whole string, use the simple form
				if (parRange.length() > 0) {
					if (parRange.charAt(0) == '-') {
						parsedInt++;
					}

					while (parsedInt < parRange.length() && parRange.charAt(parsedInt) >= '0'
							&& parRange.charAt(parsedInt) <= '9') {
						++parsedInt;
					}
				}

				if (parsedInt == parRange.length() && parRange.charAt(parsedInt - 1) != '-') {
					// Plain integer: non-negative and negative values get their own types
					parsedInt = Integer.parseInt(parRange);
					return (parsedInt >= 0 ? new IndexedHolder(parsedInt) : new IndexedHolder3(-parsedInt));
				}

				ArrayList checkers = new ArrayList(5);
				int nextIndex;

				for (int currentIndex = 0; currentIndex < parRange.length() && currentIndex >= 0; ++currentIndex) {
					nextIndex = currentIndex;
					int maxLevel;

					if (parRange.charAt(currentIndex) == '*') {
						// Infinite level threshold
						maxLevel = Integer.MAX_VALUE;
						++nextIndex;
					} else if (parRange.charAt(currentIndex) >= '0' && parRange.charAt(currentIndex) <= '9') {
						// Set to the numeric value
						maxLevel = parRange.charAt(currentIndex) - 48;
						++nextIndex;
					} else {
						// Non-numeric value
						maxLevel = 0;
					}

					char maxModifier = 0;

					// Read the modifier character that follows; '.' means none
					if (nextIndex < parRange.length() && (maxModifier = parRange.charAt(nextIndex)) == '.') {
						maxModifier = 0;
					}

					checkers.add(new KeyCharPair(maxLevel, maxModifier));
					// Jumps to the next separator; the loop increment then steps one character
					// past it. No further separator ends parsing.
					currentIndex = parRange.indexOf(Strings.strings[203], currentIndex);

					if (currentIndex == -1) {
						break;
					}
				}

				return new EntryArray(checkers);
			}
		} else {
			// Empty input yields the default parser
			return DEFAULT;
		}
	}

	private static RangeParser DEFAULT = new EntryHolder();

	private TaskWorker owner;
}
