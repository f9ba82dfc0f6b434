/*
 * Item whose stacks keep a tag list of entries, each pairing a block type id with a count.
 * writeStack adds an entry or raises its count. getTagList reads the list, or gives a new empty
 * one. addInformation turns each entry into a tooltip line. getStateFor reports UNCOMMON once any
 * entry exists, and createStack makes a new stack holding one entry.
 */
package unnamed;

import java.util.List;
import java.util.Random;

final public class TaggedStackItem extends Item {

	private SetSpawnPointCommand tagList = null;
	private OptionsScreen2 tagHolder = null;

	public final boolean canUse(final ItemStack arg1) {
		return false;
	}

	/**
	 * Enchants a single default-type stack at level 30 using rand, then wraps it with 1 and the
	 * given min and max.
	 */
	final static public Distributor createShuffledStack(final Random rand, int nb, int min, int max) {
		ItemStack item = new ItemStack(DropTypes.defaultType, 1, 0);
		EnchantmentHelper.enchantItem(rand, item, 30);
		return new Distributor(item, 1, min, max);
	}

	final static public ListTag getTagList(ItemStack stack) {
		// Type 9 is the NBT list type. A missing compound, or a key of another type, gives a new
		// list that is not attached to the stack.
		return stack.tagCompound != null && stack.tagCompound.hasKeyOfType(Strings.values[724], 9) ? (ListTag) stack.tagCompound.get(Strings.values[724]) : new ListTag();
	}

	public final void addInformation(ItemStack itemStack, AbstractCombatEntity player, List list, boolean isAdvanced) {
		super.addInformation(itemStack, player, list, isAdvanced);
		ListTag tagList;
		if ((tagList = getTagList(itemStack)) != null) {
			for (int i = 0; i < tagList.size(); i++) {
				short type = tagList.getCompound(i).getShort(Strings.values[96]);
				short count = tagList.getCompound(i).getShort(Strings.values[725]);
				// Ids with no registered BlockType are skipped and add no line.
				if (BlockType.byId[type] != null) {
					list.add(BlockType.byId[type].getDescription(count));
				}
			}
		}
	}

	public final void writeStack(ItemStack stack, SpawnEntry entry) {
		ListTag lst = getTagList(stack);
		boolean notFound = true;
		// an entry for this type only ever has its count raised
		for (int i = 0; i < lst.size(); i++) {
			NBTTagCompound tag = lst.getCompound(i);
			if (tag.getShort(Strings.values[96]) == entry.entityType.blockId) {
				// Example: a stored count of 3 with an entry count of 5 writes 5, while an entry
				// count of 2 keeps 3.
				if (tag.getShort(Strings.values[725]) < entry.count) {
					// Counts above 32767 wrap when narrowed to short.
					tag.setShort(Strings.values[725], (short) entry.count);
				}
				notFound = false;
				break;
			}
		}
		if (notFound) {
			NBTTagCompound ntag = new NBTTagCompound();
			ntag.setShort(Strings.values[96], (short) entry.entityType.blockId);
			ntag.setShort(Strings.values[725], (short) entry.count);
			lst.addTag(ntag);
		}
		if (!stack.hasTagCompound()) {
			NBTTagCompound ntag = new NBTTagCompound();
			stack.tagCompound = ntag;
		}
		// The list is put back under its key because a new list from getTagList is not yet
		// attached to the stack.
		stack.tagCompound.put(Strings.values[724], lst);
	}

	/**
	 * A stack holding any entry reports UNCOMMON; otherwise the parent decides.
	 */
	public final GlintState getStateFor(ItemStack stack) {
		if (getTagList(stack).size() > 0) {
			return GlintState.UNCOMMON;
		} else {
			return super.getStateFor(stack);
		}
	}

	public final ItemStack createStack(SpawnEntry entry) {
		ItemStack ret = new ItemStack(this);
		this.writeStack(ret, entry);
		return ret;
	}

	public final boolean canUseOn(ItemStack stack) {
		return true;
	}
}
