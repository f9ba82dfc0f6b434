/*
 * Parses text settings into typed values: version specs into IntArrayTag3 arrays, block token
 * specs into Token2 arrays, id lists into int arrays, biome lists (optionally negated) into Biome
 * arrays, and number lists into an ItemSet of IntRange values. An instance holds a source string
 * that warn puts in front of each warning, so problems are reported against where the text came
 * from. The parsers split text with Config.splitString and read numbers with
 * Config.parseIntOrDefault using -1 as the fallback, so a negative number is not accepted as a
 * number. parseTokens passes each part to parseTokenSpec, which uses parseIdList and
 * startsWithDigit; parseVersionSpecs uses parseMetaList for its optional second part.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final public class ListParser
{
    /**
     * parseVersionSpecs returns this array when any token is invalid, so callers can tell a
     * rejected spec (empty array) from a null spec or one with no entries (null).
     */
    public static IntArrayTag3[] EMPTY = new IntArrayTag3[0];

    /**
     * Used only inside warn messages, to say where the parsed text came from.
     */
    private String source = null;

    public ListParser(String source)
    {
        this.source = source;
    }

    /**
     * Only forward slashes count as path separators. Example: "dir/file.tar.gz" becomes
     * "file.tar", because only the last dot is cut; "dir/.hidden" becomes an empty string.
     */
    public static String fileBaseName(String name)
    {

        // Remove path
        int slashIdx = name.lastIndexOf('/');
        if (slashIdx >= 0)
        {
            name = name.substring(slashIdx + 1);
        }

        // Remove extension
        int dotIdx = name.lastIndexOf('.');
        if (dotIdx >= 0)
        {
            name = name.substring(0, dotIdx);
        }

        return name;
    }

    /**
     * Example: "a/b/c" gives "a/b", and "/c" gives an empty string; a name with no slash gets the
     * table string [3] instead.
     */
    public static String parentPath(String name)
    {

        // Strip file name
        int slashIdx = name.lastIndexOf('/');
        if (slashIdx < 0)
        {
            return IlIllIlIlIIlIIlIIIlIIllIl.IlIlIIIlllllIlllIlllIllll[3];
        }
        return name.substring(0, slashIdx);
    }
    /**
     * Every token must be valid: a single bad token makes the whole call return EMPTY rather than
     * a partial result.
     */
    public final IntArrayTag3[] parseVersionSpecs(String spec)
    {
        if (spec == null)
        {
            return null;
        }

        ArrayList versions = new ArrayList();
        String[] tokens = Config.splitString(spec, IlIllIlIlIIlIIlIIIlIIllIl.IlIlIIIlllllIlllIlllIllll[113]);

        for (int i = 0; i < tokens.length; i++)
        {
            String s = tokens[i];
            // Tokens are lowercased before matching, so release names match without regard to
            // case.
            String token = s.toLowerCase();
            String[] tokenParts = Config.splitString(token, IlIllIlIlIIlIIlIIIlIIllIl.IlIlIIIlllllIlllIlllIllll[653]);
            IntArrayTag3 version;

            // A token may hold at most a release part and one meta part; a third part makes the
            // token invalid.
            if (tokenParts.length > 2)
            {
                version = null;
            } else
            {
                String releaseName = tokenParts[0];
                String metaVal = null;
                if (tokenParts.length > 1)
                {
                    metaVal = tokenParts[1];
                }

                // A non-negative number is used as the release type directly and is not
                // range-checked, so "7" gives type 7. Otherwise the name is matched against six
                // strings, giving types 0 to 5 in the order tested.
                int idVal = Config.parseIntOrDefault(releaseName, -1);
                int releaseType = idVal >= 0 ? idVal : releaseName.equals(lIlIlllIIlllIIllllIIIllII.IlIlIIIlllllIlllIlllIllll[1020]) ? 0 : (releaseName.equals(lIlIlllIIlllIIllllIIIllII.IlIlIIIlllllIlllIlllIllll[1021]) ? 1 : (releaseName.equals(lIlIlllIIlllIIllllIIIllII.IlIlIIIlllllIlllIlllIllll[1022]) ? 2 : (releaseName.equals(lIlIlllIIlllIIllllIIIllII.IlIlIIIlllllIlllIlllIllll[1023]) ? 3 : (releaseName.equals(ModStrings.entries[0]) ? 4 : (releaseName.equals(ModStrings.entries[1]) ? 5 : -1)))));

                if (releaseType < 0)
                {
                    version = null;
                } else
                {
                    int[] meta = null;
                    if (metaVal != null)
                    {
                        // A meta part that does not fully parse invalidates the token, while a
                        // missing meta part leaves meta null in the result.
                        meta = parseMetaList(releaseType, metaVal);
                        if (meta == null)
                        {
                            version = null;
                        } else
                        {
                            version = new IntArrayTag3(releaseType, meta);
                        }
                    } else
                    {
                        version = new IntArrayTag3(releaseType, meta);
                    }
                }
            }

            if (version == null)
            {
                warn(lIlIlllIIlllIIllllIIIllII.IlIlIIIlllllIlllIlllIllll[1019] + tokens[i]);
                return EMPTY;
            }

            versions.add(version);
        }

        // Reached only when every token was valid, so null here means no tokens came out of the
        // split.
        if (versions.isEmpty())
        {
            return null;
        } else
        {
            IntArrayTag3[] versionArray = (IntArrayTag3[])versions.toArray(new IntArrayTag3[versions.size()]);
            return versionArray;
        }
    }

    /**
     * Each comma-style selection (split on [37]) becomes an int: a non-negative number is taken as
     * it is, otherwise a name is looked up among the names allowed for this mode, giving 1, 2, 3
     * and so on. Modes without names, such as 6 or higher, accept only numbers.
     */
    private static int[] parseMetaList(int mode, String metaListStr)
    {
        // A set, so repeated selections collapse: for mode 0, a matching name and the number 1
        // both give 1 and produce a single entry.
        Set validSelections = new HashSet();
        String[] selections = Config.splitString(metaListStr, IlIllIlIlIIlIIlIIIlIIllIl.IlIlIIIlllllIlllIlllIllll[37]);

        for (int i = 0; i < selections.length; i++)
        {
            String selection = selections[i];
            int selectionVal = -1;
            int numVal = Config.parseIntOrDefault(selection, -1);
            if (numVal >= 0)
            {
                selectionVal = numVal;
            } else
            {
                if (mode == 0)
                {
                    if (selection.equals(lIlIlllIIlllIIllllIIIllII.IlIlIIIlllllIlllIlllIllll[1020]))
                    {
                        selectionVal = 1;
                    } else if (selection.equals(ModStrings.entries[2]))
                    {
                        selectionVal = 2;
                    } else if (selection.equals(ModStrings.entries[3]))
                    {
                        selectionVal = 3;
                    } else if (selection.equals(ModStrings.entries[4]))
                    {
                        selectionVal = 4;
                    }
                }

                if (mode == 1)
                {
                    if (selection.equals(lIlIlllIIlllIIllllIIIllII.IlIlIIIlllllIlllIlllIllll[1021]))
                    {
                        selectionVal = 1;
                    } else if (selection.equals(ModStrings.entries[5]))
                    {
                        selectionVal = 2;
                    }
                }

                if (mode == 2)
                {
                    if (selection.equals(ModStrings.entries[6]))
                    {
                        selectionVal = 1;
                    }
                }

                if (mode == 3)
                {
                    if (selection.equals(LiteralStrings.strings[644]))
                    {
                        selectionVal = 1;
                    } else if (selection.equals(StringConstants.stringTable[1022]))
                    {
                        selectionVal = 2;
                    } else if (selection.equals(ModStrings.entries[7]))
                    {
                        selectionVal = 3;
                    }
                }

                if (mode == 4)
                {
                    if (selection.equals(ModStrings.entries[0]))
                    {
                        selectionVal = 1;
                    } else if (selection.equals(StringTable3.literals[221]))
                    {
                        selectionVal = 2;
                    }
                }

                if (mode == 5)
                {
                    if (selection.equals(ModStrings.entries[1]))
                    {
                        selectionVal = 1;
                    }
                }
            }

            // One unknown selection rejects the whole list, and the caller then rejects its token.
            if (selectionVal < 0)
            {
                return null;
            }

            validSelections.add(selectionVal);
        }

        // The result follows HashSet iteration order, not the order in the input text.
        int[] selectionArray = new int[validSelections.size()];
        Integer[] selectionObjs = (Integer[])validSelections.toArray(new Integer[validSelections.size()]);

        for (int i = 0; i < selectionArray.length; ++i)
        {
            selectionArray[i] = selectionObjs[i];
        }

        return selectionArray;
    }

    /**
     * Parts that give null from parseTokenSpec are skipped, so a non-null path always gives an
     * array, possibly empty, never null.
     */
    public final Token2[] parseTokens(String path)
    {
        if (path == null)
        {
            return null;
        }

        List tokens = new ArrayList();
        String[] parts = Config.splitString(path, IlIllIlIlIIlIIlIIIlIIllIl.IlIlIIIlllllIlllIlllIllll[113]);

        for (int i = 0; i < parts.length; i++)
        {
            String part = parts[i];
            Token2[] token = parseTokenSpec(part);
            if (token != null)
            {
                // One part can expand to several tokens when its name is an id list or id range.
                tokens.addAll(Arrays.asList(token));
            }
        }

        Token2[] result = (Token2[])tokens.toArray(new Token2[tokens.size()]);
        return result;
    }

    public final Biome[] parseBiomes(String s)
    {
        if (s == null)
        {
            return null;
        }

        // Trimming first lets the negation prefix be found after leading spaces.
        s = s.trim();
        boolean not = false;
        if (s.startsWith(IlIllIlIlIIlIIlIIIlIIllIl.IlIlIIIlllllIlllIlllIllll[497]))
        {
            not = true;
            // Only the first character is dropped after the prefix test.
            s = s.substring(1);
        }

        String[] biomeArray = Config.splitString(s, IlIllIlIlIIlIIlIIIlIIllIl.IlIlIIIlllllIlllIlllIllll[113]);
        List biomes = new ArrayList();

        for (int i = 0; i < biomeArray.length; i++)
        {
            String biomeName = biomeArray[i];
            Biome biom = findBiome(biomeName);
            if (biom == null)
            {
                // An unknown name is only warned about; the remaining names are still used.
                warn(IlIIIIllIllIIllIllIIlIIII.IlIlIIIlllllIlllIlllIllll[120] + biomeName);
            } else
            {
                biomes.add(biom);
            }
        }

        if (not)
        {
            // With negation the result is every Biome value minus the listed ones. Unknown names
            // are warned about and skipped, so they exclude nothing. A negated list with no valid
            // names returns all values.
            Biome[] excludedBiomes = Biome.getBiomeArray();
            List notBiomes = new ArrayList(Arrays.asList(excludedBiomes));
            notBiomes.removeAll(biomes);
            biomes = notBiomes;
        }

        Biome[] result = (Biome[])biomes.toArray(new Biome[biomes.size()]);
        return result;
    }

    /**
     * Returns null unless both strings are non-null.
     */
    public static NamedPair makePair(String first, String second)
    {
        if (first == null)
        {
            return null;
        } else
        {
            return second != null && first != null ? new NamedPair(first, second) : null;
        }
    }

    /**
     * Parses one part into tokens, each made of a block id and an optional meta id list; any
     * failure returns null and the part is dropped by parseTokens.
     */
    private Token2[] parseTokenSpec(String tokenSpec)
    {
        if (tokenSpec == null)
        {
            return null;
        }

        tokenSpec = tokenSpec.trim();
        if (tokenSpec.length() <= 0)
        {
            return null;
        }

        String[] parts = Config.splitString(tokenSpec, IlIllIlIlIIlIIlIIIlIIllIl.IlIlIIIlllllIlllIlllIllll[653]);
        Block3[] blocks = null;
        String meta;
        boolean offset = false;
        // A leading part that is not numeric is taken as the name prefix
        if (parts.length > 1)
        {
            // It is the second part, not the first, that decides the layout: if it exists, is
            // non-empty, does not start with a digit and lacks [759], parts are read as [prefix,
            // name, extras...]; otherwise as [name, extras...] with the default prefix [981].
            // Example: parts [p, n, 3] give prefix p, name n, extras [3]; parts [n, 3] give the
            // default prefix, name n, extras [3].
            String secondPart = parts[1];
            if (parts.length >= 2 && secondPart.length() > 0 && !startsWithDigit(secondPart) && !secondPart.contains(StringTable3.literals[759]))
            {
                offset = true;
            }
        }
        if (offset)
        {
            meta = parts[0];
        } else
        {
            meta = llIIIIlllIlIIIlIIlIllIIll.IlIlIIIlllllIlllIlllIllll[981];
        }
        int nameIndex = offset ? 1 : 0;
        String name = parts[nameIndex];
        String[] extraParts = Arrays.copyOfRange(parts, nameIndex + 1, parts.length);
        // A name starting with a digit is read as an id list, so "1-3"-style ranges yield one
        // token per block id; a list whose entries are all invalid gives an empty array and so no
        // tokens.
        if (startsWithDigit(name))
        {
            int[] blockType = parseIdList(name);
            if (blockType == null)
            {
                return null;
            }

            blocks = new Block3[blockType.length];

            for (int extras = 0; extras < blockType.length; ++extras)
            {
                int block = blockType[extras];
                Block3 names = Block3.getBlockById(block);
                // One id with no matching block rejects the whole part, not just that id.
                if (names == null)
                {
                    warn(lIlIlllIIlllIIllllIIIllII.IlIlIIIlllllIlllIlllIllll[1016] + block);
                    return null;
                }

                blocks[extras] = names;
            }
        } else
        {
            // Named blocks are looked up by the full prefixed name and always give exactly one
            // block.
            String fullName = meta + IlIllIlIlIIlIIlIIIlIIllIl.IlIlIIIlllllIlllIlllIllll[653] + name;
            Block3 blockType1 = Block3.lookupByName(fullName);
            if (blockType1 == null)
            {
                warn(lIlIlllIIlllIIllllIIIllII.IlIlIIIlllllIlllIlllIllll[1017] + fullName);
                return null;
            }

            blocks = new Block3[] {blockType1};
        }

        Token2[] result = new Token2[blocks.length];

        for (int i = 0; i < blocks.length; ++i)
        {
            Block3 block = blocks[i];
            int blockId = Block3.getIdFromBlock(block);
            int[] extraMeta = null;
            // Only the first extra part is used; it must start with a digit, and the same meta
            // list is shared by every token from this part.
            if (extraParts.length > 0)
            {
                if (extraParts.length <= 0)
                {
                    extraMeta = null;
                } else
                {
                    String metaPart = extraParts[0];
                    if (startsWithDigit(metaPart))
                    {
                        extraMeta = parseIdList(metaPart);
                    } else
                    {
                        warn(IlIllIlIlIIlIIlIIIlIIllIl.IlIlIIIlllllIlllIlllIllll[654] + metaPart);
                        extraMeta = null;
                    }
                }

                if (extraMeta == null)
                {
                    return null;
                }
            }

            // With no extra parts the token gets a null meta list.
            Token2 token = new Token2(blockId, extraMeta);
            result[i] = token;
        }

        return result;
    }

    /**
     * Parts are split on [121]; a part holding the range separator [710] adds each id from min to
     * max inclusive, e.g. a range from 3 to 5 adds 3, 4 and 5. Bad parts are warned about and
     * skipped, not fatal, and duplicates and input order are kept.
     */
    public final int[] parseIdList(String path)
    {
        if (path == null)
        {
            return null;
        }

        List entries = new ArrayList();
        String[] parts = Config.splitString(path, IlIIIIllIllIIllIllIIlIIII.IlIlIIIlllllIlllIlllIllll[121]);

        for (int i = 0; i < parts.length; i++)
        {
            String part = parts[i];
            if (part.contains(IlIllIlIlIIlIIlIIIlIIllIl.IlIlIIIlllllIlllIlllIllll[710]))
            {
                String[] rangeParts = Config.splitString(part, IlIllIlIlIIlIIlIIIlIIllIl.IlIlIIIlllllIlllIlllIllll[710]);
                if (rangeParts.length != 2)
                {
                    warn(IlIIIIllIllIIllIllIIlIIII.IlIlIIIlllllIlllIlllIllll[122] + part + IlIIIIllIllIIllIllIIlIIII.IlIlIIIlllllIlllIlllIllll[123] + path);
                } else
                {
                    int minId = Config.parseIntOrDefault(rangeParts[0], -1);
                    int maxId = Config.parseIntOrDefault(rangeParts[1], -1);
                    // A range is accepted only when both ends are non-negative and min is not
                    // above max; a reversed range adds nothing.
                    if (minId >= 0 && maxId >= 0 && minId <= maxId)
                    {
                        for (int id = minId; id <= maxId; ++id)
                        {
                            entries.add(id);
                        }
                    } else
                    {
                        warn(IlIIIIllIllIIllIllIIlIIII.IlIlIIIlllllIlllIlllIllll[122] + part + IlIIIIllIllIIllIllIIlIIII.IlIlIIIlllllIlllIlllIllll[123] + path);
                    }
                }
            } else
            {
                int singleId = Config.parseIntOrDefault(part, -1);
                if (singleId < 0)
                {
                    warn(IlIIIIllIllIIllIllIIlIIII.IlIlIIIlllllIlllIlllIllll[124] + part + IlIIIIllIllIIllIllIIlIIII.IlIlIIIlllllIlllIlllIllll[123] + path);
                } else
                {
                    entries.add(singleId);
                }
            }
        }

        int[] result = new int[entries.size()];

        for (int i = 0; i < result.length; ++i)
        {
            result[i] = (Integer)entries.get(i);
        }

        return result;
    }

    /**
     * Any text that is not a non-negative integer after trimming logs a warning and yields
     * defaultValue; a null input returns the default without a warning.
     */
    public final int parseIntValue(String stringValue, int defaultValue)
    {
        if (stringValue == null)
        {
            return defaultValue;
        }

        stringValue = stringValue.trim();
        int intValue = Config.parseIntOrDefault(stringValue, -1);
        if (intValue < 0)
        {
            warn(IlIIIIllIllIIllIllIIlIIII.IlIlIIIlllllIlllIlllIllll[124] + stringValue);
            return defaultValue;
        }

        return intValue;
    }

    /**
     * Unlike parseIdList, one bad part here makes the whole call return null instead of being
     * skipped.
     */
    public final ItemSet parseItemSet(String str)
    {
        if (str == null)
        {
            return null;
        } else
        {
            ItemSet itemSet = new ItemSet();
            String[] parts = Config.splitString(str, IlIIIIllIllIIllIllIIlIIII.IlIlIIIlllllIlllIlllIllll[121]);

            for (int i = 0; i < parts.length; ++i)
            {
                String part = parts[i];
                IntRange range = null;
                if (part == null)
                {
                    range = null;
                } else if (part.indexOf(45) >= 0)
                {
                    String[] rangeParts = Config.splitString(part, IlIllIlIlIIlIIlIIIlIIllIl.IlIlIIIlllllIlllIlllIllll[710]);
                    if (rangeParts.length != 2)
                    {
                        this.warn(LiteralStrings.strings[653] + part);
                        range = null;
                    } else
                    {
                        int min = Config.parseIntOrDefault(rangeParts[0], -1);
                        int max = Config.parseIntOrDefault(rangeParts[1], -1);
                        // Only non-negativity is required here; the order of min and max is left
                        // to IntRange.
                        if (min >= 0 && max >= 0)
                        {
                            range = new IntRange(min, max);
                        } else
                        {
                            this.warn(LiteralStrings.strings[653] + part);
                            range = null;
                        }
                    }
                } else
                {
                    int value = Config.parseIntOrDefault(part, -1);
                    if (value < 0)
                    {
                        this.warn(LiteralStrings.strings[651] + part);
                        range = null;
                    } else
                    {
                        // A single number becomes a range whose min and max are the same value.
                        range = new IntRange(value, value);
                    }
                }

                if (range == null)
                {
                    return null;
                }

                itemSet.add(range);
            }

            return itemSet;
        }
    }

    /**
     * Returns the first matching non-null entry of getBiomeArray(), or null when none matches.
     */
    private static Biome findBiome(String biomeName)
    {
        biomeName = biomeName.toLowerCase();
        // This one name maps straight to Biome.biome1 without scanning the array.
        if (biomeName.equals(lIlIlllIIlllIIllllIIIllII.IlIlIIIlllllIlllIlllIllll[1018]))
        {
            return Biome.biome1;
        } else
        {
            Biome[] biomes = Biome.getBiomeArray();

            for (int i = 0; i < biomes.length; ++i)
            {
                Biome biome = biomes[i];
                if (biome != null)
                {
                    // Biome names are compared lowercased, with each occurrence of the list
                    // separator replaced. The first match in getBiomeArray() order wins.
                    String name = biome.name.replace(IlIllIlIlIIlIIlIIIlIIllIl.IlIlIIIlllllIlllIlllIllll[113], IlIllIlIlIIlIIlIIIlIIllIl.IlIlIIIlllllIlllIlllIllll[3]).toLowerCase();
                    if (name.equals(biomeName))
                    {
                        return biome;
                    }
                }
            }

            return null;
        }
    }

    private static boolean startsWithDigit(String s)
    {
        if (s == null)
        {
            return false;
        } else if (s.length() <= 0)
        {
            return false;
        } else
        {
            char c = s.charAt(0);
            // Character.isDigit also accepts non-ASCII Unicode digits, so such a string still
            // takes the numeric path.
            return Character.isDigit(c);
        }
    }

    private void warn(String s)
    {
        // Each warning carries the source text between the [3] and [270] strings, followed by the
        // message.
        Config.logWarning(IlIllIlIlIIlIIlIIIlIIllIl.IlIlIIIlllllIlllIlllIllll[3] + source + IlIllIlIlIIlIIlIIIlIIllIl.IlIlIIIlllllIlllIlllIllll[270] + s);
    }
}
