/*
 * Builds, once when the class loads, a table from each SliderOption ordinal to a fixed number from
 * 1 to 10, indexed by calling ordinal() on the constant.
 */
package unnamed;

public final class EnumOrdinalMap13 {
    public static int[] ordinalMap;

    static{
        // The array is sized to every constant, so a constant not listed below keeps 0.
        ordinalMap = new int[SliderOption.values().length];
        // Each entry has its own try block, so a NoSuchFieldError for one missing constant skips
        // only that entry. For example, if FIFTH were absent the other nine would still be set.
        try{
            ordinalMap[SliderOption.FIRST.ordinal()] = 1;
        } catch(NoSuchFieldError ex){
        }
        try{
            ordinalMap[SliderOption.SECOND.ordinal()] = 2;
        } catch(NoSuchFieldError ex){
        }
        try{
            ordinalMap[SliderOption.THIRD.ordinal()] = 3;
        } catch(NoSuchFieldError ex){
        }
        try{
            ordinalMap[SliderOption.FOURTH.ordinal()] = 4;
        } catch(NoSuchFieldError ex){
        }
        try{
            ordinalMap[SliderOption.FIFTH.ordinal()] = 5;
        } catch(NoSuchFieldError ex){
        }
        try{
            ordinalMap[SliderOption.SIXTH.ordinal()] = 6;
        } catch(NoSuchFieldError ex){
        }
        try{
            ordinalMap[SliderOption.SEVENTH.ordinal()] = 7;
        } catch(NoSuchFieldError ex){
        }
        try{
            ordinalMap[SliderOption.EIGHTH.ordinal()] = 8;
        } catch(NoSuchFieldError ex){
        }
        try{
            ordinalMap[SliderOption.NINTH.ordinal()] = 9;
        } catch(NoSuchFieldError ex){
        }
        try{
            ordinalMap[SliderOption.TENTH.ordinal()] = 10;
        } catch(NoSuchFieldError ex){
        }
    }
}
