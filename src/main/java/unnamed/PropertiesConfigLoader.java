/*
 * Loads option settings, setting groups, layout definitions and typed custom expressions from
 * Properties and from line-based resources. loadEntries reads resources through a ResourceLoader:
 * registerAll builds two paths per definition, readTokens expands them with readWithIncludes and
 * expandIncludes (which splice included resources recursively), and mergeEntries merges the parsed
 * OptionSettings by label. The sorted settings array then serves as the lookup table for
 * loadGroups, loadDefinitions and loadOptionNames, which resolve names with
 * GeneralUtils.findOption and set visibleFlag on most matches. loadDefinitions also takes the
 * groups that loadGroups returns, so settings come first, then groups, then definitions.
 * loadExpressions is separate; each expression may refer by name to ones accepted before it.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PropertiesConfigLoader
{
    /**
     * Starts at one root key and lets parseEntry recurse into nested entries, with every parsed
     * entry landing in the same map. parseEntry adds the root whenever its property exists, so the
     * map is empty only when the root key is absent, and that case returns null instead of an
     * empty map.
     */
    public static Map<String, ModelPartInfo> loadDefinitions(Properties properties, StringMapHolder groups[], OptionSetting settings[])
    {
        Map<String, ModelPartInfo> hashmap = new HashMap<String, ModelPartInfo>();
        parseEntry(LiteralStrings.strings[540], properties, hashmap, groups, settings);
        if(hashmap.isEmpty())
            return null;
        return hashmap;
    }

    /**
     * A null loader yields an empty array. Otherwise the base prefix is scanned first, then one
     * pass per extra index appended to a second prefix; for extraResources [3, 7] that is three
     * registerAll passes into one label-keyed map, so a label seen in several passes is merged
     * rather than duplicated. extraResources must be non-null here.
     */
    public static OptionSetting[] loadEntries(ResourceLoader resourceloader, String definitions[], List<Integer> extraResources)
    {
        if(resourceloader == null)
        {
            return new OptionSetting[0];
        } else
        {
            Map<String, OptionSetting> hashmap = new HashMap<String, OptionSetting>();
            registerAll(resourceloader, StringTable5.strings[489], definitions, hashmap);
            for(Iterator<Integer> iterator = extraResources.iterator(); iterator.hasNext();)
            {
                int resourceIndex = iterator.next();
                registerAll(resourceloader, StringTable5.strings[490] + resourceIndex, definitions, hashmap);
            }

            OptionSetting entries[] = (OptionSetting[])(OptionSetting[])hashmap.values().toArray(new OptionSetting[hashmap.size()]);
            // The map has no useful order, so the result is sorted with NameComparator to make it
            // stable for callers.
            Arrays.sort(entries, new NameComparator());
            return entries;
        }
    }

    /**
     * Reads one resource, expands its includes, and returns the text with a separator after every
     * line, or null when the resource cannot be opened. The depth check runs before the increment:
     * the top call passes 0 and a tenth nested include reaches 10 and throws, so at most nine
     * levels of nesting are read.
     */
    private static String readWithIncludes(String resourcePath, ResourceLoader resourceloader, int priority, List<String> seenResources, int depth)
        throws IOException
    {
        if(depth >= 10)
            throw new IOException((new StringBuilder(StringTable5.strings[555])).append(depth).append(StringTable5.strings[556]).append(resourcePath).toString());
        depth++;
        InputStream stream = resourceloader.openStream(resourcePath);
        if(stream == null)
            return null;
        // The charset comes from the string table and applies to every resource, including nested
        // includes.
        InputStreamReader streamreader = new InputStreamReader(stream, StringTable3.literals[767]);
        BufferedReader bufferedreader;
        try
        {
            // expandIncludes reads the whole stream into a char array before it returns, so
            // closing the stream in the finally block does not affect the reader used below.
            bufferedreader = expandIncludes(new BufferedReader(streamreader), resourcePath, resourceloader, priority, seenResources, depth);
        }
        finally
        {
            stream.close();
        }
        CharArrayWriter chararraywriter = new CharArrayWriter();
        String s;
        // Rejoining lines puts a separator after the last line too; expandIncludes strips that
        // final character when it splices the text in.
        while((s = bufferedreader.readLine()) != null)
        {
            chararraywriter.write(s);
            chararraywriter.write(StringTable2.strings[106]);
        }
        String fileContent = chararraywriter.toString();
        return fileContent;
    }

    /**
     * Splits one definition into tokens and turns each into a part. A placeholder token adds null;
     * a repeated name is warned and skipped; one special token adds a SettingsGroup, another a
     * ConfigGroup. A token wrapped in two delimiters names a nested entry, which is parsed
     * recursively under a prefixed key. Any other token is looked up as a setting, and found
     * settings are marked visible. Returns false only when the definition key is missing, and
     * callers use that to reject a nested reference.
     */
    private static boolean parseEntry(String definition, Properties definitions, Map<String, ModelPartInfo> partsMap, StringMapHolder groups[], OptionSetting settings[])
    {
        String prorties = definitions.getProperty(definition);
        if(prorties == null)
            return false;
        List<OptionSetting> parts = new ArrayList<OptionSetting>();
        Set<String> names = new HashSet<String>();
        String parsedParts[] = Config.splitString(prorties, StringTable2.strings[113]);
        for(int i = 0; i < parsedParts.length; i++)
        {
            String curParsed = parsedParts[i];
            // The placeholder check comes before the duplicate check, so the placeholder may
            // appear any number of times in one definition.
            if(curParsed.equals(StringTable5.strings[542]))
            {
                parts.add(null);
                continue;
            }
            if(names.contains(curParsed))
            {
                Config.logWarning((new StringBuilder(StringTable5.strings[543])).append(curParsed).append(StringTable5.strings[544]).append(definition).toString());
                continue;
            }
            // Names are recorded before the special-token checks, so each special token is also
            // accepted only once per definition.
            names.add(curParsed);
            if(curParsed.equals(StringTable5.strings[545]))
            {
                // Without groups a SettingsGroup cannot be built, so the token is warned and
                // dropped instead of adding a part.
                if(groups == null)
                {
                    Config.logWarning((new StringBuilder(StringTable5.strings[546])).append(curParsed).append(StringTable5.strings[544]).append(definition).toString());
                    continue;
                }
                parts.add(new SettingsGroup(groups, settings));
                continue;
            }
            if(curParsed.equals(StringTable3.literals[677]))
            {
                parts.add(new ConfigGroup(StringTable5.strings[547]));
                continue;
            }
            if(curParsed.startsWith(StringTable2.strings[726]) && curParsed.endsWith(StringTable2.strings[689]))
            {
                String rawContainer = StringUtils2.substringBetween(curParsed, StringTable2.strings[726], StringTable2.strings[689]);
                // The inner name must match the pattern; an invalid one is warned about and
                // skipped without any recursive lookup.
                if(!rawContainer.matches(StringTable5.strings[548]))
                {
                    Config.logWarning((new StringBuilder(StringTable5.strings[549])).append(curParsed).append(StringTable5.strings[544]).append(definition).toString());
                    continue;
                }
                // The recursive call stores the nested entry in the same partsMap under its
                // prefixed key, and only when that succeeds does this entry keep a TextComponent
                // naming it.
                boolean conditionSucess = parseEntry(LiteralStrings.strings[424] + rawContainer, definitions, partsMap, groups, settings);
                if(!conditionSucess)
                {
                    Config.logWarning((new StringBuilder(StringTable5.strings[549])).append(curParsed).append(StringTable5.strings[544]).append(definition).toString());
                    continue;
                }
                parts.add(new TextComponent(rawContainer));
                continue;
            }
            OptionSetting foundPart = GeneralUtils.findOption(curParsed, settings);
            if(foundPart == null)
            {
                Config.logWarning((new StringBuilder(StringTable5.strings[539])).append(curParsed).append(StringTable5.strings[544]).append(definition).toString());
                // An unknown setting still takes a null slot, so the part count and positions stay
                // the same as the token list.
                parts.add(null);
            } else
            {
                foundPart.visibleFlag = true;
                parts.add(foundPart);
            }
        }

        OptionSetting optionsArray[] = (OptionSetting[])(OptionSetting[])parts.toArray(new OptionSetting[parts.size()]);
        String maxColumnStr = definitions.getProperty((new StringBuilder(definition)).append(StringTable5.strings[550]).toString());
        // The column count is read from the definition key plus a suffix, with 2 passed as the
        // fallback to parseIntOrDefault.
        int maxColumns = Config.parseIntOrDefault(maxColumnStr, 2);
        ModelPartInfo mpi = new ModelPartInfo(definition, optionsArray, maxColumns);
        partsMap.put(definition, mpi);
        return true;
    }

    /**
     * Tries each line against the parsers in a fixed order, and the first non-null result wins.
     * Labels that start with the marker token are ignored. A slider is kept only when some line of
     * the same resource is an accepted value for it. The first setting for a label is stored. A
     * later one with a different default triggers three warnings and disables the stored one, but
     * its key and values are still merged in.
     */
    private static void mergeEntries(ResourceLoader resourceloader, String path, Map<String, OptionSetting> entriesMap)
    {
        String lines[] = readTokens(resourceloader, path);
        for(int i = 0; i < lines.length; i++)
        {
            String line = lines[i];
            OptionSetting inputSetting = VersionSpec.parse(line, path);
            if(inputSetting == null)
                inputSetting = ResourceSpec.parse3(line, path);
            if(inputSetting == null)
            {
                inputSetting = ResourceSpec2.related(line, path);
                if(inputSetting == null)
                    inputSetting = ModDependency.parseCoordinate(line, path);
                // settings found by the last two parsers are only kept for known names
                if(inputSetting != null && !knownTokens.contains(inputSetting.label))
                    inputSetting = null;
            }
            if(inputSetting == null)
                continue;
            // Marker-prefixed labels are skipped here; expandIncludes handles those tokens when it
            // rewrites sources.
            if(inputSetting.label.startsWith(ListHost.getMarkerToken()))
                continue;
            if(inputSetting.isSlider())
            {
                boolean allowed = false;
                // The scan covers every line of this resource, including the line that declared
                // the setting.
                for(int j = 0; j < lines.length; j++)
                {
                    String beep = lines[j];
                    if(!inputSetting.acceptsValue(beep))
                        continue;
                    allowed = true;
                    break;
                }

                if(!allowed)
                    continue;
            }
            // The stored entry is updated in place, so the first parsed instance of a label stays
            // the one in the map and in the final array.
            OptionSetting existing = (OptionSetting)entriesMap.get(inputSetting.label);
            if(existing == null)
            {
                entriesMap.put(inputSetting.label, inputSetting);
                continue;
            }
            if(!Config.equalsNullSafe(existing.defaultValue, inputSetting.defaultValue))
            {
                Config.logWarning((new StringBuilder(StringTable5.strings[493])).append(inputSetting.label).toString());
                Config.logWarning((new StringBuilder(StringTable5.strings[494])).append(Config.joinArray(existing.extraValues)).append(StringTable2.strings[270]).append(existing.defaultValue).toString());
                Config.logWarning((new StringBuilder(StringTable5.strings[494])).append(Config.joinArray(inputSetting.extraValues)).append(StringTable2.strings[270]).append(inputSetting.defaultValue).toString());
                // The conflicting setting stays in the map but is disabled. Its values are still
                // merged below, so later resources keep adding to it.
                existing.enabled = false;
            }
            // Only an empty or missing key is filled, so the first non-empty key seen for a label
            // is kept.
            if(existing.key == null || existing.key.length() <= 0)
                existing.key = inputSetting.key;
            existing.addValues(inputSetting.extraValues);
        }

    }

    /**
     * Every property key that starts with the group prefix defines a group. Each top-level
     * loadGroup call gets a fresh visited set, so cycle detection is per group. Nested groups also
     * start with the prefix, so they appear both inside their parents and as top-level entries.
     * The array follows the Properties key iteration order, and the method returns null when no
     * group key exists.
     */
    public static StringMapHolder[] loadGroups(Properties definitions, OptionSetting settings[])
    {
        String prefixForReplacement = StringTable5.strings[531];
        List<StringMapHolder> nodes = new ArrayList<StringMapHolder>();
        Set<Object> properties = definitions.keySet();
        for(Iterator<Object> iterator = properties.iterator(); iterator.hasNext();)
        {
            String keyForGroup = (String)iterator.next();
            if(keyForGroup.startsWith(prefixForReplacement))
            {
                String keyName = keyForGroup.substring(prefixForReplacement.length());
                String val = definitions.getProperty(keyForGroup);
                StringMapHolder replacement = loadGroup(keyName, definitions, new HashSet<String>(), settings);
                if(replacement != null)
                    nodes.add(replacement);
            }
        }

        if(nodes.size() <= 0)
        {
            return null;
        } else
        {
            StringMapHolder replacementNodes[] = (StringMapHolder[])(StringMapHolder[])nodes.toArray(new StringMapHolder[nodes.size()]);
            return replacementNodes;
        }
    }

    /**
     * Expands one resource with a fresh include list and priority 0, so include numbers start at 1
     * again for each top-level resource. A missing resource and any IOException (depth limit,
     * missing include) both give an empty array; the exception is only logged at info level.
     */
    private static String[] readTokens(ResourceLoader resourceloader, String path)
    {
        try
        {
            String fileContent = readWithIncludes(path, resourceloader, 0, new ArrayList<String>(), 0);
            if(fileContent == null)
                return new String[0];
            ByteArrayInputStream inStream = new ByteArrayInputStream(fileContent.getBytes());
            // The expanded text is turned back into a stream only so Config.readLines can split it
            // into lines.
            return Config.readLines(inStream);
        }
        catch(IOException e)
        {
            Config.logInfo((new StringBuilder(e.getClass().getName())).append(StringTable2.strings[270]).append(e.getMessage()).toString());
        }
        return new String[0];
    }

    /**
     * For each definition except one skipped value, builds two paths from the prefix, a separator,
     * the definition and two different suffixes. Both are merged into the same map in that order,
     * so settings from the first file become the stored entries that the second file merges into
     * or conflicts with.
     */
    private static void registerAll(ResourceLoader resourceloader, String versionStr, String definitions[], Map<String, OptionSetting> entriesMap)
    {
        for(int i = 0; i < definitions.length; i++)
        {
            String definition = definitions[i];
            if(definition.equals(StringTable2.strings[3]))
                continue;
            String propertiesFilePath = (new StringBuilder(versionStr)).append(StringTable2.strings[92]).append(definition).append(StringTable5.strings[491]).toString();
            String entryFilePath = (new StringBuilder(versionStr)).append(StringTable2.strings[92]).append(definition).append(StringTable5.strings[492]).toString();
            mergeEntries(resourceloader, propertiesFilePath, entriesMap);
            mergeEntries(resourceloader, entryFilePath, entriesMap);
        }

    }

    /**
     * Reads one list property and keeps the names that resolve to a setting, warning about the
     * rest. Unlike the other loaders it returns an empty set, never null, and it leaves
     * visibleFlag unchanged.
     */
    public static Set<String> loadOptionNames(Properties properties, OptionSetting settings[])
    {
        Set<String> names = new HashSet<String>();
        String property = properties.getProperty(StringTable5.strings[532]);
        if(property == null)
            return names;
        String parts[] = Config.splitString(property, StringTable2.strings[113]);
        for(int i = 0; i < parts.length; i++)
        {
            String name = parts[i];
            OptionSetting setting = GeneralUtils.findOption(name, settings);
            if(setting == null)
                Config.logWarning(StringTable5.strings[533] + name);
            else
                names.add(name);
        }

        return names;
    }

    /**
     * Builds one group from its property. An entry with the group prefix pulls in a child group's
     * properties and key order. A single word is either a key-order directive or a boolean
     * setting, optionally negated by a leading character. A setting=value pair must name a setting
     * that accepts that value. Entries are never removed from inner, so a group reached twice
     * within one top-level load, by a cycle or by two references, is warned about and skipped the
     * second time.
     */
    private static StringMapHolder loadGroup(String name, Properties definitions, Set<String> inner, OptionSetting settings[])
    {
        String prefix = StringTable5.strings[531];
        String path = prefix + name;
        if(inner.contains(path))
        {
            Config.logWarning(StringTable5.strings[534] + name);
            return null;
        }
        inner.add(path);
        StringMapHolder group = new StringMapHolder(name);
        String properties = definitions.getProperty(path);
        String entries[] = Config.splitString(properties, StringTable2.strings[113]);
        for(int type = 0; type < entries.length; type++)
        {
            String entry = entries[type];
            // Child properties are copied with putAll, so an entry later in this list can
            // overwrite a value the child set, and the reverse also holds.
            if(entry.startsWith(prefix))
            {
                String childName = entry.substring(prefix.length());
                StringMapHolder child = loadGroup(childName, definitions, inner, settings);
                if(child != null)
                {
                    group.properties.putAll(child.properties);
                    // The child's key order is copied first and then appended, keeping the order
                    // in which the child listed its keys.
                    LinkedHashSet<String> keyOrderClone = new LinkedHashSet<String>(child.keyOrder);
                    group.keyOrder.addAll(keyOrderClone);
                }
            } else
            {
                // Splitting gives one part for toggles and key directives, two for setting=value
                // pairs; any other count is warned about and skipped.
                String subEntries[] = Config.splitString(entry, StringTable5.strings[535]);
                if(subEntries.length == 1)
                {
                    String subEntry = subEntries[0];
                    boolean add = true;
                    // The leading marker is one character long, as substring(1) strips exactly
                    // one, and it turns the toggle value to false.
                    if(subEntry.startsWith(StringTable2.strings[497]))
                    {
                        add = false;
                        subEntry = subEntry.substring(1);
                    }
                    String substring = StringTable5.strings[536];
                    if(subEntry.startsWith(substring))
                    {
                        String key = subEntry.substring(substring.length());
                        // Invalid keys are warned about together with the group name and then
                        // ignored.
                        if(!GameEngine.isValidKey(key))
                        {
                            Config.logWarning((new StringBuilder(StringTable5.strings[537])).append(key).append(StringTable5.strings[538]).append(group.name).toString());
                        } else
                        {
                            if(add)
                                group.keyOrder.remove(key);
                            else
                                group.keyOrder.add(key);
                        }
                        continue;
                    }
                    OptionSetting option = GeneralUtils.findOption(subEntry, settings);
                    // The instanceof test also fails for null, so an unknown name and a setting
                    // that is not a VersionSpec both take this warning path.
                    if(!(option instanceof VersionSpec))
                    {
                        Config.logWarning((new StringBuilder(StringTable5.strings[539])).append(subEntry).toString());
                        continue;
                    }
                    // The toggle is stored as the text "true" or "false" under the setting's own
                    // name.
                    group.setProperty(subEntry, String.valueOf(add));
                    option.visibleFlag = true;
                    continue;
                }
                if(subEntries.length != 2)
                {
                    Config.logWarning((new StringBuilder(StringTable5.strings[540])).append(entry).toString());
                    continue;
                }
                String settingKey = subEntries[0];
                String settingVal = subEntries[1];
                OptionSetting setting = GeneralUtils.findOption(settingKey, settings);
                if(setting == null)
                {
                    Config.logWarning((new StringBuilder(StringTable5.strings[539])).append(entry).toString());
                    continue;
                }
                // Only values the setting already has pass; anything else is warned about and
                // skipped before the setting is marked visible.
                boolean containsVal = setting.hasValue(settingVal);
                if(!containsVal)
                {
                    Config.logWarning((new StringBuilder(StringTable5.strings[541])).append(entry).toString());
                    continue;
                }
                setting.visibleFlag = true;
                group.setProperty(settingKey, settingVal);
            }
        }

        return group;
    }

    /**
     * Parses one expression with a resolver over the expressions already accepted, then checks
     * that its result type fits the declared type. Case 1 needs FLOAT, and cases 2 and 3 need
     * BOOL. An unknown type name, a type mismatch or a ScriptException is logged and gives null.
     * Any other enum ordinal throws a RuntimeException, which the ScriptException handler does not
     * catch.
     */
    private static CustomExpression createExpression(String kind, String name, String typeName, String source, Map<String, Argument> expressions)
    {
        try
        {
            EntryKind type = EntryKind.parse(typeName);
            if(type == null)
            {
                ShaderLogger.error(StringTable5.strings[560] + kind + StringTable5.strings[561] + typeName);
                return null;
            }
            ExpressionResolver resolver = new ExpressionResolver(expressions);
            ExpressionParser parser = new ExpressionParser(resolver);
            Argument expression = parser.parse(source);
            EntryMode resultType = expression.getType();
            boolean matches;
            // ExpressionTypeSwitchMap maps each enum ordinal to a case number, so a reordered enum
            // still selects the right case.
            switch(ExpressionTypeSwitchMap.ordinals[type.ordinal()])
            {
            case 1:
                matches = resultType == EntryMode.FLOAT;
                break;

            case 2:
                matches = resultType == EntryMode.BOOL;
                break;

            case 3:
                matches = resultType == EntryMode.BOOL;
                break;

            default:
                throw new RuntimeException(LiteralStrings.strings[904] + type);
            }
            if(!matches)
            {
                ShaderLogger.error(StringTable5.strings[562] + kind + StringTable5.strings[563] + resultType + StringTable2.strings[56] + kind + StringTable2.strings[270] + type + StringTable2.strings[113] + name);
                return null;
            }
            return new CustomExpression(name, resultType, expression);
        }
        catch(ScriptException e)
        {
            ShaderLogger.error(e.getClass().getName() + StringTable2.strings[270] + e.getMessage());
        }
        return null;
    }

    /**
     * Reads keys that split into exactly three parts, kind, type and name, and accepts only the
     * two known kinds. Each expression that is accepted goes into a shared name map, so later
     * expressions can refer to it. Only the primary kind is returned; the secondary kind serves
     * only as referenced helpers. Returns null when no primary expression was built.
     */
    public static CustomExpressions loadExpressions(Properties properties)
    {
        String primaryPrefix = LiteralStrings.strings[513];
        String secondaryPrefix = StringTable5.strings[557];
        String primaryPrefixDot = primaryPrefix + StringTable2.strings[203];
        String secondaryPrefixDot = secondaryPrefix + StringTable2.strings[203];
        Map<String, Argument> expressions = new HashMap<String, Argument>();
        List<CustomExpression> list = new ArrayList<CustomExpression>();
        for(Iterator<Object> iterator = properties.keySet().iterator(); iterator.hasNext();)
        {
            String key = (String)iterator.next();
            String parts[] = Config.splitString(key, StringTable2.strings[203]);
            if(parts.length != 3)
                continue;
            String kind = parts[0];
            String typeName = parts[1];
            String name = parts[2];
            String source = properties.getProperty(key).trim();
            // The duplicate-name check runs before the kind filter, so a three-part key of any
            // kind whose name is already taken also logs an error.
            if(expressions.containsKey(name))
            {
                ShaderLogger.error(StringTable5.strings[558] + name);
                continue;
            }
            if(!kind.equals(primaryPrefix) && !kind.equals(secondaryPrefix))
                continue;
            ShaderLogger.info(StringTable5.strings[559] + kind + StringTable2.strings[270] + name);
            CustomExpression customExpression = createExpression(kind, name, typeName, source, expressions);
            if(customExpression != null)
            {
                expressions.put(name, customExpression.expression);
                // Secondary expressions stay only in the name map and never reach the returned
                // list.
                if(!kind.equals(secondaryPrefix))
                    list.add(customExpression);
            }
        }

        if(list.size() <= 0)
            return null;
        CustomExpression customExpressions[] = (CustomExpression[])list.toArray(new CustomExpression[list.size()]);
        return new CustomExpressions(customExpressions);
    }

    /**
     * Keeps the candidates that occur anywhere in source as substrings, in candidate order. For
     * source "ab" and candidates ["a", "c", "b"] the result is ["a", "b"]; a candidate inside a
     * longer word also matches.
     */
    private static String[] filterContained(String source, String candidates[])
    {
        List<String> filtered = new ArrayList<String>();
        for(int i = 0; i < candidates.length; i++)
        {
            String candidate = candidates[i];
            boolean containsCandidate = source.contains(candidate);
            if(containsCandidate)
                filtered.add(candidate);
        }

        String filteredArray[] = (String[])(String[])filtered.toArray(new String[filtered.size()]);
        return filteredArray;
    }

    /**
     * Reads all lines into memory and rewrites them. The first line matching one pattern gets a
     * suffix token and a trailer with the next line number and priority appended, and the char
     * offset just after the token is remembered. Each include line is replaced by the included
     * text, expanded recursively and framed by a header with its resource number and a trailer
     * that restores the line number and priority. Known tokens found in marker lines after the
     * first match are collected and inserted, one line each, at the remembered offset. Returns a
     * reader over the finished text.
     */
    public static BufferedReader expandIncludes(BufferedReader reader, String currentFile, ResourceLoader resourceloader, int priority, List<String> seenResources, int depth)
        throws IOException
    {
        String currentFileRootDir = StringTable2.strings[92];
        int idxFinalSlash = currentFile.lastIndexOf(StringTable2.strings[92]);
        // The root directory is everything before the last separator, so "a/b/c" gives "a/b".
        // Without a separator the separator itself is used.
        if(idxFinalSlash >= 0)
            currentFileRootDir = currentFile.substring(0, idxFinalSlash);
        CharArrayWriter chararraywriter = new CharArrayWriter();
        int idxDirectObjects = -1;
        int lineNum = 1;
        LinkedHashSet<String> directObjectsDefined = new LinkedHashSet<String>();
        do
        {
            String line;
            if((line = reader.readLine()) == null)
                break;
            // Only the first matching line is extended; later matches are written unchanged.
            if(idxDirectObjects < 0)
            {
                Matcher directMatcher = handledropped.matcher(line);
                if(directMatcher.matches())
                {
                    String tok = ListHost.getSuffixToken();
                    StringBuilder directObjectsDefinitionSb = new StringBuilder();
                    directObjectsDefinitionSb.append(line);
                    directObjectsDefinitionSb.append(StringTable2.strings[106]);
                    directObjectsDefinitionSb.append(tok);
                    // collected definitions are inserted right after the token
                    int tokenEnd = directObjectsDefinitionSb.length();
                    String lineEndingNewLineBrace = StringTable5.strings[551];
                    directObjectsDefinitionSb.append(lineEndingNewLineBrace);
                    // lineNum + 1 is the number of the following line in this file, written into
                    // the trailer with the priority.
                    directObjectsDefinitionSb.append(lineNum + 1);
                    directObjectsDefinitionSb.append(StringTable2.strings[113]);
                    directObjectsDefinitionSb.append(priority);
                    line = directObjectsDefinitionSb.toString();
                    // The offset adds the chars already written to the position just after the
                    // token in this rebuilt line. With 40 chars written and a token that ends at
                    // 25, the offset is 65, which points into this line once it is written below.
                    idxDirectObjects = chararraywriter.size() + tokenEnd;
                }
            }
            Matcher dropMatcher = whitelisted.matcher(line);
            if(dropMatcher.matches())
            {
                String idxStr = dropMatcher.group(1);
                // An include path that starts with the separator is placed under the same base
                // prefix loadEntries uses; any other path is resolved against the current file's
                // directory.
                boolean absolute = idxStr.startsWith(StringTable2.strings[92]);
                String additionStr = absolute ? (new StringBuilder(StringTable5.strings[489])).append(idxStr).toString() : (new StringBuilder(currentFileRootDir)).append(StringTable2.strings[92]).append(idxStr).toString();
                // seenResources is shared through the recursion, so each distinct path gets a
                // fixed number from 1 upward. The second new path gets 2, and a repeated include
                // reuses its number even though its text is read again.
                if(!seenResources.contains(additionStr))
                    seenResources.add(additionStr);
                int resourceIndex = seenResources.indexOf(additionStr) + 1;
                String includedFileContent = readWithIncludes(additionStr, resourceloader, resourceIndex, seenResources, depth);
                // A missing include aborts the whole expansion with an IOException naming the
                // including file; readTokens catches it.
                if(includedFileContent == null)
                    throw new IOException(StringTable5.strings[552] + currentFile);
                // Removes the last character, the separator that readWithIncludes appended after
                // the final line, because the spliced text gets its own separator when it is
                // written below.
                if(includedFileContent.endsWith(StringTable2.strings[106]))
                    includedFileContent = includedFileContent.substring(0, includedFileContent.length() - 1);
                String appendedDirectInReason = (new StringBuilder(StringTable5.strings[553])).append(resourceIndex).append(StringTable2.strings[106]).append(includedFileContent).toString();
                String nextLineNumber = StringTable5.strings[554];
                appendedDirectInReason += nextLineNumber;
                appendedDirectInReason += lineNum + 1;
                appendedDirectInReason += StringTable2.strings[113] + priority;
                line = appendedDirectInReason;
            }
            // Token collection starts with the first matched line itself and also scans spliced
            // include text, since that text is now part of this line.
            if(idxDirectObjects >= 0)
            {
                String existingDirectObjectRef = line;
                boolean hasDirectObjectPlaceHolder = existingDirectObjectRef.contains(ListHost.getMarkerToken());
                if(hasDirectObjectPlaceHolder)
                {
                    String directObjectRefs[] = filterContained(existingDirectObjectRef, ListHost.getKnownTokens());
                    for(int i = 0; i < directObjectRefs.length; i++)
                    {
                        String ref = directObjectRefs[i];
                        directObjectsDefined.add(ref);
                    }

                }
            }
            // The separator is written after each line, so offsets taken from size() count it.
            chararraywriter.write(line);
            chararraywriter.write(StringTable2.strings[106]);
            lineNum++;
        } while(true);
        char processedSource[] = chararraywriter.toCharArray();
        // Definitions are inserted only when the insertion point was found and at least one token
        // was collected; otherwise the text stays as written.
        if(idxDirectObjects >= 0 && directObjectsDefined.size() > 0)
        {
            StringBuilder directObjectsDefinitions = new StringBuilder();
            for(Iterator<String> iterator = directObjectsDefined.iterator(); iterator.hasNext();)
            {
                String obj = (String)iterator.next();
                // The LinkedHashSet keeps first-seen order and drops repeats, so each token gets
                // exactly one definition line.
                directObjectsDefinitions.append(StringTable3.literals[635]);
                directObjectsDefinitions.append(obj);
                directObjectsDefinitions.append(StringTable2.strings[106]);
            }

            String definitionStr = directObjectsDefinitions.toString();
            StringBuilder finalSourceSb = new StringBuilder(new String(processedSource));
            finalSourceSb.insert(idxDirectObjects, definitionStr);
            String finalSource = finalSourceSb.toString();
            processedSource = finalSource.toCharArray();
        }
        CharArrayReader bufferedReader = new CharArrayReader(processedSource);
        return new BufferedReader(bufferedReader);
    }

    /**
     * Matched against whole lines to find the insertion point for collected definitions.
     */
    private static Pattern handledropped = Pattern.compile(StringTable5.strings[564]);
    /**
     * Group 1 of this whole-line pattern is the include path.
     */
    private static Pattern whitelisted = Pattern.compile(StringTable5.strings[565]);
    /**
     * Label filter for settings from the last two parsers in mergeEntries; filled once in the
     * static block below.
     */
    private static Set<String> knownTokens;

    /**
     * Fills the filter with 36 table entries, building it in a local set and assigning the field
     * only once it is complete.
     */
    static 
    {
        Set<String> tokenStrings = new HashSet<String>();
        tokenStrings.add(StringTable5.strings[495]);
        tokenStrings.add(StringTable5.strings[496]);
        tokenStrings.add(StringTable5.strings[497]);
        tokenStrings.add(StringTable5.strings[498]);
        tokenStrings.add(StringTable5.strings[499]);
        tokenStrings.add(StringTable5.strings[500]);
        tokenStrings.add(StringTable5.strings[501]);
        tokenStrings.add(StringTable5.strings[502]);
        tokenStrings.add(StringTable5.strings[503]);
        tokenStrings.add(StringTable5.strings[504]);
        tokenStrings.add(StringTable5.strings[505]);
        tokenStrings.add(StringTable5.strings[506]);
        tokenStrings.add(StringTable5.strings[507]);
        tokenStrings.add(StringTable5.strings[508]);
        tokenStrings.add(StringTable5.strings[509]);
        tokenStrings.add(StringTable5.strings[510]);
        tokenStrings.add(StringTable5.strings[511]);
        tokenStrings.add(StringTable5.strings[512]);
        tokenStrings.add(StringTable5.strings[513]);
        tokenStrings.add(StringTable5.strings[514]);
        tokenStrings.add(StringTable5.strings[515]);
        tokenStrings.add(StringTable5.strings[516]);
        tokenStrings.add(StringTable5.strings[517]);
        tokenStrings.add(StringTable5.strings[518]);
        tokenStrings.add(StringTable5.strings[519]);
        tokenStrings.add(StringTable5.strings[520]);
        tokenStrings.add(StringTable5.strings[521]);
        tokenStrings.add(StringTable5.strings[522]);
        tokenStrings.add(StringTable5.strings[523]);
        tokenStrings.add(StringTable5.strings[524]);
        tokenStrings.add(StringTable5.strings[525]);
        tokenStrings.add(StringTable5.strings[526]);
        tokenStrings.add(StringTable5.strings[527]);
        tokenStrings.add(StringTable5.strings[528]);
        tokenStrings.add(StringTable5.strings[529]);
        tokenStrings.add(StringTable5.strings[530]);
        knownTokens = tokenStrings;
    }

}
