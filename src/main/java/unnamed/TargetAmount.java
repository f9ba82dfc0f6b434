/*
 * Mutable pair of a block type and an amount, both public and set by the constructor.
 */
package unnamed;

public class TargetAmount implements MarkerInterface
{
    public int amount;
    public BlockType target;
    
    public TargetAmount(final BlockType target, final int amount) {
        this.target = target;
        this.amount = amount;
    }
}
