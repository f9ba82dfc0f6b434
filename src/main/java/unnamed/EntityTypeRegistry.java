/*
 * Builds two static lookup tables when the class loads, each mapping string keys from shared
 * string tables to Class objects resolved by name. Each target class is loaded once through
 * classForName and kept in its own static cache field, so when two keys share a class the second
 * put reuses the first lookup. classByName receives 29 entries and classByKey 4, and each HashMap
 * is wrapped in a ReadOnlyMap after it is filled. If any class cannot be found, initialization of
 * this class fails with a NoClassDefFoundError.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class EntityTypeRegistry {

    private TintedRect listener;
    private static int baseLevel;
    private static int defaultLevel;
    private static int maxLevel;
    private static int upperLevel;
    private WoodHousePiece registryOwner;
    private ResourcePackScreen lookupTable;
    /**
     * Key-to-class table filled by the first group of puts in the static block: the keys are
     * string-table entries and the values are classes loaded by name.
     */
    private static Map classByName;
    /**
     * Second, smaller table. Two of its keys are the same string-table entries used in
     * classByName, but here they map to a different class.
     */
    private static Map classByKey;
    private static int slotOffset;
    private static char separator;
/**
 * Per-class caches for classForName results. Each starts null and is set by the first put that
 * needs it, so a class used under two keys is loaded only once.
 */
