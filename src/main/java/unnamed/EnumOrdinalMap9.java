/*
 * Built once when the class loads: CLIENT gets 1, SERVER gets 2, and any other Side ordinal keeps
 * 0. A constant that is missing is skipped rather than failing the load.
 */
package unnamed;

public final class EnumOrdinalMap9
{
    /** Maps Side ordinals to switch case numbers. */
    public static int[] ordinalMap = new int[Side.values().length];

    static
    {
        try
        {
            ordinalMap[Side.CLIENT.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            ordinalMap[Side.SERVER.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
