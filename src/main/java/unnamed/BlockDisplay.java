/*
 * Declares a final named entry whose static initializer creates one instance when the class loads,
 * passing two table strings to the parent constructor.
 */
package unnamed;

public final class BlockDisplay extends AbstractNamedEntry {
	private PrimaryAndSecondary pair;
	private Holder2 holder;
	private Object slotRecord;
	private static BlockDisplay instance;
	private IceBlock fireBlock;
	private Object chunkState;
	private ReflectiveInstanceFactory factory;

	static {
		new BlockDisplay();
	}

	public BlockDisplay() {
		super(StringTable5.strings[737], Strings.strings[289]);
	}
}
