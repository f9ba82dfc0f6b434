/*
 * Extends Scoreboard so that each change, once the superclass has applied it, is sent as a message
 * through owner.anchor and then flagged on sink by flushDirty. An entry becomes tracked when
 * setSlot places it in a slot. At that point collectEvents builds its full state, which is sent to
 * every player in owner.anchor.players. When no slot holds the entry any more, or it is removed,
 * untrack sends the removal set and drops it. Binding and group changes are sent only for tracked
 * entries, so trackedItems must match what players were last sent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * AtlasStitcher that forwards its changes to all connected players and marks its saved data dirty.
 * An entry is tracked once it is placed in a slot; only tracked entries have their changes sent.
 */
public final class DependencyTracker extends Scoreboard {

	private MinecraftServer context;
	private Settings settings;
	/**
	 * Entries whose full state has been sent to players; setSlot adds to it and untrack removes
	 * from it.
	 */
	private Set trackedItems = new HashSet();
	private MinecraftServer owner;
	/**
	 * When not null this must be a ChunkNbtSerializer, since flushDirty casts it.
	 */
	public AbstractRenderBase sink;
	private PlaceholderData2 sharedState;
	
	public DependencyTracker(MinecraftServer window) {
		owner = window;
	}
	
	public final boolean addAlias(String name, String nodeName) {
		// If the superclass reports that the alias was not added, nothing is sent or flagged.
		boolean added = super.addAlias(name, nodeName);
		if(added) {
			owner.anchor.send(new ListMessage(getNode(nodeName), Arrays.asList(name), 3));
			flushDirty();
		}
		
		return added;
	}
	

	public final void removeAlias(String name, Widget node) {
		super.removeAlias(name, node);
		owner.anchor.send(new ListMessage(node, Arrays.asList(name), 4));
		flushDirty();
	}
	

	public final void onBindingAdded(BoundedCounter binding) {
		super.onBindingAdded(binding);
		// A binding whose source players have not been sent is skipped, but the dirty flag is
		// still set.
		if(trackedItems.contains(binding.source)) {
			owner.anchor.send(new SerializableTag(binding, 0));
		}
		flushDirty();
	}
	

	public final void onNodeAliasChanged(Widget node) {
		super.onNodeAliasChanged(node);
		owner.anchor.send(new ListMessage(node, 2));
		flushDirty();
	}
	

	public final void onNodeRemoved(Widget node) {
		super.onNodeRemoved(node);
		owner.anchor.send(new ListMessage(node, 1));
		flushDirty();
	}
	

	public final void onNodeAdded(Widget node) {
		super.onNodeAdded(node);
		owner.anchor.send(new ListMessage(node, 0));
		flushDirty();
	}
	

	public final void onCategoryRemoved(String name) {
		super.onCategoryRemoved(name);
		owner.anchor.send(new SerializableTag(name));
		flushDirty();
	}
	

	public final void onEntryGroupChanged(ScoreObjective entry) {
		super.onEntryGroupChanged(entry);
		if(trackedItems.contains(entry)) {
			owner.anchor.send(new ScoreObjectivePacket(entry, 2));
		}
		
		flushDirty();
	}
	

	public final void onEntryRemoved(ScoreObjective entry) {
		super.onEntryRemoved(entry);
		if(trackedItems.contains(entry)) {
			untrack(entry);
		}
		
		flushDirty();
	}
	

	public final void onEntryAdded(ScoreObjective entry) {
		// No message here: a new entry stays unsent until setSlot places it in a slot.
		super.onEntryAdded(entry);
		flushDirty();
	}
	

	public final void setSlot(int slot, ScoreObjective entry) {
		// The previous occupant is read before the superclass overwrites the slot.
		ScoreObjective previous = slots[slot];
		super.setSlot(slot, entry);
		if(previous != entry && previous != null) {
			// count the slots that still show the previous entry
			int uses = 0;
			for(int i = 0; i < 3; ++i) {
				if(slots[i] == previous) {
					++uses;
				}
			}
			
			// If another slot still shows previous, it stays tracked and only this slot's change
			// is sent; otherwise it is untracked. Because the superclass has already replaced the
			// slot, untrack's removal set then holds just the mode-1 packet.
			if(uses > 0) {
				owner.anchor.send(new TaggedEntry(slot, entry));
			} else {
				untrack(previous);
			}
		}
		
		if(entry != null) {
			// Example: with slots [null, null, A] and A tracked, setSlot(0, A) sends one
			// TaggedEntry(0, A). For an untracked B, setSlot(0, B) sends B's full state to each
			// player and then tracks B.
			if(trackedItems.contains(entry)) {
				owner.anchor.send(new TaggedEntry(slot, entry));
			} else {
				List events = collectEvents(entry);
				Iterator playerIterator = owner.anchor.players.iterator();
				
				while(playerIterator.hasNext()) {
					ServerPlayer player = (ServerPlayer)playerIterator.next();
					Iterator eventIterator = events.iterator();
					
					while(eventIterator.hasNext()) {
						Packet2 packet = (Packet2)eventIterator.next();
						player.connection.sendPacket(packet);
					}
				}
				
				trackedItems.add(entry);
			}
		}
		
		flushDirty();
	}
	
	private void untrack(ScoreObjective entry) {
		// The list is built once and the same events go to each player; trackedItems changes only
		// after all of them are sent.
		List events = buildEvents(entry);
		Iterator playerIterator = owner.anchor.players.iterator();
		
		while(playerIterator.hasNext()) {
			ServerPlayer player = (ServerPlayer)playerIterator.next();
			Iterator eventIterator = events.iterator();
			
			while(eventIterator.hasNext()) {
				Packet2 packet = (Packet2)eventIterator.next();
				player.connection.sendPacket(packet);
			}
		}
		
		trackedItems.remove(entry);
	}

	/**
	 * Removal set: a mode-1 ScoreObjectivePacket followed by one TaggedEntry per slot still holding the
	 * entry.
	 */
	private List buildEvents(ScoreObjective entry) {
		ArrayList events = new ArrayList();
		events.add(new ScoreObjectivePacket(entry, 1));
		
		for(int i = 0; i < 3; ++i) {
			if(slots[i] == entry) {
				events.add(new TaggedEntry(i, entry));
			}
		}
		
		return events;
	}
	

	/**
	 * Full state for a newly tracked entry, in send order: a mode-0 ScoreObjectivePacket, its slot tags,
	 * then one SerializableTag per binding.
	 */
	public final List collectEvents(ScoreObjective entry) {
		ArrayList events = new ArrayList();
		events.add(new ScoreObjectivePacket(entry, 0));
		
		for(int i = 0; i < 3; ++i) {
			if(slots[i] == entry) {
				events.add(new TaggedEntry(i, entry));
			}
		}
		
		for(BoundedCounter binding : getBindings(entry)) {
			events.add(new SerializableTag(binding, 0));
		}
		return events;
	}

	private void flushDirty() {
		if(sink != null) {
			((ChunkNbtSerializer)sink).ready = true;
		}
		
	}

}
