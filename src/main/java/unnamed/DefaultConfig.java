/*
 * Block3 subtype constructed with the dirt component; its constructor sets the inherited
 * interpolator to EventType.NONE.
 */
package unnamed;

public final class DefaultConfig extends Block3 {
    private SpecialCharacters ruleSet;
    private UserList tracker;
    private FontRenderer palette;
    private ChainedRandom queue;
    private StructureChamberPiece registry;

    public DefaultConfig() {
        super(Block.dirtComponent);
        this.interpolator = EventType.NONE;
    }
}
