package unnamed;

/**
 * Accepts entities that are on the ground and have neither a passenger nor a vehicle.
 */
public final class IdleFilter implements EntitySelector
{
	@Override
	public final boolean matches(Entity entity)
	{
		// A grounded entity that is riding or being ridden is rejected.
		return entity.onGround && entity.riddenBy == null && entity.ridingEntity == null;
	}
}
