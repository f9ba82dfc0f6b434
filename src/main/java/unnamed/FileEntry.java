/*
 * Abstract named entry that chooses its RangeParser when built: it parses the first argument if
 * one exists, and otherwise takes RangeParser.getDefault().
 */
package unnamed;

public abstract class FileEntry extends AbstractNamedEntry {
    private WorldSettings options;
    private RangeParser parser;
    private Object cache;
    private WanderingMob mob;
    private PackedIntStyle style;
    private String buffer;
    private PacketState state;

    public FileEntry(String name, String kind, String[] args) {
        super(name, kind);
        // A null or empty args array falls through to the default parser, and arguments after the
        // first are ignored.
        if (args != null && args.length > 0)
            parser = RangeParser.parse(args[0]);
        else {
            parser = RangeParser.getDefault();
        }
    }
}
