package unnamed;

/**
 * Holds an owner pack and level data. Neither field is set or read within this class.
 */
public final class NamedValue2 extends AbstractNamedEntry
{
    private ResourcePack owner;
    private LevelData level;
}
