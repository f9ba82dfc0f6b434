/*
 * Labeled coordinate whose display name always comes from one fixed string table entry.
 */
package unnamed;

public final class TitledEntry extends LabeledCoordinate
{
    public final String getDisplayName()
    {
        return StringConstants.stringTable[826];
    }

    public TitledEntry(String s, float f, float f1)
    {
        super(s, f, f1);
    }
}
