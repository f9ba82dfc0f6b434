/*
 * Fills a private static map from five string-table keys to SpecialCharacters values, such as
 * ampersand and quote, once when the class loads.
 */
package unnamed;

import java.util.HashMap;

public final class SymbolCharMap extends Object {
	private static HashMap<String, Character> symbolMap;

	static {
		// Capacity 8 holds all five entries.
		symbolMap = new HashMap<String, Character>(8);
		symbolMap.put(Strings.stringTable[50],
			SpecialCharacters.ampersand);
		symbolMap.put(Strings.stringTable[51],
			SpecialCharacters.apostrophe);
		symbolMap.put(Strings.stringTable[52],
			SpecialCharacters.greaterThan);
		symbolMap.put(Strings.stringTable[53],
			SpecialCharacters.lessThan);
		symbolMap.put(Strings.stringTable[54],
			SpecialCharacters.quote);
	}
}
