package unnamed;

/**
 * Each tier picks its own name, base value, growth rate and offset from the same position in the
 * tables below.
 */
public final class ArmorTier extends BlockType
{
    private int tier;
	
    private static String[] tierNames = new String[] {StringConstants.stringTable[1017], StringTable2.stringTable[362], StringTable5.strings[24], StringTable5.strings[18], StringTable.stringTable[704]};
    
    private static int[] baseValues = new int[] {1, 10, 5, 5, 3};
    private static int[] growthRates = new int[] {11, 8, 6, 8, 6};
    private static int[] offsets = new int[] {20, 12, 10, 12, 15};
    
    /**
     * tierIndex must be 0 to 4, since it indexes every per-tier table and other values throw on
     * first lookup.
     */
    public ArmorTier(int blockID, int texOffside, int tierIndex)
    {
    	super(blockID, texOffside, EnchantmentData.ARMOR);
        this.tier = tierIndex;
        
        if (tierIndex == 2)
        	name = EnchantmentData.ARMOR_FEET;
    }
    
    @Override
    public final boolean isOther(BlockType other)
    {
        // Two tiers are only compatible when they differ and one of them is tier 2
        if (other instanceof ArmorTier)
        {
            ArmorTier otherTier = (ArmorTier)other;
            
            if (otherTier.tier != this.tier && (this.tier == 2 || otherTier.tier == 2))
            {
            	return true;
            }
            
            return false;
        }
        
        return super.isOther(other);
    }
    
    @Override
    public final int getTickRate()
    {
        return 4;
    }

    /**
     * Reduces the given value by 15% per matching level found on the entity's armor.
     */
    public static int applyPenalty(Entity entity, int j)
    {
        int i1;

        if ((i1 = EnchantmentHelper.getMaxLevelOfArray(BlockType.leftWingTip.blockId, entity.getInventory())) > 0)
        {
            // Example: j = 20 at level 2 loses floor(20 * 2 * 0.15) = 6, giving 14; from level 7
            // up the cut exceeds j.
            j -= MathHelper.floorFloat((float)j * (float)i1 * 0.15F);
        }

        return j;
    }

    /**
     * Computes the value for the given level against the given expression, depending on the tier.
     */
    @Override
    public final int computeDamage(int first, DamageSource second)
    {
    	if (second.isNone)
    		return 0;
    	
        // Example: first = 2 gives (6 + 4) / 3 ≈ 3.33, so tier 0 yields floor(2.5) = 2 and tier 2
        // against EMPTY yields 8.
        float amount = (6 + first * first) / 3.0F;
        
        // Reduced damage for tier 1
        if (this.tier == 0)
            return MathHelper.floorFloat(amount * 0.75f);
        
        // Slightly higher damage for tier 2
        if (this.tier == 1 && second.isConstant)
        	return MathHelper.floorFloat(amount * 1.25f);
        
        // Dramatically higher damage for tier 3
        if (this.tier == 2 && second == DamageSource.EMPTY)
        	return MathHelper.floorFloat(amount * 2.5f);
        
        // Slightly higher damage for tier 4
        if (this.tier == 3 && second.isNegated)
        	return MathHelper.floorFloat(amount * 1.5f);
        
        // Slightly higher damage for tier 5
        if (this.tier == 4 && second.isList)
        	return MathHelper.floorFloat(amount * 1.5f);
        
        // A tier whose matching flag is not set on the expression yields zero.
        return 0;
    }
    
    @Override
    public final int getMetaBits(int level)
    {    	
        // Linear in level: tier 1 at level 3 gives 10 + 2 * 8 = 26.
        return baseValues[tier] + (level - 1) * growthRates[tier];
    }
    
    @Override
    public final int getLightOpacity(int level)
    {
        // Continuing that example, tier 1 adds 12 for 38.
        return this.getMetaBits(level) + offsets[tier];
    }
    
    /**
     * Reduces the given value by 15% per matching level found on the entity's armor.
     */
    public static double applyPenaltyRatio(Entity entity, double j)
    {
        int i1;
                
        if ((i1 = EnchantmentHelper.getMaxLevelOfArray(BlockType.armorTierThree.blockId, entity.getInventory())) > 0)
        {
            // The cut is floored to a whole number, so the fractional part of j is kept.
            j -= (double)MathHelper.floorDouble(j * (double)((float)i1 * 0.15F));
        }
        
        return j;
    }
    
    /**
     * Returns the name of this tier.
     */
    @Override
    public final String getName()
    {
        return StringTable.stringTable[703] + this.tierNames[this.tier];
    }
}
