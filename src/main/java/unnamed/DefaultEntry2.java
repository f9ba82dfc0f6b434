/*
 * A named entry whose class initializer builds one instance when the class is first loaded.
 */
package unnamed;

public final class DefaultEntry2 extends AbstractNamedEntry {

    private FlowingFluidBlock fluidBlock;

    private ColorEnum color;

    private static DefaultEntry2 instance;

    private RedstoneWireTile redstoneWire;

    public DefaultEntry2() {
        // Both name strings come from fixed indexes in a shared literal table.
        super(StringTable3.literals[840], StringTable3.literals[841]);
    }

    static {
        new DefaultEntry2();
    }

}
