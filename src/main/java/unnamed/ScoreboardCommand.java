/*
 * Runs a text command with three top-level branches, chosen by matching args[0] case-insensitively
 * against string table entries and then a keyword in args[1]. The first branch handles
 * ScoreObjective entries and display slots. The second handles per-name score maps and
 * BoundedCounter values. The third handles Widget nodes and the names in their changeListeners.
 * Every helper fetches the board again through getScoreboard instead of keeping it in a field;
 * failures are thrown as message exceptions and successes are reported through logCommand.
 * tabComplete and isPlayerNameArg follow the same keyword tree.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class ScoreboardCommand extends AbstractArgumentParser {
	
	private FixedSlotBlock fixedSlotBlock;
	private Object reporter;
	private TargetCommand targetCommand;
	private MobSpawnerLogic mobSpawnerLogic;
	private Object idlePlantBlock;
	
	/**
	 * Builds a new list of objective display names on each call. tabComplete passes true only for
	 * the score operations, so those suggestions leave out the objectives that getScoreEntry(name,
	 * true) would reject in modifyScore.
	 */
	private List getEntries(boolean skipInvalid) {
		Collection entries = getScoreboard().getEntries();
		ArrayList names = new ArrayList();
		for (ScoreObjective entry : (Collection<ScoreObjective>) entries) {
			// With skipInvalid set, entries whose direction reports canUse() are left out. With
			// it clear, every entry's display name is returned.
			if (skipInvalid)
				if (entry.direction.canUse())
					continue;
			names.add(entry.displayName);
		}
		
		return names;
	}
	
	/**
	 * Calls registry.removeNode once for each name and sorts the names into added or invalid by
	 * its result. Both sets drop duplicates from the report, but a repeated argument still
	 * triggers its own removeNode call. Successes are logged before failures are thrown, so in a
	 * mixed run the changes already made stay in place. Example: names a and b, with removeNode
	 * true for a and false for b, log a count of 1 with a, then throw with a count of 1 with b.
	 */
	private void addTags(ICommandSender sender, String[] args, int index) {
		Scoreboard registry = getScoreboard();
		HashSet added = new HashSet();
		HashSet invalid = new HashSet();
		
		// a player sender that names nobody acts on itself
		if (sender instanceof AbstractCombatEntity && 2 == args.length) {
			String name = asPlayer(sender).getName();
			if (registry.removeNode(name))
				added.add(name);
			else
				invalid.add(name);
		} else
			while (index < args.length) {
				String name = resolveName(sender, args[index++]);
				if (registry.removeNode(name))
					added.add(name);
				else
					invalid.add(name);
			}
		
		// Logging before the throw means the successful part is recorded even when the call ends
		// in an exception.
		if (!added.isEmpty())
			this.logCommand(sender, this, ClientStrings.stringTable[366], new Object[] { added.size() , joinWithCommas( (Object[]) added.toArray(new String[0]) )});
		if (!invalid.isEmpty())
			throw new MessageArgsException(ClientStrings.stringTable[367], invalid.size() , joinWithCommas( (Object[]) invalid.toArray(new String[0]) ));
	}
	
	/**
	 * args[index] is taken as the tag, and names start one position later. Each name goes to
	 * registry.addAlias(name, tag), and its boolean result sorts it into added or invalid.
	 */
	private void removeTags(ICommandSender sender, String[] args, int index) {
		Scoreboard registry = getScoreboard();
		String tag = args[index++];
		String name;
		HashSet added = new HashSet();
		HashSet invalid = new HashSet();
		
		// a player sender that names nobody acts on itself
		if (sender instanceof AbstractCombatEntity && 3 == args.length) {
			name = asPlayer(sender).getName();
			if (registry.addAlias(name, tag))
				added.add(name);
			else
				invalid.add(name);
		} else
			while (index < args.length) {
				name = resolveName(sender, args[index++]);
				if (registry.addAlias(name, tag))
					added.add(name);
				else
					invalid.add(name);
			}
		
		if (!added.isEmpty())
			this.logCommand(sender, this, ClientStrings.stringTable[364], added.size() , tag , joinWithCommas( (Object[]) added.toArray(new String[0]) ));
		if (!invalid.isEmpty())
			throw new MessageArgsException(ClientStrings.stringTable[365], invalid.size() , tag , joinWithCommas( (Object[]) invalid.toArray(new String[0]) ));
	}
	
	/**
	 * Looks up the board from world 0 on every call, so each helper sees the current state. The
	 * method is static, so the this.getScoreboard() calls in tabComplete reach the same lookup.
	 */
	private static Scoreboard getScoreboard() {
		return MinecraftServer.getServer().getWorld(0).getBlockStateCache();
	}
	
	private void clearObjective(ICommandSender sender, String[] args, int index) {
		Scoreboard registry = getScoreboard();
		Widget widget;
		// parseDoubleStrict throws instead of returning null, so this branch is always taken when
		// the method returns normally.
		if (null != (widget = parseDoubleStrict(args[index++]))) {
			registry.unregisterNode(widget);
			this.logCommand(sender, this, ClientStrings.stringTable[358], widget.label);
		}
	}
	
	/**
	 * Every path either returns or throws. An empty args array, or a first keyword that matches no
	 * branch, falls through to the usage exception at the end.
	 */
	@Override
	public final void execute(ICommandSender sender, String[] args) {
		if (args.length > 0) {
			if (args[0].equalsIgnoreCase(ClientStrings.stringTable[311])) {
				if (args.length == 1)
					throw new FormattedMessageException3(ClientStrings.stringTable[312]);
				if (args[1].equalsIgnoreCase(StringTable2.stringTable[682])) {
					Collection entries;
					// An empty board throws instead of printing a header with a count of zero.
					if ((entries = getScoreboard().getEntries()).size() <= 0)
						throw new MessageArgsException(ClientStrings.stringTable[371]);
					FormattedText text;
					(text = new FormattedText(ClientStrings.stringTable[372], entries.size())).getStyle().setColor(Action2.DARK_GREEN);
					sender.registerListener(text);
					// Each entry's line shows its display name, title and the name of its
					// direction.
					for (ScoreObjective entry : (Collection<ScoreObjective>) entries)
						sender.registerListener(new FormattedText(ClientStrings.stringTable[373], entry.displayName , entry.title , entry.direction.getName()));
					return;
				}
				if (args[1].equalsIgnoreCase(ClientStrings.stringTable[313])) {
					if (args.length < 4)
						throw new FormattedMessageException3(ClientStrings.stringTable[314]);
					// The checks run in a fixed order: unknown criterion, then duplicate name,
					// then a name over 16 characters, then an empty name. A duplicate name given
					// with a bad criterion therefore reports the criterion error. A 17-character
					// name fails the length check, which reports the limit 16.
					String name = args[2];
					String criteriaName = args[3];
					Scoreboard registry = getScoreboard();
					ScoreCriterion criteria;
					if ((criteria = (ScoreCriterion) ScoreCriterion.byName.get(criteriaName)) == null)
						throw new FormattedMessageException3(ClientStrings.stringTable[343], criteriaName);
					if (registry.getEntry(name) != null)
						throw new MessageArgsException(ClientStrings.stringTable[344], name);
					if (name.length() > 16)
						throw new FormattedMessageException(ClientStrings.stringTable[345], name, Integer.valueOf(16));
					if (name.length() == 0)
						throw new FormattedMessageException3(ClientStrings.stringTable[314]);
					if (args.length > 4) {
						String displayName;
						// The display name is built from args[4] onward and may be at most 32
						// characters. If it comes out empty, the entry is created without
						// setTitle.
						if ((displayName = AbstractArgumentParser.parseNodes(sender, args, 4, false).getLabel()).length() > 32)
							throw new FormattedMessageException(ClientStrings.stringTable[346], displayName, Integer.valueOf(32));
						if (displayName.length() > 0)
							registry.createEntry(name, criteria).setTitle(displayName);
						else
							registry.createEntry(name, criteria);
					} else
						registry.createEntry(name, criteria);
					this.logCommand(sender, this, ClientStrings.stringTable[347], name);
					return;
				}
				if (args[1].equalsIgnoreCase(ClientStrings.stringTable[315])) {
					if (args.length != 3)
						throw new FormattedMessageException3(ClientStrings.stringTable[316]);
					String name = args[2];
					// getScoreEntry throws on an unknown name, so removeEntry is never handed
					// null.
					getScoreboard().removeEntry(this.getScoreEntry(name, false));
					this.logCommand(sender, this, ClientStrings.stringTable[370], name);
					return;
				}
				if (!args[1].equalsIgnoreCase(ClientStrings.stringTable[317]))
					throw new FormattedMessageException3(ClientStrings.stringTable[312]);
				// Three arguments leaves entry null, which clears the slot. Four arguments looks
				// up the objective to show there.
				if (args.length != 3 && args.length != 4)
					throw new FormattedMessageException3(ClientStrings.stringTable[318]);
				Scoreboard registry = getScoreboard();
				String slotName;
				int slot = Scoreboard.getSlotIndex(slotName = args[2]);
				ScoreObjective entry = null;
				// The objective is looked up before the slot index is checked. With both an
				// unknown objective and a bad slot, the objective error is the one thrown.
				if (args.length == 4)
					entry = this.getScoreEntry(args[3], false);
				if (slot < 0)
					throw new MessageArgsException(ClientStrings.stringTable[374], slotName);
				// Setting null clears the slot. The log entry then uses a different message that
				// carries only the slot name.
				registry.setSlot(slot, entry);
				if (entry != null) {
					this.logCommand(sender, this, ClientStrings.stringTable[375], Scoreboard.getSlotName(slot) , entry.displayName);
					return;
				}
				this.logCommand(sender, this, ClientStrings.stringTable[376], Scoreboard.getSlotName(slot));
				return;
			}
			if (args[0].equalsIgnoreCase(StringTable2.stringTable[953])) {
				if (args.length == 1)
					throw new FormattedMessageException3(ClientStrings.stringTable[319]);
				if (args[1].equalsIgnoreCase(StringTable2.stringTable[682])) {
					if (args.length > 3)
						throw new FormattedMessageException3(ClientStrings.stringTable[320]);
					Scoreboard registry = getScoreboard();
					// With no name argument, lists every category name in one comma-joined line.
					// With a name, lists that name's scores.
					if (args.length <= 2) {
						Collection names;
						if ((names = registry.getCategoryNames()).size() <= 0)
							throw new MessageArgsException(ClientStrings.stringTable[380]);
						FormattedText text;
						(text = new FormattedText(ClientStrings.stringTable[381], names.size())).getStyle().setColor(Action2.DARK_GREEN);
						sender.registerListener(text);
						sender.registerListener(new PlainTextNode(joinWithCommas(names.toArray())));
						return;
					}
					String name = resolveName(sender, args[2]);
					Object scores;
					// A name with no map is given an empty one so that it reaches the same
					// no-scores error as a name whose map is empty.
					if ((scores = registry.categories.get(name)) == null)
						scores = new HashMap();
					Map scoreMap;
					if ((scoreMap = (Map) scores).size() <= 0)
						throw new MessageArgsException(ClientStrings.stringTable[377], name);
					FormattedText text;
					(text = new FormattedText(ClientStrings.stringTable[378], scoreMap.size() , name)).getStyle().setColor(Action2.DARK_GREEN);
					sender.registerListener(text);
					for (BoundedCounter counter : (Collection<BoundedCounter>) scoreMap.values())
						sender.registerListener(new FormattedText(ClientStrings.stringTable[379], counter.value , counter.source.title , counter.source.displayName));
				} else {
					// All three score operations need exactly five arguments. modifyScore reads
					// args[1] again to choose set, add or subtract.
					if (args[1].equalsIgnoreCase(ClientStrings.stringTable[313])) {
						if (args.length != 5)
							throw new FormattedMessageException3(ClientStrings.stringTable[321]);
						this.modifyScore(sender, args, 2);
						return;
					}
					if (args[1].equalsIgnoreCase(ClientStrings.stringTable[315])) {
						if (args.length != 5)
							throw new FormattedMessageException3(ClientStrings.stringTable[322]);
						this.modifyScore(sender, args, 2);
						return;
					}
					if (args[1].equalsIgnoreCase(ClientStrings.stringTable[323])) {
						if (args.length != 5)
							throw new FormattedMessageException3(ClientStrings.stringTable[324]);
						this.modifyScore(sender, args, 2);
						return;
					}
					// Any other keyword gets the branch usage. The last keyword needs exactly
					// three arguments and removes every score under the resolved name through
					// removeCategory.
					if (!args[1].equalsIgnoreCase(ClientStrings.stringTable[325]))
						throw new FormattedMessageException3(ClientStrings.stringTable[319]);
					if (args.length != 3)
						throw new FormattedMessageException3(ClientStrings.stringTable[326]);
					String name = resolveName(sender, args[2]);
					getScoreboard().removeCategory(name);
					this.logCommand(sender, this, ClientStrings.stringTable[383], name);
				}
				return;
			}
			if (args[0].equalsIgnoreCase(ClientStrings.stringTable[327])) {
				if (args.length == 1)
					throw new FormattedMessageException3(ClientStrings.stringTable[328]);
				if (args[1].equalsIgnoreCase(StringTable2.stringTable[682])) {
					if (args.length > 3)
						throw new FormattedMessageException3(ClientStrings.stringTable[329]);
					// Reached with two or three arguments; listObjectives treats a third argument
					// as a node name.
					this.listObjectives(sender, args, 2);
					return;
				}
				if (args[1].equalsIgnoreCase(ClientStrings.stringTable[313])) {
					if (args.length < 3)
						throw new FormattedMessageException3(ClientStrings.stringTable[330]);
					// Checks in order: existing node, then over 16 characters, then empty. The
					// optional label is joined from args[3] onward and is limited to 32
					// characters.
					String name = args[2];
					Scoreboard registry;
					if ((registry = getScoreboard()).getNode(name) != null)
						throw new MessageArgsException(ClientStrings.stringTable[348], name);
					if (name.length() > 16)
						throw new FormattedMessageException(ClientStrings.stringTable[349], name, Integer.valueOf(16));
					if (name.length() == 0)
						throw new FormattedMessageException3(ClientStrings.stringTable[330]);
					if (args.length > 3) {
						String displayName;
						if ((displayName = parseNodes(sender, args, 3).getLabel()).length() > 32)
							throw new FormattedMessageException(ClientStrings.stringTable[350], displayName, Integer.valueOf(32));
						if (displayName.length() > 0)
							registry.createNode(name).setValue(displayName);
						else
							registry.createNode(name);
					} else
						registry.createNode(name);
					this.logCommand(sender, this, ClientStrings.stringTable[351], name);
					return;
				}
				if (args[1].equalsIgnoreCase(ClientStrings.stringTable[315])) {
					if (args.length != 3)
						throw new FormattedMessageException3(ClientStrings.stringTable[331]);
					this.clearObjective(sender, args, 2);
					return;
				}
				if (args[1].equalsIgnoreCase(ClientStrings.stringTable[332])) {
					if (args.length != 3)
						throw new FormattedMessageException3(ClientStrings.stringTable[333]);
					this.resetScores(sender, args, 2);
					return;
				}
				if (args[1].equalsIgnoreCase(ClientStrings.stringTable[334])) {
					// Passes with four or more arguments, or with exactly three when the sender is
					// an AbstractCombatEntity, which then acts as the only name.
					if (args.length < 4 && (args.length != 3 || !(sender instanceof AbstractCombatEntity)))
						throw new FormattedMessageException3(ClientStrings.stringTable[335]);
					this.removeTags(sender, args, 2);
					return;
				}
				if (args[1].equalsIgnoreCase(ClientStrings.stringTable[336])) {
					// Two arguments are accepted only from an AbstractCombatEntity sender; addTags
					// then uses that sender's own name.
					if (args.length < 3 && !(sender instanceof AbstractCombatEntity))
						throw new FormattedMessageException3(ClientStrings.stringTable[337]);
					this.addTags(sender, args, 2);
					return;
				}
				if (!args[1].equalsIgnoreCase(ClientStrings.stringTable[338]))
					throw new FormattedMessageException3(ClientStrings.stringTable[328]);
				// Four arguments asks for the accepted values of an option, and five sets it.
				if (args.length != 4 && args.length != 5)
					throw new FormattedMessageException3(ClientStrings.stringTable[339]);
				Widget widget;
				if ((widget = parseDoubleStrict(args[2])) != null) {
					String option;
					// The option keyword must be one of three values. Anything else throws the
					// same usage error as a wrong argument count.
					if (!(option = args[3].toLowerCase()).equalsIgnoreCase(StringTable2.stringTable[924])
							&& !option.equalsIgnoreCase(ClientStrings.stringTable[352])
							&& !option.equalsIgnoreCase(ClientStrings.stringTable[353]))
						throw new FormattedMessageException3(ClientStrings.stringTable[339]);
					// without a value, report the values the option accepts
					if (args.length == 4) {
						if (option.equalsIgnoreCase(StringTable2.stringTable[924]))
							throw new FormattedMessageException3(ClientStrings.stringTable[354], option, joinCollection(Action2.filter(true, false)));
						if (!option.equalsIgnoreCase(ClientStrings.stringTable[352])
								&& !option.equalsIgnoreCase(ClientStrings.stringTable[353]))
							throw new FormattedMessageException3(ClientStrings.stringTable[339]);
						// The two on/off-style options both accept exactly the values at table
						// entries 355 and 356.
						throw new FormattedMessageException3(ClientStrings.stringTable[354], option, joinCollection(Arrays.asList(new String[] { ClientStrings.stringTable[355], ClientStrings.stringTable[356] })));
					}
					String value = args[4];
					// The labelled block lets the first option leave right after setting prefix
					// and suffix, without passing through the branches for the other two options.
					applyOption: {
						if (option.equalsIgnoreCase(StringTable2.stringTable[924])) {
							Action2 format;
							// The value must name an Action2 that is not a format. Its text
							// becomes the prefix, and RESET always closes the suffix.
							if ((format = Action2.fromName(value)) != null && !format.isFormat) {
								widget.setPrefix(format.toString());
								widget.setSuffix(Action2.RESET.toString());
								break applyOption;
							}
							throw new FormattedMessageException3(ClientStrings.stringTable[354], option, joinCollection(Action2.filter(true, false)));
						}
						if (option.equalsIgnoreCase(ClientStrings.stringTable[352])) {
							if (!value.equalsIgnoreCase(ClientStrings.stringTable[355])
									&& !value.equalsIgnoreCase(ClientStrings.stringTable[356]))
								throw new FormattedMessageException3(ClientStrings.stringTable[354], option, joinCollection(Arrays.asList(new String[] { ClientStrings.stringTable[355], ClientStrings.stringTable[356] })));
							// Entry 355 sets true and entry 356 sets false. The check above
							// rejects any other value before anything on the widget changes.
							widget.setEnabled(value.equalsIgnoreCase(ClientStrings.stringTable[355]));
						} else if (option.equalsIgnoreCase(ClientStrings.stringTable[353])) {
							if (!value.equalsIgnoreCase(ClientStrings.stringTable[355])
									&& !value.equalsIgnoreCase(ClientStrings.stringTable[356]))
								throw new FormattedMessageException3(ClientStrings.stringTable[354], option, joinCollection(Arrays.asList(new String[] { ClientStrings.stringTable[355], ClientStrings.stringTable[356] })));
							widget.setVisible(value.equalsIgnoreCase(ClientStrings.stringTable[355]));
						}
					}
					// The log records the option in lower case and the value as it was typed.
					this.logCommand(sender, this, ClientStrings.stringTable[357], option , widget.label , value);
				}
				return;
			}
		}
		// The same usage string that getCommandUsage returns.
		throw new FormattedMessageException3(ClientStrings.stringTable[310]);
	}
	
	/**
	 * Looks up a Widget by name and throws when none exists, so it never returns null.
	 */
	private Widget parseDoubleStrict(String name) {
		Scoreboard registry = getScoreboard();
		Widget widget;
		if (null == (widget = registry.getNode(name)))
			throw new MessageArgsException(ClientStrings.stringTable[342], name);
		
		return widget;
	}
	
	@Override
	public final String getCommandName() {
		return ClientStrings.stringTable[309];
	}
	
	/**
	 * With more than two arguments, args[index] names one node and its changeListeners are printed
	 * in one comma-joined line. Otherwise, every node gets a line with its label, its value and
	 * the size of its changeListeners. An empty collection in either case throws instead of
	 * printing a header.
	 */
	private void listObjectives(ICommandSender sender, String[] args, int index) {
		Collection nodes;
		FormattedText text;
		Scoreboard registry = getScoreboard();
		
		if (args.length > 2) {
			Collection children;
			Widget widget;
			if (null == (widget = parseDoubleStrict(args[index++])))
				return;
			if ((children = widget.changeListeners).size() <= 0)
				throw new MessageArgsException(ClientStrings.stringTable[359], widget.label);
			(text = new FormattedText(ClientStrings.stringTable[360], children.size() , widget.label)).getStyle().setColor(Action2.DARK_GREEN);
			sender.registerListener(text);
			sender.registerListener(new PlainTextNode(joinWithCommas(children.toArray())));
		} else {
			if ((nodes = registry.getNodes()).size() <= 0)
				throw new MessageArgsException(ClientStrings.stringTable[361]);
			(text = new FormattedText(ClientStrings.stringTable[362], nodes.size())).getStyle().setColor(Action2.DARK_GREEN);
			sender.registerListener(text);
			for (Widget node : (Collection<Widget>) nodes)
				sender.registerListener(new FormattedText(ClientStrings.stringTable[363], node.label , node.value , node.changeListeners.size()));
		}
	}
	
	/**
	 * Removes each name in the node's changeListeners from that node through removeAlias. A node
	 * with none throws.
	 */
	private void resetScores(ICommandSender sender, String[] args, int index) {
		Scoreboard registry = getScoreboard();
		Widget widget;
		if (null != (widget = parseDoubleStrict(args[index++]))) {
			ArrayList names;
			// The loop runs over a copy, so it is not affected if removeAlias changes
			// widget.changeListeners as it goes. The logged count is the size of the copy; for
			// example, three names make three removeAlias calls and log 3.
			if ((names = new ArrayList(widget.changeListeners)).isEmpty())
				throw new MessageArgsException(ClientStrings.stringTable[368], widget.label);
			for (String name : (ArrayList<String>) names)
				registry.removeAlias(name, widget);
			this.logCommand(sender, this, ClientStrings.stringTable[369], names.size() , widget.label);
		}
	}
	
	@Override
	public final String getCommandUsage() {
		return ClientStrings.stringTable[310];
	}
	
	/**
	 * Throws if the objective does not exist. With checked set, it also throws for an objective
	 * whose direction reports canUse(). With checked clear, any existing objective is returned.
	 */
	private ScoreObjective getScoreEntry(String name, boolean checked) {
		Scoreboard registry = getScoreboard();
		ScoreObjective entry;
		if (null == (entry = registry.getEntry(name)))
			throw new MessageArgsException(ClientStrings.stringTable[340], name);
		else if (checked)
			if (entry.direction.canUse())
				throw new MessageArgsException(ClientStrings.stringTable[341], name);
		
		return entry;
	}
	
	/**
	 * Returns the matching keywords, names or values for the position being typed, or null when no
	 * branch matches. Completing the nth argument corresponds to args.length == n.
	 */
	@Override
	public final List tabComplete(String[] args) {
		MinecraftServer commandContext;
		
		if (args.length == 1)
			return filterByPrefix(args, ClientStrings.stringTable[311], StringTable2.stringTable[953], ClientStrings.stringTable[327]);
		else if (args[0].equalsIgnoreCase(ClientStrings.stringTable[311])) {
			if (args.length == 2)
				return filterByPrefix(args, StringTable2.stringTable[682], ClientStrings.stringTable[313], ClientStrings.stringTable[315], ClientStrings.stringTable[317]);
			else if (args[1].equalsIgnoreCase(ClientStrings.stringTable[313])) {
				if (args.length == 4)
					return filterIterableByPrefix(args, ScoreCriterion.byName.keySet());
			} else if (args[1].equalsIgnoreCase(ClientStrings.stringTable[315])) {
				if (args.length == 3)
					return filterIterableByPrefix(args, this.getEntries(false));
			} else if (args[1].equalsIgnoreCase(ClientStrings.stringTable[317])) {
				if (args.length == 3)
					return filterByPrefix(args, StringTable2.stringTable[682], ClientStrings.stringTable[384], ClientStrings.stringTable[385]);
				else if (args.length == 4)
					return filterIterableByPrefix(args, this.getEntries(false));
			}
		} else if (args[0].equalsIgnoreCase(StringTable2.stringTable[953])) {
			if (args.length == 2)
				return filterByPrefix(args, ClientStrings.stringTable[323], ClientStrings.stringTable[313], ClientStrings.stringTable[315], ClientStrings.stringTable[325], StringTable2.stringTable[682]);
			else if (args[1].equalsIgnoreCase(ClientStrings.stringTable[323])
				|| args[1].equalsIgnoreCase(ClientStrings.stringTable[313])
				|| args[1].equalsIgnoreCase(ClientStrings.stringTable[315])) {
				// Suggests online player names for the target position and objectives filtered
				// with getEntries(true) for the next one, matching the checks in modifyScore.
				if (args.length == 3)
					return filterByPrefix(args, ( (commandContext = MinecraftServer.getServer()).anchor).getOnlinePlayerNames());
				else if (args.length == 4)
					return filterIterableByPrefix(args, this.getEntries(true));
			} else if (args[1].equalsIgnoreCase(ClientStrings.stringTable[325])
					|| args[1].equalsIgnoreCase(StringTable2.stringTable[682])) {
				if (args.length == 3)
					return filterIterableByPrefix(args, this.getScoreboard().getCategoryNames());
			}
		} else if (args[0].equalsIgnoreCase(ClientStrings.stringTable[327])) {
			if (args.length == 2)
				return filterByPrefix(args, ClientStrings.stringTable[313], ClientStrings.stringTable[315], ClientStrings.stringTable[334], ClientStrings.stringTable[336], ClientStrings.stringTable[332], StringTable2.stringTable[682], ClientStrings.stringTable[338]);
			else if (args[1].equalsIgnoreCase(ClientStrings.stringTable[334])) {
				// For the tag-assigning keyword, the first position after the keyword is the tag
				// and gets node names; every later position is a player name.
				if (args.length == 3)
					return filterIterableByPrefix(args, this.getScoreboard().getNodeNames());
				else if (args.length >= 4)
					return filterByPrefix(args, ( (commandContext = MinecraftServer.getServer()).anchor).getOnlinePlayerNames());
			} else if (args[1].equalsIgnoreCase(ClientStrings.stringTable[336]))
				return filterByPrefix(args, ( (commandContext = MinecraftServer.getServer()).anchor).getOnlinePlayerNames());
			else if (args[1].equalsIgnoreCase(ClientStrings.stringTable[332])
					|| args[1].equalsIgnoreCase(StringTable2.stringTable[682])
					|| args[1].equalsIgnoreCase(ClientStrings.stringTable[315])) {
				if (args.length == 3)
					return filterIterableByPrefix(args, this.getScoreboard().getNodeNames());
			} else if (args[1].equalsIgnoreCase(ClientStrings.stringTable[338])) {
				if (args.length == 3)
					return filterIterableByPrefix(args, this.getScoreboard().getNodeNames());
				else if (args.length == 4)
					return filterByPrefix(args, StringTable2.stringTable[924], ClientStrings.stringTable[352], ClientStrings.stringTable[353]);
				else if (args.length == 5) {
					if (args[3].equalsIgnoreCase(StringTable2.stringTable[924]))
						return filterIterableByPrefix(args, Action2.filter(true, false));
					else if (args[3].equalsIgnoreCase(ClientStrings.stringTable[352])
							|| args[3].equalsIgnoreCase(ClientStrings.stringTable[353]))
						return filterByPrefix(args, ClientStrings.stringTable[355], ClientStrings.stringTable[356]);
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Reads args[1] through args[4] directly. The target name is resolved and the objective
	 * checked first. The value is parsed before getOrCreateBinding, so a bad number throws without
	 * creating a binding.
	 */
	private void modifyScore(ICommandSender sender, String[] args, int index) {
		String name;
		ScoreObjective entry;
		int value;
		Scoreboard registry;
		BoundedCounter counter;
		String subCmd = args[1];
		name = resolveName(sender, args[2]);
		// Passing true rejects an objective whose direction reports canUse(), before the value
		// is parsed or any score changes.
		entry = getScoreEntry(args[3], true);
		// The set keyword uses parseIntOrThrow. Add and subtract use parseInt with the extra
		// argument 1.
		value = subCmd.equalsIgnoreCase(ClientStrings.stringTable[323])
				? parseIntOrThrow(args[4])
				: parseInt(sender, args[4], 1);
		counter = (registry = this.getScoreboard()).getOrCreateBinding(name, entry);
		// The set keyword calls setValue and the add keyword calls add. Every other keyword, which
		// from execute can only be the third score keyword, calls subtract.
		if (subCmd.equalsIgnoreCase(ClientStrings.stringTable[323]))
			counter.setValue(value);
		else if (subCmd.equalsIgnoreCase(ClientStrings.stringTable[313]))
			counter.add(value);
		else
			counter.subtract(value);
		// The log reports counter.value as it stands after the change, not the amount that was
		// passed in.
		this.logCommand(sender, this, ClientStrings.stringTable[382], entry.displayName , name , counter.value);
	}
	
	@Override
	public final boolean isPlayerNameArg(String[] args, int index) {
		if (args[0].equalsIgnoreCase(StringTable2.stringTable[953])) {
			if (index == 2)
				return true;
		} else
			if (args[0].equalsIgnoreCase(ClientStrings.stringTable[327])
				&& (index == 2
				|| index == 3))
			return true;
		
		return false;
	}
	
	@Override
	public final int getRequiredPermissionLevel() {
		return 2;
	}
	
}
