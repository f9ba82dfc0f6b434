/*
 * A zero-hardness block that maps codes 1 to 5 to another block with a metadata value, and sends
 * code 0 or any unknown code to fallbackBlock. codeFor encodes a block and metadata; pairForCode,
 * getSubItem and createStackedBlock decode with the same table. It drops no items, and when broken
 * on the server it spawns a DiggingMob instead.
 */
package unnamed;

import java.util.List;
import java.util.Random;

import org.apache.commons.lang3.tuple.ImmutablePair;

public final class TypeDispatchBlock extends Block3 {
	private AppController appController;
	public static String[] translationKeys;
	private PlaceholderBlock primaryHolder;
	private CooldownWidget secondaryHolder;
	private MethodFinder tertiaryHolder;
	private ObjectTreeModel quaternaryHolder;

	static {
		translationKeys = new String[]{
				StringTable2.strings[310],
				StringTable5.strings[759],
				StringTable3.strings[225],
				ClientStringTable.strings[942],
				ClientStringTable.strings[943],
				ClientStringTable.strings[944]};
	}

	public TypeDispatchBlock() {
		super(Block.railComponent);
		setHardness(0.0F);
		interpolator = EventType.ALERT;
	}

	/**
	 * The inverse of pairForCode for codes 1 to 5: secondBlock with meta 2 gives 4, and
	 * pairForCode(4) returns secondBlock with 2. Other pairs, such as firstBlock with nonzero meta
	 * or fallbackBlock, give 0.
	 */
	public static int codeFor(Block3 block, int meta) {
		if (meta == 0) {
			if (block == Blocks.firstBlock) {
				return 1;
			}

			if (block == Blocks.secondBlock) {
				return 2;
			}
		} else if (block == Blocks.secondBlock) {
			// A metadata value above 3 leaves the switch and returns 0.
			switch (meta) {
				case 1:
					return 3;

				case 2:
					return 4;

				case 3:
					return 5;
			}
		}

		return 0;
	}

	@Override
	public final void register(KeyedLookup lookup) {
	}

	@Override
	public final BlockStateValue getSubItem(int index, int code) {
		// This switch repeats the code table of pairForCode and createStackedBlock, so the three
		// must be changed together.
		switch (code) {
			case 1:
				return Blocks.firstBlock.getSubItem(index, 0);

			case 2:
				return Blocks.secondBlock.getSubItem(index, 0);

			case 3:
				return Blocks.secondBlock.getSubItem(index, 1);

			case 4:
				return Blocks.secondBlock.getSubItem(index, 2);

			case 5:
				return Blocks.secondBlock.getSubItem(index, 3);

			default:
				return Blocks.fallbackBlock.getSubItem(index, 0);
		}
	}

	/**
	 * Returns true exactly for the three blocks the code table can name.
	 */
	public static boolean isTypeCodeValid(Block3 block) {
		if (block != Blocks.fallbackBlock) {
			if (block != Blocks.firstBlock) {
				if (block != Blocks.secondBlock) {
					return false;
				}
			}
		}

		return true;
	}

	@Override
	public final ItemStack createStackedBlock(int pos) {
		switch (pos) {
			case 1:
				return new ItemStack(Blocks.firstBlock);

			case 2:
				return new ItemStack(Blocks.secondBlock);

			case 3:
				return new ItemStack(Blocks.secondBlock, 1, 1);

			case 4:
				return new ItemStack(Blocks.secondBlock, 1, 2);

			case 5:
				return new ItemStack(Blocks.secondBlock, 1, 3);

			default:
				return new ItemStack(Blocks.fallbackBlock);
		}
	}

	@Override
	public final void getSubBlocks(Item item, List list) {
		// Lists one stack per translation key, with damage 0 to 5. Damage 0 decodes to the
		// fallback in every switch.
		for (int i = 0; i < translationKeys.length; ++i) {
			list.add(new ItemStack(item, 1, i));
		}
	}

	public static ImmutablePair pairForCode(int code) {
		switch (code) {
			case 1:
				return new ImmutablePair(Blocks.firstBlock, 0);

			case 2:
				return new ImmutablePair(Blocks.secondBlock, 0);

			case 3:
				return new ImmutablePair(Blocks.secondBlock, 1);

			case 4:
				return new ImmutablePair(Blocks.secondBlock, 2);

			case 5:
				return new ImmutablePair(Blocks.secondBlock, 3);

			default:
				return new ImmutablePair(Blocks.fallbackBlock, 0);
		}
	}

	@Override
	public final int quantityDropped(Random random) {
		return 0;
	}

	@Override
	public final void onRemoved(AbstractWorld abstractWorld, int x, int y, int z, int meta) {
		// The mob is added only when the world is not remote, and the +0.5 offsets centre it on
		// the block.
		if (!abstractWorld.isRemote) {
			DiggingMob mob;
			(mob = new DiggingMob(abstractWorld)).setLocationAndAngles((double) x + 0.5D, y, (double) z + 0.5D, 0.0F, 0.0F);
			abstractWorld.addEntity(mob);
			mob.spawnParticles();
		}

		// Superclass removal runs on both client and server after the spawn.
		super.onRemoved(abstractWorld, x, y, z, meta);
	}

	@Override
	public final int getDamageValue(AbstractWorld abstractWorld, int x, int y, int z) {
		// Returns the stored metadata as the damage value, matching the damage values that
		// getSubBlocks lists.
		return abstractWorld.getBlockMetadata(x, y, z);
	}

	@Override
	public final void dropBlockAsItemWithChance(AbstractWorld abstractWorld, int x, int y, int z, int meta, float chance, int fortune) {
		// Super is never called, so no item drops; the server spawns the same mob as onRemoved
		// does.
		if (!abstractWorld.isRemote) {
			DiggingMob mob;
			(mob = new DiggingMob(abstractWorld)).setLocationAndAngles((double) x + 0.5D, y, (double) z + 0.5D, 0.0F, 0.0F);
			abstractWorld.addEntity(mob);
			mob.spawnParticles();
		}
	}
}
