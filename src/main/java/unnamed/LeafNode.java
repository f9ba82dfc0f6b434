package unnamed;

/**
 * Adds nothing to Thread beyond a public no-argument constructor.
 */
public final class LeafNode extends Thread
{

    public LeafNode()
    {
    }
}
