/*
 * Sets redstone power from the number of entities in the block's box, capped at maxSignal and
 * scaled to 0–15. Power and metadata are stored as the same number.
 */
package unnamed;

public final class EntityCountPowerBlock extends PowerLevelBlock
{
	private BoundedCache slots;
	private ChainMatcher  container;
	private DamageSource   inventory;
	private int           maxSignal;

	public EntityCountPowerBlock(String id, Block parent, int i)
	{
		super(id, parent);
		maxSignal = i;
	}
	
	@Override 
	public final int computePowerAt(AbstractWorld worldobj, int x, int y, int z)
	{
		int i = worldobj.getEntitiesOfClassInBox(Entity.class, createBox(x, y, z), (EntitySelector) (null)).size();
		int k = Math.min(maxSignal, i);
		// A count of zero returns 0 here, and so does a maxSignal of zero or less, which also
		// avoids dividing by zero below.
		if (k <= 0)
		{
			return 0;
		}
		// For example, maxSignal 5 with 2 entities gives 2/5 of 15, about 6, before ceilFloat.
		float f = ((float) Math.min(maxSignal, k)) / ((float) maxSignal);
		return MathHelper.ceilFloat(f * 15F);
	}

	@Override 
	public final int tickRate(AbstractWorld iblockaccess)
	{
		return 10;
	}
	
	@Override 
	public final int getPowerFromMetadata(int i)
	{
		return i;
	}

	@Override 
	public final int getMetadataFromPower(int i)
	{
		return i;
	}
}
