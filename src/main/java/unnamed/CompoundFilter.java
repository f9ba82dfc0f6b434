/*
 * Entity filter that accepts only living entities that pass the optional fallback selector and
 * then the target checker, called with its flag set to false.
 */
package unnamed;

public final class CompoundFilter implements EntitySelector
{
	private EntitySelector fallback;
	private FindNearestTargetTask checker;
	
    @Override
    public final boolean matches(Entity entity)
    {
    	if(!(entity instanceof LivingEntity))
    		return false;
    	else if(fallback != null && !fallback.matches(entity))
    		return false;
    	else
    		return checker.isValidTarget((LivingEntity)entity, false);
    }
    
	/**
	 * A null fallback skips that check.
	 */
	public CompoundFilter(FindNearestTargetTask checker, EntitySelector fallback)
	{
		this.checker = checker;
		this.fallback = fallback;
	}
}
