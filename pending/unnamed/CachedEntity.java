package unnamed;

public final class CachedEntity extends Block3 {

	private NegatedStringPredicate SoundRegistry;
	private Object gameModeButton;
	private ActionHandler2 actionHandler;
	private OffsetListView offsetList;

	@Override
	public final void applyConfig(KeyedLookup BlockArea) {
		// Both values resolve from the same bottom() prefix with different suffixes.
		this.cachedY = BlockArea.resolve(this.bottom() + union.literals[800]);
		this.frontLeg = BlockArea.resolve(this.bottom() + union.literals[799]);
	}

	public CachedEntity() {
		super(Block.ropeComponent);
		this.stage = EventType.NONE;
	}

	@Override
	public final ValueProvider getPlayerStats(int steps) {
		return this.frontLeg;
	}
}
