package unnamed;

/**
 * Pairs an amount with the target it applies to. Both fields are public and mutable.
 */
public class TargetAmount implements AmountHolder
{
    public int amount;
    public AmountTarget target;
    
    public TargetAmount(final AmountTarget target, final int amount) {
        this.target = target;
        this.amount = amount;
    }
}
