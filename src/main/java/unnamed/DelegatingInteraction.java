package unnamed;

/**
 * Transformer that hands stacks with the extended damage flag to a ScaledModifier
 * and everything else to a default stepper.
 */
public class DelegatingInteraction implements Transformer
{
    /**
     * Handles every stack without the extended damage flag.
     */
    private BasePathStepper fallback;

    public DelegatingInteraction()
    {
        fallback = new BasePathStepper();
    }

    @Override
    public final ItemStack transform(LevelInfo info, ItemStack stack)
    {
        if (EnchantmentItemHandler.hasExtendedFlag(stack.itemDamage))
        {
            // A new ScaledModifier is built on each call and receives this instance and the stack.
            return new ScaledModifier(this, stack).transform(info, stack);
        }
        else
        {
            return fallback.transform(info, stack);
        }
    }
}
