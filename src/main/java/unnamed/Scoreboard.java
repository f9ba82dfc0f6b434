/*
 * Keeps three linked registries: named ScoreObjective entries, also listed per ScoreCriterion;
 * named Widget nodes with string aliases that point at them; and per-category maps from entry to
 * BoundedCounter. Entries and nodes are made only through createEntry and createNode, which reject
 * taken names, and the remove methods clear an item from every map that refers to it, including
 * the three display slots. Creating or removing entries and nodes, and removing categories, calls
 * an empty public hook that a subclass can override.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Scoreboard
{

	/**
	 * There is no range check here, so an index outside 0 to 2 throws
	 * ArrayIndexOutOfBoundsException; passing null clears the slot.
	 */
	public void setSlot(int index, ScoreObjective entry)
	{
		slots[index] = entry;
	}

	public void onBindingAdded(BoundedCounter binding)
	{
	}

	/**
	 * Throws unless the alias currently maps to this exact node (identity compare), so a stale
	 * alias cannot detach a different node; it also drops the alias from the node's
	 * changeListeners, which records each alias pointing at that node.
	 */
	public void removeAlias(String alias, Widget node)
	{
		if (getAliasedNode(alias) != node)
			throw new IllegalStateException(StringConstants.stringTable[202] + node.label + StringTable5.strings[1002]);
		aliases.remove(alias);
		node.changeListeners.remove(alias);
	}

	public void onCategoryRemoved(String category)
	{
	}

	public void onEntryGroupChanged(ScoreObjective entry)
	{
	}

	public void onNodeRemoved(Widget node)
	{
	}

	public void onNodeAliasChanged(Widget node)
	{
	}

	/**
	 * Returns false and changes nothing when nodeName is unregistered. An alias already in use is
	 * first detached through removeNode, so moving "x" from node A to node B also leaves A's
	 * listener set without "x".
	 */
	public boolean addAlias(String alias, String nodeName)
	{
		if (!nodesByName.containsKey(nodeName))
			return false;
		Widget node = getNode(nodeName);
		if (getAliasedNode(alias) != null)
			removeNode(alias);
		aliases.put(alias, node);
		node.changeListeners.add(alias);
		return true;
	}

	/**
	 * Live view of the name map's values, so later creates and removals show through it.
	 */
	public final Collection<ScoreObjective> getEntries()
	{
		return bindingsByName.values();
	}

	/**
	 * Looks the entry up in every category and returns the counters found, sorted by
	 * BoundedCounter.comparator; an entry with no counters gives an empty list.
	 */
	public final Collection<BoundedCounter> getBindings(ScoreObjective entry)
	{
		ArrayList<BoundedCounter> result = new ArrayList<BoundedCounter>();
		for (Map<ScoreObjective, BoundedCounter> counterMap : categories.values())
		{
			BoundedCounter node;
			if ((node = counterMap.get(entry)) != null)
				result.add(node);
		}
		Collections.sort(result, BoundedCounter.comparator);
		return result;
	}

	/**
	 * A taken name throws IllegalArgumentException before anything is stored; the criterion's list
	 * is created on first use.
	 */
	public final ScoreObjective createEntry(String name, ScoreCriterion entryGroup)
	{
		ScoreObjective entry;
		if ((entry = this.getEntry(name)) != null)
			throw new IllegalArgumentException(StringConstants.stringTable[199] + name + StringConstants.stringTable[200]);
		ScoreObjective entry2 = new ScoreObjective(this, name, entryGroup);
		List<ScoreObjective> group;
		if ((group = bindingsByGroup.get(entryGroup)) == null)
		{
			group = new ArrayList<ScoreObjective>();
			bindingsByGroup.put(entryGroup, group);
		}
		group.add(entry2);
		bindingsByName.put(name, entry2);
		onEntryAdded(entry2);
		return entry2;
	}

	/**
	 * Case-insensitive inverse of getSlotName; unknown names give -1, which setSlot and getSlot
	 * would reject.
	 */
	public static int getSlotIndex(String name)
	{
		if (name.equalsIgnoreCase(Strings.stringTable[682]))
			return 0;
		if (name.equalsIgnoreCase(ClientStrings.stringTable[384]))
			return 1;
		if (name.equalsIgnoreCase(ClientStrings.stringTable[385]))
			return 2;
		return -1;
	}

	public void onEntryRemoved(ScoreObjective entry)
	{
	}

	/**
	 * Removes the name key, clears any display slot holding this entry, drops it from its
	 * criterion list (entry.direction) and from each category's counter map, then fires the hook.
	 */
	public final void removeEntry(final ScoreObjective entry)
	{
		bindingsByName.remove(entry.displayName);
		for (int i = 0; i < 3; i++)
		{
			if (slots[i] == entry)
				setSlot(i, null);
		}
		List<ScoreObjective> group;
		if ((group = bindingsByGroup.get(entry.direction)) != null)
			group.remove(entry);
		for (Map<ScoreObjective, BoundedCounter> counterMap : categories.values())
		{
			counterMap.remove(entry);
		}
		onEntryRemoved(entry);
	}

	public final ScoreObjective getSlot(int index)
	{
		return slots[index];
	}

	public final Widget getNode(final String name)
	{
		return nodesByName.get(name);
	}

	public final Collection<Widget> getNodes()
	{
		return nodesByName.values();
	}

	public void onEntryAdded(ScoreObjective entry)
	{
	}

	/**
	 * Removes the given alias if it is registered.
	 */
	public final boolean removeNode(final String alias)
	{
		// Looking the node up first means the identity check inside removeAlias passes; the result
		// tells whether an alias was found.
		final Widget node;
		if ((node = this.getAliasedNode(alias)) != null)
		{
			removeAlias(alias, node);
			return true;
		}
		return false;
	}

	public void onNodeAdded(Widget node)
	{
	}

	public final Widget getAliasedNode(final String alias)
	{
		return aliases.get(alias);
	}

	/**
	 * An index outside 0 to 2 returns null instead of throwing.
	 */
	public static String getSlotName(final int index)
	{
		switch (index)
		{
			case 0:
				return Strings.stringTable[682];
			case 1:
				return ClientStrings.stringTable[384];
			case 2:
				return ClientStrings.stringTable[385];
			default:
				return null;
		}
	}

	/**
	 * Removes the node under its label and every alias recorded in its changeListeners, then fires
	 * onNodeRemoved.
	 */
	public final void unregisterNode(final Widget node)
	{
		nodesByName.remove(node.label);
		for (String alias : node.changeListeners)
		{
			aliases.remove(alias);
		}
		onNodeRemoved(node);
	}

	public final ScoreObjective getEntry(String name)
	{
		return bindingsByName.get(name);
	}

	/**
	 * The hook fires only if the category existed, so an unknown name is a silent no-op.
	 */
	public final void removeCategory(final String category)
	{
		Map<?, ?> removed;
		if ((removed = this.categories.remove(category)) != null)
		{
			onCategoryRemoved(category);
		}
	}

	private Map<String, Widget> aliases;
	private Map<ScoreCriterion, List<ScoreObjective>> bindingsByGroup;
	private SmallRoomPiece lookupFilter;
	public ScoreObjective[] slots;
	private VariantLabel parent;
	/**
	 * Category name to (entry to counter); filled lazily by getOrCreateBinding and pruned per
	 * entry by removeEntry.
	 */
	public Map<String, Map<ScoreObjective, BoundedCounter>> categories;
	private RegionTally listener;
	private Map<String, ScoreObjective> bindingsByName;
	private Map<String, Widget> nodesByName;

	public final Collection<String> getNodeNames()
	{
		return nodesByName.keySet();
	}

	public final Collection<String> getCategoryNames()
	{
		return categories.keySet();
	}

	public Scoreboard()
	{
		this.bindingsByName = new HashMap<String, ScoreObjective>();
		this.bindingsByGroup = new HashMap<ScoreCriterion, List<ScoreObjective>>();
		this.categories = new HashMap<String, Map<ScoreObjective, BoundedCounter>>();
		// Three display slots, all empty at start.
		this.slots = new ScoreObjective[3];
		this.nodesByName = new HashMap<String, Widget>();
		this.aliases = new HashMap<String, Widget>();
	}

	/**
	 * Returns a fresh copy, empty if the criterion was never used, so callers can change it
	 * without touching the registry.
	 */
	public final Collection<ScoreObjective> getEntriesByGroup(ScoreCriterion group)
	{
		Collection<ScoreObjective> list;
		if ((list = bindingsByGroup.get(group)) == null)
		{
			return new ArrayList<ScoreObjective>();
		}
		return new ArrayList<ScoreObjective>(list);
	}

	/**
	 * Creates the category map and the counter on first request; a first call with ("kills", e)
	 * adds both, and a second call returns that same counter.
	 */
	public final BoundedCounter getOrCreateBinding(String category, ScoreObjective entry)
	{
		Map<ScoreObjective, BoundedCounter> counterMap;
		if ((counterMap = this.categories.get(category)) == null)
		{
			counterMap = new HashMap<ScoreObjective, BoundedCounter>();
			this.categories.put(category, counterMap);
		}
		BoundedCounter binding;
		if ((binding = counterMap.get(entry)) == null)
		{
			binding = new BoundedCounter(this, entry, category);
			counterMap.put(entry, binding);
		}
		return binding;
	}

	public final Widget createNode(final String name)
	{
		Widget node;
		if ((node = this.getNode(name)) != null)
			throw new IllegalArgumentException(StringConstants.stringTable[201] + name + StringConstants.stringTable[200]);
		Widget node2 = new Widget(this, name);
		this.nodesByName.put(name, node2);
		onNodeAdded(node2);
		return node2;
	}

}
