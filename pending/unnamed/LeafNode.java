package unnamed;

/**
 * Adds nothing to TaskThread beyond a public no-argument constructor.
 */
public final class LeafNode extends TaskThread
{

    public LeafNode()
    {
    }
}
