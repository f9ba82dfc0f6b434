package unnamed;

/**
 * Exposes a duration, a remaining amount and a per-tick advance.
 */
public interface Cooldown
{
	void tick();

	int getDuration();

	int getRemaining();
}
