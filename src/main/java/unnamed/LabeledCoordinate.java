/*
 * Pairs a label with an x,y float position; getLabel delegates to getDisplayName, and getLabelText
 * and getDisplayName each prefix the label with a different table string.
 */
package unnamed;

public class LabeledCoordinate
{
    public final String getLabelText()
    {
        return StringTable4.constants[345] + label;
    }

    public String getLabel()
    {
        return getDisplayName();
    }

    public LabeledCoordinate(String label, float f, float f2)
    {
        this.label = label;
        posX = f;
        posY = f2;
    }

    public String getDisplayName()
    {
        return StringTable4.constants[344] + label;
    }

    private String label;
    public float posX;
    public float posY;
    private EnumOrdinalMap ordinalMap;
}