private static Class cachedClassThree;
private static Class cachedClassTwelve;
private static Class cachedClassFive;
private static Class cachedClassFour;
private static Class cachedClassSeventeen;
private static Class cachedClassNine;
private static Class cachedClassEleven;
private static Class cachedClassTen;
private static Class cachedClassEight;
private static Class cachedClassFifteen;
private static Class cachedClassTwo;
private static Class cachedClassEighteen;
private static Class cachedClassOne;
private static Class cachedClassSeven;
private static Class cachedClassSixteen;
private static Class cachedClassThirteen;
private static Class cachedClassFourteen;
private static Class cachedClassSix;

    static {
        baseLevel = 0;
        defaultLevel = 1;
        maxLevel = 4;
        upperLevel = 5;
        slotOffset = 3;
        separator = '%';
        // Each class is resolved lazily and cached in its field on first use.
        Map entityClasses = new HashMap(17);
        entityClasses.put(StringTable2.strings[172], cachedClassThree == null ? (cachedClassThree = classForName(ClientStringTable.strings[218])) : cachedClassThree);
        // Second key for the same class: the cache field was set on the previous line, so no new
        // lookup happens.
        entityClasses.put(ClientStrings.stringTable[449], cachedClassThree == null ? (cachedClassThree = classForName(ClientStringTable.strings[218])) : cachedClassThree);
        entityClasses.put(LiteralStrings.strings[970], cachedClassTwelve == null ? (cachedClassTwelve = classForName(ClientStringTable.strings[219])) : cachedClassTwelve);
        entityClasses.put(StringTable4.constants[258], cachedClassTwelve == null ? (cachedClassTwelve = classForName(ClientStringTable.strings[219])) : cachedClassTwelve);
        entityClasses.put(StringConstants.stringTable[352], cachedClassFive == null ? (cachedClassFive = classForName(ClientStringTable.strings[220])) : cachedClassFive);
        entityClasses.put(StringConstants2.constantStrings[1018], cachedClassFive == null ? (cachedClassFive = classForName(ClientStringTable.strings[220])) : cachedClassFive);
        entityClasses.put(StringConstants2.constantStrings[509], cachedClassFour == null ? (cachedClassFour = classForName(ClientStringTable.strings[221])) : cachedClassFour);
        entityClasses.put(StringTable2.strings[289], cachedClassFour == null ? (cachedClassFour = classForName(ClientStringTable.strings[221])) : cachedClassFour);
        // Only one key maps to this class, so its cache field is filled here and not read again in
        // this block.
        entityClasses.put(StringTable2.strings[279], cachedClassSeventeen == null ? (cachedClassSeventeen = classForName(ClientStringTable.strings[222])) : cachedClassSeventeen);
        entityClasses.put(LiteralStrings.strings[966], cachedClassNine == null ? (cachedClassNine = classForName(ClientStringTable.strings[223])) : cachedClassNine);
        entityClasses.put(StringTable5.strings[210], cachedClassNine == null ? (cachedClassNine = classForName(ClientStringTable.strings[223])) : cachedClassNine);
        entityClasses.put(StringTable2.strings[280], cachedClassEleven == null ? (cachedClassEleven = classForName(ClientStringTable.strings[224])) : cachedClassEleven);
        entityClasses.put(StringTable2.strings[818], cachedClassEleven == null ? (cachedClassEleven = classForName(ClientStringTable.strings[224])) : cachedClassEleven);
        entityClasses.put(StringTable5.strings[374], cachedClassTen == null ? (cachedClassTen = classForName(ClientStringTable.strings[225])) : cachedClassTen);
        entityClasses.put(LiteralStrings.strings[977], cachedClassEight == null ? (cachedClassEight = classForName(ClientStringTable.strings[226])) : cachedClassEight);
        entityClasses.put(StringTable.strings[327], cachedClassEight == null ? (cachedClassEight = classForName(ClientStringTable.strings[226])) : cachedClassEight);
        entityClasses.put(StringTable2.strings[282], cachedClassFifteen == null ? (cachedClassFifteen = classForName(ClientStringTable.strings[227])) : cachedClassFifteen);
        entityClasses.put(StringTable2.strings[561], cachedClassFifteen == null ? (cachedClassFifteen = classForName(ClientStringTable.strings[227])) : cachedClassFifteen);
        entityClasses.put(StringTable2.strings[200], cachedClassTwo == null ? (cachedClassTwo = classForName(ClientStringTable.strings[228])) : cachedClassTwo);
        entityClasses.put(ClientStringTable.strings[229], cachedClassTwo == null ? (cachedClassTwo = classForName(ClientStringTable.strings[228])) : cachedClassTwo);
        entityClasses.put(StringConstants.stringTable[313], cachedClassEighteen == null ? (cachedClassEighteen = classForName(ClientStringTable.strings[230])) : cachedClassEighteen);
        entityClasses.put(StringTable4.constants[690], cachedClassEighteen == null ? (cachedClassEighteen = classForName(ClientStringTable.strings[230])) : cachedClassEighteen);
        entityClasses.put(StringTable2.strings[197], cachedClassOne == null ? (cachedClassOne = classForName(ClientStringTable.strings[231])) : cachedClassOne);
        entityClasses.put(StringTable4.constants[957], cachedClassOne == null ? (cachedClassOne = classForName(ClientStringTable.strings[231])) : cachedClassOne);
        entityClasses.put(StringTable2.strings[103], cachedClassSeven == null ? (cachedClassSeven = classForName(ClientStringTable.strings[232])) : cachedClassSeven);
        entityClasses.put(ClientStringTable.strings[233], cachedClassSeven == null ? (cachedClassSeven = classForName(ClientStringTable.strings[232])) : cachedClassSeven);
        entityClasses.put(StringTable5.strings[687], cachedClassSixteen == null ? (cachedClassSixteen = classForName(ClientStringTable.strings[234])) : cachedClassSixteen);
        entityClasses.put(ClientStringTable.strings[235], cachedClassSixteen == null ? (cachedClassSixteen = classForName(ClientStringTable.strings[234])) : cachedClassSixteen);
        entityClasses.put(StringConstants2.constantStrings[41], cachedClassThirteen == null ? (cachedClassThirteen = classForName(ClientStringTable.strings[236])) : cachedClassThirteen);
        // The wrapper is built around the finished HashMap, and entityClasses goes out of scope
        // here, so later access to these entries goes through classByName.
        classByName = new ReadOnlyMap(entityClasses);
        Map entityTypes = new HashMap(4);
        // These are the same two keys as the cachedClassFive entries above but bound to a
        // different class, so looking up either string gives a different result in classByKey than
        // in classByName.
        entityTypes.put(StringConstants.stringTable[352], cachedClassFourteen == null ? (cachedClassFourteen = classForName(ClientStringTable.strings[237])) : cachedClassFourteen);
        entityTypes.put(StringConstants2.constantStrings[1018], cachedClassFourteen == null ? (cachedClassFourteen = classForName(ClientStringTable.strings[237])) : cachedClassFourteen);
        entityTypes.put(StringConstants.stringTable[312], cachedClassSix == null ? (cachedClassSix = classForName(ClientStringTable.strings[238])) : cachedClassSix);
        entityTypes.put(AttributeNames.names[854], cachedClassSix == null ? (cachedClassSix = classForName(ClientStringTable.strings[238])) : cachedClassSix);
        classByKey = new ReadOnlyMap(entityTypes);
    }

    // Loads a class by name, turning a missing class into a NoClassDefFoundError.
    private static Class classForName(String className) {
        try {
            // Class.forName with one argument uses the class loader that loaded
            // EntityTypeRegistry, and it also initializes the named class.
            return Class.forName(className);
        } catch (ClassNotFoundException cause) {
            // initCause keeps the ClassNotFoundException as the cause. NoClassDefFoundError is an
            // Error, so when it is thrown from the static block it propagates unchanged instead of
            // being wrapped in ExceptionInInitializerError, and EntityTypeRegistry stays unusable
            // afterwards.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cause);
        }
    }

}
