package unnamed;

import com.google.common.primitives.Doubles;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractArgumentParser implements Command2 {
    private static LogSink logger;

    @Override
    public List tabComplete(String[] args) {
        return null;
    }

    public int getRequiredPermissionLevel() {
        return 4;
    }

    @Override
    public boolean canUse(ICommandSender sender) {
        return sender.checkAccess(this.getRequiredPermissionLevel(), this.getCommandName());
    }

    @Override
    public List getAliases() {
        return null;
    }

    @Override
    public boolean isPlayerNameArg(String[] args, int index) {
        return false;
    }

    /**
     * The upper bound is Integer.MAX_VALUE, so only min is ever enforced here.
     */
    public static int parseInt(ICommandSender sender, String arg, int min) {
        return parseIntBounded(sender, arg, min, Integer.MAX_VALUE);
    }

    /**
     * Both bounds are inclusive, and min is checked first, so if min exceeds max, a value below
     * min reports the min error.
     */
    public static int parseIntBounded(ICommandSender sender, String arg, int min, int max) {
        int parsed;
        if ((parsed = parseIntOrThrow(arg)) < min) {
            throw new TranslatedException(StringTable3.literals[43], parsed, min);
        } else if (parsed > max) {
            throw new TranslatedException(StringTable3.literals[44], parsed, max);
        } else {
            return parsed;
        }
    }

    /**
     * A malformed number becomes a TranslatedException that carries the original text, so callers
     * never see NumberFormatException.
     */
    public static int parseIntOrThrow(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new TranslatedException(StringTable3.literals[42], s);
        }
    }

    public static double parseDouble(ICommandSender sender, String arg, double min) {
        return parseDoubleBounded(sender, arg, min, Double.MAX_VALUE);
    }

    public static double parseDoubleBounded(ICommandSender sender, String arg, double min, double max) {
        double parsed;
        if ((parsed = parseDoubleStrict(arg)) < min) {
            throw new TranslatedException(StringTable3.literals[45], parsed, min);
        } else if (parsed > max) {
            throw new TranslatedException(StringTable3.literals[46], parsed, max);
        } else {
            return parsed;
        }
    }

    /**
     * Double.parseDouble accepts NaN and Infinity, so the finite check is what rejects them.
     */
    private static double parseDoubleStrict(String s) {
        try {
            double result;
            if (!Doubles.isFinite(result = Double.parseDouble(s))) {
                throw new TranslatedException(StringTable3.literals[42], s);
            } else {
                return result;
            }
        } catch (NumberFormatException e) {
            throw new TranslatedException(StringTable3.literals[42], s);
        }
    }

    /**
     * The matcher is tried first, then an exact name lookup on the server; if neither finds a
     * player, this throws.
     */
    public static ServerPlayer parsePlayer(ICommandSender sender, String arg) {
        ServerPlayer player;
        if ((player = ArgumentMatcher.matchSingle(sender, arg)) != null) {
            return player;
        } else {
            MinecraftServer server;
            ServerPlayer searchResult;
            if ((searchResult = (server = MinecraftServer.getServer()).anchor.getPlayerByUsername(arg)) != null) {
                return searchResult;
            } else {
                throw new FormattedMessageException2();
            }
        }
    }

    public static ServerPlayer asPlayer(ICommandSender sender) {
        if (sender instanceof ServerPlayer) {
            return (ServerPlayer)sender;
        } else {
            throw new FormattedMessageException2(StringTable3.literals[48]);
        }
    }

    public static double parseRelativeDouble(ICommandSender sender, double base, String arg) {
        // The default range is -30000000 to 30000000.
        return parseRelativeDouble(sender, base, arg, -30000000, 30000000);
    }

    // A leading marker makes the value relative to base; otherwise a whole number is centered with +0.5
    public static double parseRelativeDouble(ICommandSender sender, double base, String arg, int min, int max) {
        boolean isRelative;
        // A relative value needs a real base, so a NaN base is rejected only when the argument is
        // relative.
        if ((isRelative = arg.startsWith(StringTable3.literals[49])) && Double.isNaN(base)) {
            throw new TranslatedException(StringTable3.literals[42], base);
        } else {
            double result = isRelative ? base : 0.0D;
            // A relative argument that is only the marker leaves the result equal to base and
            // parses nothing.
            if (!isRelative || arg.length() > 1) {
                // This is tested on the whole argument before the relative marker is stripped.
                boolean containsMarker = arg.contains(Strings.literals[203]);
                if (isRelative) {
                    arg = arg.substring(1);
                }

                // With base 10, a relative argument with 3 after the marker gives 13, and no 0.5
                // is added to relative values.
                result += parseDoubleStrict(arg);
                if (!containsMarker && !isRelative) {
                    result += 0.5D;
                }
            }

            // Passing 0 for both min and max turns off the range check.
            if (min != 0 || max != 0) {
                if (result < min) {
                    throw new TranslatedException(StringTable3.literals[45], result, min);
                }

                if (result > max) {
                    throw new TranslatedException(StringTable3.literals[46], result, max);
                }
            }

            return result;
        }
    }

    @Override
    public int compareTo(Object o) {
        // Commands sort by their usage string, and o must be a Command2 or the cast fails.
        return this.getCommandName().compareTo(((Command2)o).getCommandName());
    }

    public static String joinCollection(Collection collection) {
        // Every element must be a String, because storing anything else in a String[] throws
        // ArrayStoreException.
        return joinWithCommas(collection.toArray(new String[collection.size()]));
    }

    /**
     * The last item is preceded by literals[52] and earlier ones by literals[56]; an empty array
     * gives an empty string, and a null item throws.
     */
    public static String joinWithCommas(Object[] items) {
        StringBuilder builder = new StringBuilder();

        for(int i = 0; i < items.length; ++i) {
            String str = items[i].toString();
            if (i > 0) {
                if (i == items.length - 1) {
                    builder.append(StringTable3.literals[52]);
                } else {
                    builder.append(Strings.literals[56]);
                }
            }

            builder.append(str);
        }

        return builder.toString();
    }

    /**
     * A selector that matches nobody throws, but a plain name is returned unchanged even if no
     * such player exists.
     */
    public static String resolveName(ICommandSender sender, String name) {
        ServerPlayer player;
        if ((player = ArgumentMatcher.matchSingle(sender, name)) != null) {
            return player.getName();
        } else if (ArgumentMatcher.isSimpleSelector(name)) {
            throw new FormattedMessageException2();
        } else {
            return name;
        }
    }

    /**
     * Only the last argument is matched, so args must not be empty; matches keep the order of
     * options.
     */
    public static List filterByPrefix(String[] args, String... options) {
        String last = args[args.length - 1];
        ArrayList matches = new ArrayList();
        String[] candidates = options;
        int count = options.length;

        for(int index = 0; index < count; ++index) {
            String s = candidates[index];
            if (startsWithIgnoreCase(last, s)) {
                matches.add(s);
            }
        }

        return matches;
    }

    public static List filterIterableByPrefix(String[] args, Iterable candidates) {
        String last = args[args.length - 1];
        ArrayList matches = new ArrayList();
        Iterator iterator = candidates.iterator();

        while(iterator.hasNext()) {
            String s = (String)iterator.next();
            if (startsWithIgnoreCase(last, s)) {
                matches.add(s);
            }
        }

        return matches;
    }

    /**
     * Prefix comes first, an empty prefix matches every candidate, and a candidate shorter than
     * prefix never matches.
     */
    public static boolean startsWithIgnoreCase(String prefix, String candidate) {
        return candidate.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    public static void setLogger(LogSink sink) {
        logger = sink;
    }

    public static void logCommand(ICommandSender sender, Command2 command, String text, Object... args) {
        logCommand(sender, command, 0, text, args);
    }

    /**
     * With no sink set, the entry is silently dropped.
     */
    public static void logCommand(ICommandSender sender, Command2 command, int id, String text, Object... args) {
        if (logger != null) {
            logger.log(sender, command, id, text, args);
        }

    }

    public static PlainTextNode parseNodes(ICommandSender sender, String[] args, int startIndex) {
        return parseNodes(sender, args, startIndex, false);
    }

    /**
     * Arguments from startIndex on are joined with literals[113]; a startIndex at or past the end
     * yields an empty list.
     */
    public static PlainTextNode parseNodes(ICommandSender sender, String[] args, int startIndex, boolean resolveSelectors) {
        PlainTextNode fluentNodeList = new PlainTextNode(Strings.literals[3]);

        for(int i1 = startIndex; i1 < args.length; ++i1) {
            if (i1 > startIndex) {
                fluentNodeList.appendText(Strings.literals[113]);
            }

            FluentNodeList matched;
            FluentNodeList node = new PlainTextNode(args[i1]);
            if (resolveSelectors) {
                if ((matched = ArgumentMatcher.matchList(sender, args[i1])) != null) {
                    node = matched;
                } else if (ArgumentMatcher.isSimpleSelector(args[i1])) {
                    throw new FormattedMessageException2();
                }
            }

            fluentNodeList.concat(node);
        }

        return fluentNodeList;
    }

    public static PlainTextNode concatNodes(FluentNodeList[] nodes) {
        PlainTextNode list = new PlainTextNode(Strings.literals[3]);

        for(int i = 0; i < nodes.length; ++i) {
            if (i > 0) {
                if (i == nodes.length - 1) {
                    list.appendText(StringTable3.literals[52]);
                } else if (i > 0) {
                    list.appendText(Strings.literals[56]);
                }
            }

            list.concat(nodes[i]);
        }

        return list;
    }

    /**
     * The registry name is tried before a numeric id, and the sender is told which name a numeric
     * id resolved to.
     */
    public static Block3 parseBlock(ICommandSender sender, String nodeRef) {
        if (Block3.blockRegistry.contains(nodeRef)) {
            return (Block3)Block3.blockRegistry.get(nodeRef);
        } else {
            Block3 state;
            try {
                int id = Integer.parseInt(nodeRef);
                if (Block3.blockRegistry.get(id) != null) {
                    state = Block3.getBlockById(id);
                    FormattedText text;
                    (text = new FormattedText(StringTable3.literals[50], Block3.blockRegistry.nameOf(state))).getStyle().setColor(Action2.BlockStateHelper);
                    sender.registerListener(text);
                    return state;
                }
            } catch (NumberFormatException e) {
            }

            throw new TranslatedException(StringTable3.literals[51], nodeRef);
        }
    }

    /**
     * The name lookup comes first; the numeric fallback notifies the sender only when it finds a
     * state.
     */
    public static Item parseBlockState(ICommandSender sender, String arg) {
        Item state;
        if ((state = (Item)Item.ownerId.get(arg)) == null) {
            try {
                if ((state = Item.fromId(Integer.parseInt(arg))) != null) {
                    FormattedText text;
                    (text = new FormattedText(StringTable3.literals[50], Item.ownerId.nameOf(state))).getStyle().setColor(Action2.BlockStateHelper);
                    sender.registerListener(text);
                }
            } catch (NumberFormatException e) {
            }
        }

        if (state == null) {
            throw new TranslatedException(StringTable3.literals[51], arg);
        } else {
            return state;
        }
    }
}
