/*
 * Constructing the class creates one instance in its static initializer and passes two table
 * strings to the AbstractNamedEntry constructor.
 */
package unnamed;

public final class DefaultEntry extends AbstractNamedEntry
{
    private static DefaultEntry instance;
    private UuidComponent handle;
    private WeightedSelector registry;
    
    static {
        new DefaultEntry();
    }
    
    public DefaultEntry() {
        super(StringTable.strings[8], StringTable4.constants[957]);
    }
}
