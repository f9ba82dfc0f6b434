package unnamed;

import java.util.Random;

public final class FungusDropRule extends Block3
{

    public FungusDropRule(Block type)
    {
    	super(type);
    	interpolator = EventType.NONE;
    }

    /**
     * Returns the quantity to drop for the given bonus level, kept between 1 and 4.
     */
    @Override
    public final int quantityDroppedWithBonus(int bonus, Random par2Random)
    {
        // bonus must be at least 0, since nextInt rejects a bound of 0 or less. The sum is 2 or
        // more before the clamp, so the result is 2 to 4.
        return MathHelper.clampInt(2 + par2Random.nextInt(3) + par2Random.nextInt(bonus + 1), 1, 4);
    }    
    
    /**
     * Returns the item to drop on harvest.
     */
    @Override
    public final Item getItemDropped(int meta, Random random, int bonus)
    {
        return Items.fungusDrop;
    }

    /**
     * Returns the quantity of items to drop on block destruction.
     */
    @Override
    public final int quantityDropped(Random random)
    {
        // Drops 2 to 4, the same range getBonusQuantity gives with no bonus.
        return 2 + random.nextInt(3);
    }

    @Override
    public final ColorCode getStateForMeta(int meta)
    {
        return ColorCode.colorSlot2;
    }
    
    private SnowBlock dropRule;
    private FungusDropRule dropItem;
}
