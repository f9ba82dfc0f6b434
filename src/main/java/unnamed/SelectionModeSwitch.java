/*
 * Holds a table that maps SelectionMode ordinals to switch case numbers, PRIMARY to 1 and
 * SECONDARY to 2. The table is filled once, when the class loads.
 */
package unnamed;

public final class SelectionModeSwitch
{
    private Object owner;
    private SelectionModeSwitch view;
    private Object source;
    // Case index for each SelectionMode ordinal, used by switches over SelectionMode.
    public static int[] selectionModeMap = new int[SelectionMode.values().length];

    static
    {
        // If an enum constant is missing, NoSuchFieldError is swallowed here. That constant's slot
        // stays 0, and the other entry is still filled.
        try
        {
            selectionModeMap[SelectionMode.PRIMARY.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            selectionModeMap[SelectionMode.SECONDARY.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
    }
}
