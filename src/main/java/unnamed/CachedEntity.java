package unnamed;

public final class CachedEntity extends Block3 {

	private NegatedStringPredicate SoundRegistry;
	private Object gameModeButton;
	private ActionHandler2 actionHandler;
	private OffsetListView offsetList;
	private BlockStateValue cachedY;
	private BlockStateValue frontLeg;

	@Override
	public final void register(KeyedLookup BlockArea) {
		// Both values resolve from the same getDescriptionId() prefix with different suffixes.
		this.cachedY = BlockArea.resolve(this.getDescriptionId() + union.literals[800]);
		this.frontLeg = BlockArea.resolve(this.getDescriptionId() + union.literals[799]);
	}

	public CachedEntity() {
		super(Block.sandComponent2);
		this.interpolator = EventType.NONE;
	}

	@Override
	public final BlockStateValue getSubItem(int side, int steps) {
		return side == 0 || side == 1 ? this.cachedY : this.frontLeg;
	}
}
