package unnamed;

public final class WireState extends AbstractNamedEntry {
	private FormState formState;
	private ScreenCanvas screenCanvas;
	private ConfigHolder5 sideCache;
	/**
	 * metadata is a plain int with no accessors in this class.
	 */
	private int metadata;
}
