/*
 * Reads, picks and writes enchantment entries on item stacks. Each entry is a compound tag in a
 * list on the stack, holding an id short and a level short under the StringTable keys 96 and 725.
 * getEnchantmentLevel and buildLevelMap read these entries, and applyLevelMap writes them back.
 * selectEnchantments turns the item's getZero value and a bonus into a randomized level, gathers
 * candidates through collectEnchantmentsByLevel and makes weighted picks, which enchantItem then
 * applies. The visitor methods walk armor and held items through applyStackArray and
 * applyStackEnchantments, feeding each known enchantment to one of the static scratch listeners,
 * which are reset before each walk.
 */
package unnamed;
import org.slf4j.event.Level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class EnchantmentHelper
{
	/**
	 * The rng.
	 */
	private static Random	rng						= new Random();
	/**
	 * These scratch listeners are shared by all callers. Each public entry point overwrites their
	 * fields before walking stacks, so a result read from them holds only until the next call of
	 * the same method.
	 */
	private static Accumulator		scratchAccumulator		= new Accumulator(null);
	private static WeightAccumulator		aggregateScratch		= new WeightAccumulator(null);
	private static ListenerBridge	targetScratch			= new ListenerBridge(null);
	private static ProcessorHandler	damageScratch			= new ProcessorHandler(null);
	
	//Methods
	/**
	 * Adds randomly selected enchantments to the stack; a book is turned into an enchanted book first.
	 */
	public static ItemStack enchantItem(Random par0Random, ItemStack par1ItemStack, int par2)
	{
		// Selection runs before the book conversion, so collectEnchantmentsByLevel still sees the
		// plain book and admits every non-null enchantment.
		List list = selectEnchantments(par0Random, par1ItemStack, par2);
		ItemStack stack = par1ItemStack;
		boolean isBook = stack.item == DropTypes.book;
		
		if (isBook)
		{
			stack = par1ItemStack;
			// stack and par1ItemStack are the same object, so the item change happens in place on
			// the caller's stack.
			stack.item = DropTypes.enchantedBook;
		}
		
		if (list != null)
		{
			Iterator iterator = list.iterator();
			
			while (iterator.hasNext())
			{
				SpawnEntry entry = (SpawnEntry)iterator.next();
				
				if (isBook)
				{
					// Book entries are stored through the enchanted book's writeStack instead of
					// addEnchantment.
					DropTypes.enchantedBook.writeStack(par1ItemStack, entry);
				}
				else
				{
					par1ItemStack.addEnchantment(entry.entityType, entry.count);
				}
			}
		}
		
		return par1ItemStack;
	}
	
	/**
	 * Maps enchantment id to a SpawnEntry for each j from 1 to getTickRate() whose range from
	 * getMetaBits(j) to getLightOpacity(j) contains par0. The result is null rather than empty
	 * when nothing matches.
	 */
	private static Map collectEnchantmentsByLevel(int par0, ItemStack stack)
	{
		Item item = stack.item;
		HashMap hashmap = null;
		int forBook = stack.item == DropTypes.book ? 1 : 0;
		BlockType[] all = BlockType.byId;
		int length = all.length;
		
		for (int index = 0; index < length; ++index)
		{
			BlockType enchantment = all[index];
			
			if (enchantment != null && (enchantment.name.canApplyTo(item) || forBook != 0))
			{
				for (int j = 1; j <= enchantment.getTickRate(); ++j)
				{
					if (par0 >= enchantment.getMetaBits(j) && par0 <= enchantment.getLightOpacity(j))
					{
						if (hashmap == null)
						{
							hashmap = new HashMap();
						}
						
						// put replaces any earlier entry for the same blockId, so the last,
						// highest matching j is kept.
						hashmap.put(enchantment.blockId, new SpawnEntry(enchantment, j));
					}
				}
			}
		}
		
		return hashmap;
	}
	
	/**
	 * Gets the highest level of this enchantment across the entity's armor.
	 */
	public static int getEnchantmentValue(LivingEntity par0EntityLiving)
	{
		return getMaxLevelOfArray(BlockType.scaledLayer.blockId, par0EntityLiving.getInventory());
	}
	
	/**
	 * Returns the first non-null inventory stack with a positive level of the given enchantment,
	 * or null if there is none.
	 */
	public static ItemStack findFirstMatching(BlockType enchantment, LivingEntity entity)
	{
		ItemStack[] armor = entity.getInventory();
		int length = armor.length;
		
		for (int index = 0; index < length; ++index)
		{
			ItemStack stack = armor[index];
			
			if (stack != null && getEnchantmentLevel(enchantment.blockId, stack) > 0)
			{
				return stack;
			}
		}
		
		return null;
	}
	
	public static boolean isEnchantable(LivingEntity par0EntityLiving)
	{
		return getEnchantmentLevel(BlockType.weightedState.blockId, par0EntityLiving.getHeldItem()) > 0 ? true : false;
	}
	
	/**
	 * Returns the level of enchantment on the ItemStack passed.
	 */
	public static int getEnchantmentLevel(int par0, ItemStack par1ItemStack)
	{
		if (par1ItemStack == null)
		{
			return 0;
		}
		else
		{
			ListTag nbttaglist = par1ItemStack.getEnchantmentTagList();
			
			if (nbttaglist == null)
			{
				return 0;
			}
			else
			{
				// The scan follows list order and returns on the first matching id, so a later
				// duplicate of that id is never read.
				for (int j = 0; j < nbttaglist.size(); ++j)
				{
					short id = nbttaglist.getCompound(j).getShort(StringTable.strings[96]);
					short level = nbttaglist.getCompound(j).getShort(StringTable.strings[725]);
					
					if (id == par0)
					{
						return level;
					}
				}
				
				return 0;
			}
		}
	}
	
	/**
	 * Level of this enchantment on the held item.
	 */
	public static int getSecondaryAttribute(LivingEntity par0EntityLiving)
	{
		return getEnchantmentLevel(BlockType.colorLookup.blockId, par0EntityLiving.getHeldItem());
	}
	
	/**
	 * Returns a list of SpawnEntry picks, or null when getZero is not positive or no candidate
	 * matches the computed level.
	 */
	public static List selectEnchantments(Random par0Random, ItemStack par1ItemStack, int par2)
	{
		Item item = par1ItemStack.item;
		int value = item.getZero();
		
		if (value <= 0)
		{
			// DropTypes with getZero() <= 0 get no enchantments, and enchantItem tolerates the null.
			return null;
		}
		else
		{
			value /= 2;
			// Example: getZero 10 halves to 5, and 5 >> 1 is 2, so each nextInt(3) adds 0 to 2 and
			// value falls in 1..5; with par2 = 20, j falls in 21..25.
			value = 1 + par0Random.nextInt((value >> 1) + 1) + par0Random.nextInt((value >> 1) + 1);
			int j = value + par2;
			// k lies in [-0.15, 0.15), so j = 25 gives a level from 21 up to 29 after rounding by
			// adding 0.5.
			float k = (par0Random.nextFloat() + par0Random.nextFloat() - 1.0F) * 0.15F;
			int level = (int)(j * (1.0F + k) + 0.5F);
			
			// Clamping to 1 keeps a small or negative par2 from producing a level no range can
			// match.
			if (level <= 0)
			{
				level = 1;
			}
			
			ArrayList chosen = null;
			Map candidates = collectEnchantmentsByLevel(level, par1ItemStack);
			
			if (candidates != null && !candidates.isEmpty())
			{
				SpawnEntry first = (SpawnEntry)WeightedPicker.pickWeightedFromCollection(par0Random, candidates.values());
				
				if (first != null)
				{
					chosen = new ArrayList();
					chosen.add(first);
					
					// Each round continues while nextInt(50) <= remaining, and remaining halves
					// every round. Level 20 gives the first extra pick with chance 21/50, then
					// 11/50, then 6/50. Once remaining reaches 0, each further round has chance
					// 1/50.
					for (int remaining = level; par0Random.nextInt(50) <= remaining; remaining >>= 1)
					{
						// Candidates that isOther rejects against any chosen entry are removed
						// from the local map. Removals therefore build up across rounds.
						Iterator keyIterator = candidates.keySet().iterator();
						
						while (keyIterator.hasNext())
						{
							Integer key = (Integer)keyIterator.next();
							boolean compatible = true;
							Iterator chosenIterator = chosen.iterator();
							
							while (chosenIterator.hasNext())
							{
								SpawnEntry existing = (SpawnEntry)chosenIterator.next();
								
								if (!existing.entityType.isOther(BlockType.byId[key.intValue()]))
								{
									compatible = false;
									break;
								}
							}
							
							if (!compatible)
							{
								keyIterator.remove();
							}
						}
						
						// If pruning emptied the map, the round adds nothing, yet the loop may
						// still go on.
						if (!candidates.isEmpty())
						{
							SpawnEntry next = (SpawnEntry)WeightedPicker.pickWeightedFromCollection(par0Random, candidates.values());
							chosen.add(next);
						}
					}
				}
			}
			
			return chosen;
		}
	}
	
	public static int getTertiaryAttribute(LivingEntity par0EntityLiving)
	{
		return getEnchantmentLevel(BlockType.stackSlot.blockId, par0EntityLiving.getHeldItem());
	}
	
	public static int getQuaternaryAttribute(LivingEntity par0EntityLiving)
	{
		return getEnchantmentLevel(BlockType.levelScaled.blockId, par0EntityLiving.getHeldItem());
	}
	
	/**
	 * Returns id to level in tag order and never returns null. An enchanted book is read through
	 * its own getTagList, while other stacks use their enchantment list. A repeated id keeps its
	 * first position but takes the last level.
	 */
	public static Map buildLevelMap(ItemStack par0ItemStack)
	{
		LinkedHashMap levels = new LinkedHashMap();
		ItemStack stack = par0ItemStack;
		ListTag tagList;
		
		if (stack.item == DropTypes.enchantedBook)
		{
			tagList = DropTypes.enchantedBook.getTagList(par0ItemStack);
		}
		else
		{
			tagList = par0ItemStack.getEnchantmentTagList();
		}
		
		if (tagList != null)
		{
			for (int index = 0; index < tagList.size(); ++index)
			{
				short id = tagList.getCompound(index).getShort(StringTable.strings[96]);
				short level = tagList.getCompound(index).getShort(StringTable.strings[725]);
				levels.put(Integer.valueOf(id), Integer.valueOf(level));
			}
		}
		
		return levels;
	}
	
	/**
	 * Null stacks, missing lists and ids without a BlockType.byId entry are skipped. Every other
	 * pair reaches onValueChanged in list order.
	 */
	private static void applyStackEnchantments(StateListener par0IEnchantmentVisitor, ItemStack par1ItemStack)
	{
		if (par1ItemStack != null)
		{
			ListTag tagList = par1ItemStack.getEnchantmentTagList();
			
			if (tagList != null)
			{
				for (int index = 0; index < tagList.size(); ++index)
				{
					short id = tagList.getCompound(index).getShort(StringTable.strings[96]);
					short level = tagList.getCompound(index).getShort(StringTable.strings[725]);
					
					if (BlockType.byId[id] != null)
					{
						par0IEnchantmentVisitor.onValueChanged(BlockType.byId[id], level);
					}
				}
			}
		}
	}
	
	public static int getDamageBonus(LivingEntity par0EntityLiving)
	{
		return getEnchantmentLevel(BlockType.weaponEnchantment.blockId, par0EntityLiving.getHeldItem());
	}
	
	/**
	 * Resets the total and sets the weight source, then returns whatever total the listener leaves
	 * after visiting each enchantment. getEnchantmentDifference calls this with the target's
	 * creature attribute.
	 */
	public static float getAggregateValue(ItemStack par0ItemStack, EntityType par1WeightSource)
	{
		aggregateScratch.total = 0.0F;
		aggregateScratch.source = par1WeightSource;
		applyStackEnchantments(aggregateScratch, par0ItemStack);
		return aggregateScratch.total;
	}
	
	/**
	 * Rebuilds the tag list from the map. For an enchanted book, each entry is written through
	 * writeStack and the built list is not stored. Other items get a non-empty list under
	 * StringTable key 918. An empty map removes that key when the stack has a tag compound.
	 */
	public static void applyLevelMap(Map par0Map, ItemStack par1ItemStack)
	{
		ListTag tagList = new ListTag();
		Iterator keyIterator = par0Map.keySet().iterator();
		
		while (keyIterator.hasNext())
		{
			int id = ((Integer)keyIterator.next()).intValue();
			NBTTagCompound compound = new NBTTagCompound();
			compound.setShort(StringTable.strings[96], (short)id);
			compound.setShort(StringTable.strings[725], (short)((Integer)par0Map.get(Integer.valueOf(id))).intValue());
			tagList.addTag(compound);
			
			if (par1ItemStack.item == DropTypes.enchantedBook)
			{
				DropTypes.enchantedBook.writeStack(par1ItemStack, new SpawnEntry(id, ((Integer) par0Map.get(Integer.valueOf(id))).intValue()));
			}
		}
		
		if (tagList.size() > 0)
		{
			if (par1ItemStack.item != DropTypes.enchantedBook)
			{
				par1ItemStack.setTag(StringTable.strings[918], tagList);
			}
		}
		else if (par1ItemStack.hasTagCompound())
		{
			par1ItemStack.tagCompound.remove(StringTable.strings[918]);
		}
	}
	
	public static void applyEnchantmentEffects(LivingEntity par0EntityLiving, Entity par1Entity)
	{
		// Sets target and source on the shared listener before walking the armor.
		targetScratch.ipcClient = par1Entity;
		targetScratch.listener = par0EntityLiving;
		applyStackArray(targetScratch, par0EntityLiving.getInventory());
		
		// The held item is visited only when the target is an AbstractCombatEntity.
		if (par1Entity instanceof AbstractCombatEntity)
		{
			applyStackEnchantments(targetScratch, par0EntityLiving.getHeldItem());
		}
	}
	
	public static int getLuckValue(LivingEntity par0EntityLiving)
	{
		return getEnchantmentLevel(BlockType.binding.blockId, par0EntityLiving.getHeldItem());
	}
	
	public static float getEnchantmentDifference(LivingEntity par0EntityLiving, LivingEntity par1EntityLiving)
	{
		return getAggregateValue(par0EntityLiving.getHeldItem(), par1EntityLiving.getCreatureAttribute());
	}
	
	/**
	 * Returns true if any armor piece of the entity carries this enchantment.
	 */
	public static boolean hasPositiveBonus(LivingEntity par0EntityLiving)
	{
		return getMaxLevelOfArray(BlockType.frontLeg.blockId, par0EntityLiving.getInventory()) > 0 ? true : false;
	}
	
	public static int getMaxLevel(LivingEntity par0EntityLiving)
	{
		return getEnchantmentLevel(BlockType.stackSlot2.blockId, par0EntityLiving.getHeldItem());
	}
	
	/**
	 * Gets the maximum level of an enchantment in a collection of itemstacks
	 */
	public static int getMaxLevelOfArray(int par0, ItemStack[] par1ArrayOfItemStack)
	{
		// A null array or null elements give 0, and highest starts at 0, so the result is never
		// negative. For example, levels {0, 3, 1} give 3.
		if (par1ArrayOfItemStack == null)
		{
			return 0;
		}
		else
		{
			int highest = 0;
			ItemStack[] stacks = par1ArrayOfItemStack;
			int length = par1ArrayOfItemStack.length;
			
			for (int index = 0; index < length; ++index)
			{
				ItemStack stack = stacks[index];
				int level = getEnchantmentLevel(par0, stack);
				
				if (level > highest)
				{
					highest = level;
				}
			}
			
			return highest;
		}
	}
	
	public static int getCurseLevel(LivingEntity par0EntityLiving)
	{
		return getEnchantmentLevel(BlockType.anchor.blockId, par0EntityLiving.getHeldItem());
	}
	
	/**
	 * Example with par2 clamped to 15: base = (1..8) + 7 + (0..15), so 8..30. For base 30, par1 ==
	 * 0 gives 10, par1 == 1 gives 21, and any other par1 gives max(30, 30) = 30.
	 */
	public static int computeEnchantCost(Random par0Random, int par1, int par2, ItemStack par3ItemStack)
	{
		Item item = par3ItemStack.item;
		int value = item.getZero();
		
		if (value <= 0)
		{
			return 0;
		}
		else
		{
			if (par2 > 15)
			{
				par2 = 15;
			}
			
			int base = par0Random.nextInt(8) + 1 + (par2 >> 1) + par0Random.nextInt(par2 + 1);
			return par1 == 0 ? Math.max(base / 3, 1) : (par1 == 1 ? base * 2 / 3 + 1 : Math.max(base, par2 * 2));
		}
	}
	
	/**
	 * Total 25 yields (26 >> 1) = 13 plus nextInt(13), so 13..25; total 0 yields 0. Randomness
	 * comes from the class's own rng, not from a parameter.
	 */
	public static int computeRandomLevel(ItemStack[] par0ArrayOfItemStack, DamageSource par1ITeleporter)
	{
		scratchAccumulator.total = 0;
		scratchAccumulator.sampler = par1ITeleporter;
		applyStackArray(scratchAccumulator, par0ArrayOfItemStack);
		
		if (scratchAccumulator.total > 25)
		{
			scratchAccumulator.total = 25;
		}
		
		return (scratchAccumulator.total + 1 >> 1) + rng.nextInt((scratchAccumulator.total >> 1) + 1);
	}
	
	/**
	 * Visits the enchantments of the entity's armor and, for AbstractCombatEntity instances, of its held item.
	 */
	public static void applyEffectsToAll(LivingEntity par0EntityLiving, Entity par1Entity)
	{
		// Same walk as applyEnchantmentEffects, but on damageScratch with the roles filled from
		// the attacker's side.
		damageScratch.livingEntity = par0EntityLiving;
		damageScratch.entity = par1Entity;
		applyStackArray(damageScratch, par0EntityLiving.getInventory());
		
		// Here the held item depends on the entity itself being an AbstractCombatEntity.
		if (par0EntityLiving instanceof AbstractCombatEntity)
		{
			applyStackEnchantments(damageScratch, par0EntityLiving.getHeldItem());
		}
	}
	
	/**
	 * The array itself must be non-null; null elements are skipped inside applyStackEnchantments.
	 */
	private static void applyStackArray(StateListener par0IEnchantmentVisitor, ItemStack[] par1ArrayOfItemStack)
	{
		ItemStack[] stacks = par1ArrayOfItemStack;
		int length = par1ArrayOfItemStack.length;
		
		for (int index = 0; index < length; ++index)
		{
			ItemStack stack = stacks[index];
			applyStackEnchantments(par0IEnchantmentVisitor, stack);
		}
	}
}
