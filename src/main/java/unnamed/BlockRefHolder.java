/*
 * Subclass of StructureHolder adding one private field, cachedTarget.
 */
package unnamed;

public class BlockRefHolder extends StructureHolder
{
    private ButtonWidget2 cachedTarget;
}
