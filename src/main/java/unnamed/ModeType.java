/*
 * Registers numbered modes, each with a label, a category and flags. Every constructor stores its
 * instance in byId under its id, so a later mode with the same id replaces the earlier one. The
 * static block creates five modes, at ids 0, 1, 2, 3 and 8, and sets flags on some of them.
 * fromName finds a registered mode by its label, ignoring case.
 */
package unnamed;

public class ModeType
{
    private GrowingColumnBlock nodes;
    public static ModeType ALT;
    public static ModeType DEFAULT;
    public static ModeType EXTRA;
    public static ModeType SPECIAL;
    public static ModeType NONE;
    private MainMenuScreen3 screen;
    public int category;
    public String label;
    public boolean enabled;
    private AsyncReader socket;
    private RoomPiece room;
    private ChangelogScreen changelog;
    private RenderHelper renderHelper;
    public boolean alwaysOn;
    public int id;
    public boolean special;
    public static ModeType[] byId = new ModeType[16];

    public ModeType(int id, String displayName)
    {
        // Category defaults to 0.
        this(id, displayName, 0);
    }

    public final String getDisplayName()
    {
        return StringConstants2.constantStrings[928] + this.label;
    }

    public ModeType(int id, String displayName, int category)
    {
        this.enabled = true;
        this.category = category;
        this.label = displayName;
        this.id = id;
        // An id outside 0 to 15 throws ArrayIndexOutOfBoundsException here, after the fields are
        // already set.
        byId[id] = this;
    }

    public static ModeType fromName(String name)
    {
        for (int i = 0; i < byId.length; ++i)
        {
            if (byId[i] != null && byId[i].label.equalsIgnoreCase(name))
            {
                return byId[i];
            }
        }

        // Null is returned when no registered label matches, and also when name is null, because
        // equalsIgnoreCase returns false for null.
        return null;
    }

    static
    {
        DEFAULT = new ModeType(0, StringTable2.strings[756], 1);
        DEFAULT.alwaysOn = true;
        ALT = new ModeType(1, StringConstants2.constantStrings[930]);
        EXTRA = new ModeType(2, StringConstants2.constantStrings[931]);
        SPECIAL = new ModeType(3, StringConstants2.constantStrings[932]);
        SPECIAL.special = true;
        // NONE takes id 8, which leaves slots 4 to 7 and 9 to 15 null; fromName skips those slots.
        NONE = new ModeType(8, StringConstants2.constantStrings[933], 0);
        NONE.enabled = false;
    }
}
