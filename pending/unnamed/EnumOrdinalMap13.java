package unnamed;

public final class EnumOrdinalMap13 {
    public static int[] ordinalMap;

    static{
        // Sized to the runtime enum, so any constant not listed below keeps 0, meaning unmapped.
        ordinalMap = new int[MappedOption.values().length];
        // Each slot is guarded on its own, so a constant absent at runtime skips only its own
        // value 1 to 10.
        try{
            ordinalMap[MappedOption.FIRST.ordinal()] = 1;
        } catch(NoSuchFieldError ex){
        }
        try{
            ordinalMap[MappedOption.SECOND.ordinal()] = 2;
        } catch(NoSuchFieldError ex){
        }
        try{
            ordinalMap[MappedOption.THIRD.ordinal()] = 3;
        } catch(NoSuchFieldError ex){
        }
        try{
            ordinalMap[MappedOption.FOURTH.ordinal()] = 4;
        } catch(NoSuchFieldError ex){
        }
        try{
            ordinalMap[MappedOption.FIFTH.ordinal()] = 5;
        } catch(NoSuchFieldError ex){
        }
        try{
            ordinalMap[MappedOption.SIXTH.ordinal()] = 6;
        } catch(NoSuchFieldError ex){
        }
        try{
            ordinalMap[MappedOption.SEVENTH.ordinal()] = 7;
        } catch(NoSuchFieldError ex){
        }
        try{
            ordinalMap[MappedOption.EIGHTH.ordinal()] = 8;
        } catch(NoSuchFieldError ex){
        }
        try{
            ordinalMap[MappedOption.NINTH.ordinal()] = 9;
        } catch(NoSuchFieldError ex){
        }
        try{
            ordinalMap[MappedOption.TENTH.ordinal()] = 10;
        } catch(NoSuchFieldError ex){
        }
    }
}
