/*
 * Holds a flat set of colour values as packed ARGB ints in public static fields, for other code to
 * read by name. Most of them are assigned in one static initializer; a few get their value where
 * they are declared. Nothing here reads or combines them. Because the fields are public and not
 * final, any caller can reassign a colour at run time, and every later read sees the new value.
 */
package unnamed;

public final class ColorConstants
{
    /**
     * Not final, so the compiler cannot inline these values into other classes; every use reads
     * the field as it stands at that moment.
     */
    public static int       halfAlphaMask;
    private TaskPump        taskPump;
    public static int       dyeGreen;
    private static int      cachedTintIndex;
    public static int       mushroomTint;
    public static int       grassTint;
    public static int       stoneTint;
    public static int       iceTint;
    public static int       ironTint;
    public static int       brickTint;
    public static int       waterTint;
    public static int       cobbleTint;
    private WidgetScreen          tintSource;
    private WorldGenLevel   lightingHelper;
    private static int      defaultTint;
    public static int       endTint;
    public static int       lilyTint;
    public static int       sandstoneTint;
    public static int       leftWingTip;
    public static int       emeraldTint;
    public static int       quartzTint;
    private ResourceLoader5 rootModel;
    public static int       pumpkinTint;
    /**
     * Declaration initializers and the static block below run in source order during class
     * initialization. All of them have finished before any other class can read a field.
     */
    public static int       melonTint     = -723724;
    public static int       snowTint;
    public static int       sandTint      = -1611336460;
    public static int       redstoneTint;
    public static int       goldTint;
    public static int       diamondTint;
    public static int       vineTint;
    public static int       obsidianTint;
    public static int       clayTint;
    public static int       dirtTint;
    public static int       netherTint;
    public static int       leafTint;
    public static int       mossTint;
    public static int       hayTint;
    public static int       ironPotion;
    /**
     * The light-theme counterpart of quartzTint: the same alpha over dark grey, as clayTint is
     * to cobbleTint.
     */
    public static int       lapisTint     = -282120401;
    /**
     * The module cards' backgrounds under the alternate theme, on and off: dyeGreen's and
     * mossTint's alpha over the same dark grey.
     */
    public static int       TOGGLE_ON     = 1328492335;
    public static int       TOGGLE_OFF    = -550555857;

    /**
     * Runs once, when the class is first initialized. A field that is declared without a value and
     * not assigned here keeps the int default of 0.
     */
    static
    {
        iceTint = -854025;
        ironTint = -657931;
        pumpkinTint = -13916106;
        snowTint = -1347374928;
        goldTint = 1862270976;
        diamondTint = -1895825408;
        leafTint = -1090519040;
        redstoneTint = -1358954496;
        leftWingTip = -822083584;
        halfAlphaMask = 2130706432;
        stoneTint = 791621423;
        clayTint = -818991313;
        netherTint = 523185967;
        endTint = 1865363247;
        dirtTint = -15461356;
        obsidianTint = -1810623468;
        emeraldTint = -15591657;
        grassTint = -15395563;
        vineTint = -14382035;
        ironPotion = -1353888435;
        hayTint = -1879048193;
        brickTint = -1342177281;
        mossTint = -536870913;
        cobbleTint = -805306369;
        sandstoneTint = -268435457;
        mushroomTint = -1610612737;
        dyeGreen = 1340071903;
        quartzTint = -270540833;
        lilyTint = 1071636447;
        waterTint = -1881153569;
    }
}
