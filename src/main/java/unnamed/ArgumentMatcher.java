/*
 * Matches a selector string against a precompiled pattern and resolves it to server players. Group
 * 1 of the match is the selector type and group 2 is argument text. parseArgs turns that text into
 * a key-to-value map, and matchAll reads numeric and string filters from it. matchAll then queries
 * the server's anchor.findEntities, shuffling and trimming the results for one selector type.
 * matchSingle and matchList are built on matchAll, reducing its array to one player or to a
 * concatenated list of each player's listener nodes.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ArgumentMatcher {
        private BinaryStringTask task;
        private SortableSlotList sortList;
        private Object directionMap;
        /**
         * Group 1 is read as the selector type and group 2 as the raw argument text, which may be
         * null.
         */
        private static Pattern selectorPattern;
        private EntityType entityType;
        /**
         * Each find yields one positional value in group 1; an empty group 1 leaves its key unset.
         */
        private static Pattern argPattern;
        /**
         * Group 1 is the key and group 2 the value of each named argument.
         */
        private static Pattern pairPattern;
        static {
                // The three patterns are compiled once, at class initialisation, from string-table
                // entries.
                selectorPattern = Pattern.compile(StringTable2.strings[285]);
                argPattern = Pattern.compile(StringTable2.strings[286]);
                pairPattern = Pattern.compile(StringTable2.strings[287]);
        }
        /**
         * Returns the player only when exactly one matches; zero or several matches, or a selector
         * that fails to match, all give null.
         */
        public static ServerPlayer matchSingle(ICommandSender handler, String selector) {
                ServerPlayer[] players;
                if ((players = matchAll(handler, selector)) != null && players.length == 1) {
                        return players[0];
                }
                return null;
        }
        /**
         * Starts the limit at 0 for type strings[283] and 1 for any other type, then lets the
         * strings[172] argument override it. With no override, type strings[283] gives 0 and so
         * true. An override of "3" gives true, and "1" gives false. An unparseable override keeps
         * the mode value, and a string that doesn't match gives false.
         */
        public static boolean isMultiTarget(String s) {
                Matcher m;
                if ((m = selectorPattern.matcher(s)).matches()) {
                        Map<String, String> args = parseArgs(m.group(2));
                        String type;
                        int limit = parseMode(type = m.group(1));
                        if (args.containsKey(StringTable2.strings[172])) {
                                limit = MathHelper.parseIntOrDefault(args.get(StringTable2.strings[172]), limit);
                        }
                        if (limit != 1) {
                                return true;
                        }
                        return false;
                }
                return false;
        }
        /**
         * Because expected is null, the equality test always passes, so the result is just whether
         * the whole string matches selectorPattern.
         */
        public static boolean isSimpleSelector(String selector) {
                String expected = null;
                Matcher m;
                boolean result;
                if ((m = selectorPattern.matcher(selector)).matches()) {
                        String found = m.group(1);
                        if (expected == null || expected.equals(found)) {
                                result = true;
                                return result;
                        }
                        result = false;
                        return result;
                }
                result = false;
                return result;
        }
        /**
         * Returns null when the selector doesn't match or its type is none of strings[282],
         * strings[283] or strings[200]; returns an empty array when the search finds nothing.
         */
        public static ServerPlayer[] matchAll(ICommandSender player, String selector) {
                Matcher m;
                if ((m = selectorPattern.matcher(selector)).matches()) {
                        Map map = parseArgs(m.group(2));
                        String base = m.group(1);
                        int x = 0;
                        int y = 0;
                        int z = 0;
                        // Integer.MAX_VALUE means no cap unless the strings[279] argument is
                        // present.
                        int limit = 2147483647;
                        int mode = parseMode(base);
                        ArgumentHolder argHolder;
                        int sort = (argHolder = ArgumentHolder.IDLE).id;
                        // The coordinate arguments below are assigned into the fields of the
                        // object returned by getBlockPosition().
                        BlockPosition3 coords = player.getBlockPosition();
                        // Score filters come from arguments with the strings[284] prefix, keyed by
                        // the rest of the name, with integer values.
                        Map scores = extractPrefixed(map);
                        String nameFilter = null;
                        String teamFilter = null;
                        // Counts arguments from strings[277], strings[200], strings[197],
                        // strings[198] and strings[199]; strings[278] and the limit don't count.
                        // Any nonzero count makes the search use the sender's command world.
                        int needsWorld = 0;
                        if (map.containsKey(StringTable2.strings[277])) {
                                // An unparseable value falls back to 0 here, whereas the
                                // coordinate arguments below fall back to the sender's position.
                                x = MathHelper.parseIntOrDefault((String)map.get(StringTable2.strings[277]), 0);
                                needsWorld++;
                        }
                        if (map.containsKey(StringTable2.strings[200])) {
                                y = MathHelper.parseIntOrDefault((String)map.get(StringTable2.strings[200]), 0);
                                needsWorld++;
                        }
                        if (map.containsKey(StringTable2.strings[278])) {
                                z = MathHelper.parseIntOrDefault((String)map.get(StringTable2.strings[278]), 0);
                        }
                        if (map.containsKey(StringTable2.strings[279])) {
                                limit = MathHelper.parseIntOrDefault((String)map.get(StringTable2.strings[279]), 2147483647);
                        }
                        if (map.containsKey(StringTable2.strings[197])) {
                                coords.x = MathHelper.parseIntOrDefault((String)map.get(StringTable2.strings[197]), coords.x);
                                needsWorld++;
                        }
                        if (map.containsKey(StringTable2.strings[198])) {
                                coords.y = MathHelper.parseIntOrDefault((String)map.get(StringTable2.strings[198]), coords.y);
                                needsWorld++;
                        }
                        if (map.containsKey(StringTable2.strings[199])) {
                                coords.z = MathHelper.parseIntOrDefault((String)map.get(StringTable2.strings[199]), coords.z);
                                needsWorld++;
                        }
                        if (map.containsKey(StringTable2.strings[280])) {
                                sort = MathHelper.parseIntOrDefault((String)map.get(StringTable2.strings[280]), sort);
                        }
                        if (map.containsKey(StringTable2.strings[172])) {
                                // The override replaces the value from parseMode. It is passed to
                                // the search in the direct branch and used as a result count in
                                // the shuffled branch.
                                mode = MathHelper.parseIntOrDefault((String)map.get(StringTable2.strings[172]), mode);
                        }
                        if (map.containsKey(StringTable2.strings[281])) {
                                teamFilter = (String)map.get(StringTable2.strings[281]);
                        }
                        if (map.containsKey(StringTable2.strings[184])) {
                                nameFilter = (String)map.get(StringTable2.strings[184]);
                        }
                        AbstractWorld preferredWorld = (needsWorld != 0) ? player.getCommandWorld() : null;
                        if (!base.equals(StringTable2.strings[282]) && !base.equals(StringTable2.strings[283])) {
                                if (base.equals(StringTable2.strings[200])) {
                                        MinecraftServer server;
                                        List list;
                                        // Searches with 0 in the mode slot, shuffles, and keeps
                                        // the first mode entries. For example, 5 matches with mode
                                        // 1 return one random player.
                                        Collections.shuffle(list = (server = MinecraftServer.getServer()).anchor.findEntities(coords, x, y, 0, sort, z, limit, scores, nameFilter, teamFilter, preferredWorld));
                                        List results;
                                        // A mode of 0 gives an empty sublist and so an empty
                                        // array.
                                        if ((results = list.subList(0, Math.min(mode, list.size()))).isEmpty()) {
                                                return new ServerPlayer[0];
                                        }
                                        return (ServerPlayer[]) results.toArray(new ServerPlayer[results.size()]);
                                }
                                return null;
                        }
                        MinecraftServer server;
                        List list;
                        // Types strings[282] and strings[283] pass mode straight to the search and
                        // return its results in order.
                        if ((list = (server = MinecraftServer.getServer()).anchor.findEntities(coords, x, y, mode, sort, z, limit, scores, nameFilter, teamFilter, preferredWorld)).isEmpty()) {
                                return new ServerPlayer[0];
                        }
                        return (ServerPlayer[]) list.toArray(new ServerPlayer[list.size()]);
                }
                return null;
        }
        /**
         * Returns an empty map for null input. Each argPattern match in turn fills the keys
         * strings[197], strings[198], strings[199] and strings[200], and positional values past
         * the fourth are dropped. Text after the last positional match is scanned for key/value
         * pairs, and a later duplicate key overwrites the earlier one.
         */
        private static Map parseArgs(String args) {
                Map m = new HashMap();
                if (args == null) {
                        return m;
                }
                Matcher argMatcher = argPattern.matcher(args);
                int idx = 0;
                // A value of -1 means no positional match was found, so the whole string is
                // scanned for pairs.
                int lastEnd = -1;
                // leading positional values map to the first four keys
                while (argMatcher.find()) {
                        String val;
                        switch (idx++) {
                                case 0: {
                                        val = StringTable2.strings[197];
                                        break;
                                }
                                case 1: {
                                        val = StringTable2.strings[198];
                                        break;
                                }
                                case 2: {
                                        val = StringTable2.strings[199];
                                        break;
                                }
                                case 3: {
                                        val = StringTable2.strings[200];
                                        break;
                                }
                                default: {
                                        val = null;
                                        break;
                                }
                        }
                        if (val != null && argMatcher.group(1).length() > 0) {
                                m.put(val, argMatcher.group(1));
                        }
                        lastEnd = argMatcher.end();
                }
                // When positional matches reach the end of the string, there is nothing left to
                // scan for pairs.
                if (lastEnd < args.length()) {
                        String remaining = (lastEnd == -1) ? args : args.substring(lastEnd);
                        // The loop body is empty because each pair is stored in the update clause.
                        for (Matcher pairMatcher = pairPattern.matcher(remaining); pairMatcher.find(); m.put(pairMatcher.group(1), pairMatcher.group(2))) {}
                }
                return m;
        }
        /**
         * Gives 0 for type strings[283] and 1 for every other type; callers use it as the default
         * count.
         */
        private static int parseMode(String type) {
                int n;
                if (type.equals(StringTable2.strings[283])) {
                        n = 0;
                }
                else {
                        n = 1;
                }
                return n;
        }
        /**
         * Returns null when matchAll gives null or no players; otherwise it joins each player's
         * listener nodes in array order.
         */
        public static FluentNodeList matchList(ICommandSender handler, String selector) {
                ServerPlayer[] players;
                if ((players = matchAll(handler, selector)) == null || players.length == 0) {
                        return null;
                }
                FluentNodeList[] lists = new FluentNodeList[players.length];
                for (int i = 0; i < lists.length; i++) {
                        lists[i] = players[i].getListener();
                }
                return AbstractArgumentParser.concatNodes(lists);
        }
        /**
         * Keeps only keys longer than the prefix, so a key equal to the prefix is ignored. Values
         * that aren't numbers become 1. For example, a value of "7" under the prefix plus "foo" is
         * stored as foo→7.
         */
        private static Map extractPrefixed(Map args) {
                Map m = new HashMap();
                for (String key : (Set<String>) args.keySet()) {
                        String k;
                        if ((k = key).startsWith(StringTable2.strings[284])) {
                                if (k.length() > StringTable2.strings[284].length()) {
                                        m.put(k.substring(StringTable2.strings[284].length()), MathHelper.parseIntOrDefault((String) args.get(k), 1));
                                }
                        }
                }
                return m;
        }
}
