package unnamed;

/**
 * A plain holder of two references with no behaviour.
 */
public final class PrimaryAndSecondary {
	private ActionRegistry primary;
	private FarmlandBlock secondary;
}
