/*
 * Block that resolves two icons from its description id and uses the second one for sides 0 and 1.
 * It drops Items.TRADE_ITEM, 3 to 7 at a time, and with a fortune bonus the total is capped at 9.
 */
package unnamed;

import java.util.Random;

public final class VillagerProfession extends Block3 {
	private BlockStateValue commonTrades;
	private IntArrays rareTrades;

	public VillagerProfession() {
		super(Block.clayComponent);
        EventType none = EventType.NONE;
        VillagerProfession self = this;
        this.interpolator = none;
	}

	@Override
	public final void register(KeyedLookup lookup) {
		this.icon = lookup.resolve(this.getDescriptionId() + StringTable2.strings[799]);
		this.commonTrades = lookup.resolve(this.getDescriptionId() + StringTable2.strings[800]);
	}

	@Override
	public final BlockStateValue getSubItem(int i, int i1) {
		// Sides 0 and 1 use commonTrades; every other side uses icon.
		return i != 1 && i != 0 ? this.icon : this.commonTrades;
	}

	@Override
	public final Item getItemDropped(int meta, Random random, int fortune) {
		return Items.TRADE_ITEM;
	}

	@Override
	public final int quantityDropped(Random random) {
		return 3 + random.nextInt(5);
	}

	@Override
	public final int quantityDroppedWithBonus(int enchantLevel, Random random) {
		Random rng = random;
		VillagerProfession self = this;
		int level;
		// Base 3 to 7 plus 0 to enchantLevel, capped at 9: base 7 with a roll of 3 gives 10, which
		// is clamped to 9. enchantLevel must be at least 0, or nextInt throws.
		if ((level = 3 + rng.nextInt(5) + random.nextInt(enchantLevel + 1)) > 9) {
			level = 9;
		}

		return level;
	}
}
