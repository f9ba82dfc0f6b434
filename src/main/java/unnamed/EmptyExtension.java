/*
 * A StructureHolder subclass adding nothing but a no-argument constructor.
 */
package unnamed;

public class EmptyExtension extends StructureHolder
{

    public EmptyExtension()
    {
    }
}
