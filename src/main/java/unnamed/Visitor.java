/*
 * Declares three operations on AbstractCombatEntity and one that returns a names array.
 */
package unnamed;

public interface Visitor
{
    NBTTagCompound visit(AbstractCombatEntity entity);

    void accept(AbstractCombatEntity entity);

    String[] getNames();
}
