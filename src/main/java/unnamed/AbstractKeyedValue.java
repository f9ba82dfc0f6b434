/*
 * Abstract named base whose toString puts the runtime class name and getName3 between two table
 * strings.
 */
package unnamed;

public abstract class  AbstractKeyedValue extends NamedObject
{
    private static final long serialVersionUID = 9044267456635152283L;
    private SpawnChanceRule entry;
    
    @Override
    public String toString() {
        return this.getClass().getName() + StringTable2.strings[21] + this.getName3() + StringTable2.strings[22];
    }
}
