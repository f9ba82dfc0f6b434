/*
 * Holds resource rules built either from a fixed array of resource locations or by parsing
 * numbered entries of a Properties object into WeightedSelector rules. Each constructor leaves the
 * other array null. The matches method checks every rule against a path, and it fails with a
 * warning when both arrays are null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Properties;

public final class PropertyRuleLoader {
    private NamedStringPair stringPair;
    public ResourceLocation[] fixedRules;
    private ArmorModel armorModel;
    public WeightedSelector[] dynamicRules;
    private String ruleName;
    private String ruleText;

    public PropertyRuleLoader(String path, ResourceLocation[] resources) {
        this.dynamicRules = null;
        this.fixedRules = null;
        new ListParser(StringConstants2.constantStrings[659]);
        ListParser.fileBaseName(path);
        ListParser.parentPath(path);
        this.fixedRules = resources;
    }

    /**
     * Rules come only from parseRules here, so fixedRules stays null for this instance.
     */
    public PropertyRuleLoader(Properties props, String path, ResourceLocation resource) {
        this.dynamicRules = null;
        this.fixedRules = null;
        ListParser parser = new ListParser(StringConstants2.constantStrings[659]);
        ListParser.fileBaseName(path);
        ListParser.parentPath(path);
        this.dynamicRules = parseRules(props, path, resource, parser);
    }

    /**
     * Reads indexes 1 through props.size(), so a numbered entry above the property count is never
     * read. An index without its base property is skipped entirely.
     */
    private WeightedSelector[] parseRules(Properties props, String path, ResourceLocation resource, ListParser parser) {
        ArrayList<WeightedSelector> rules = new ArrayList<>();
        int count = props.size();
          for(int index = 0; index < count; ++index) {
              int ruleIndex = index + 1;
              String ruleValue = props.getProperty(StringConstants2.constantStrings[660] + ruleIndex);
              if (ruleValue != null) {
                  int[] vIndexes = parser.parseIdList(ruleValue);
                  // The count list and the biome, item, tile and version entries for the same
                  // index are all optional companions of the base property.
                  int[] vCounts = parser.parseIdList(props.getProperty(StringConstants2.constantStrings[661] + ruleIndex));
                  Biome[] biomes = parser.parseBiomes(props.getProperty(StringConstants2.constantStrings[662] + ruleIndex));
                  ItemSet itemIds;
                  // When no item set is given, it falls back to a min/max pair of properties: if
                  // both are missing the result is null, otherwise min defaults to 0 and max to
                  // 256.
                  if ((itemIds = parser.parseItemSet(props.getProperty(StringConstants2.constantStrings[663] + ruleIndex))) == null) {
                      final int ruleNumber = ruleIndex;
                      final Properties properties = props;
                      String minStr = props.getProperty(StringConstants2.constantStrings[666] + ruleNumber);
                      String maxStr = properties.getProperty(StringConstants2.constantStrings[667] + ruleNumber);
                      if (minStr == null && maxStr == null) {
                          itemIds = null;
                      } else {
                          int minId = 0;
                          // Unparsable text becomes -1 through the default, so bad and negative
                          // values both log a warning and leave the rule without an item
                          // restriction.
                          if (minStr != null && (minId = Config.parseIntOrDefault(minStr, -1)) < 0) {
                              Config.logWarning(StringConstants2.constantStrings[668] + minStr);
                              itemIds = null;
                          } else {
                              int maxId = 256;
                              if (maxStr != null && (maxId = Config.parseIntOrDefault(maxStr, -1)) < 0) {
                                  Config.logWarning(StringConstants2.constantStrings[669] + maxStr);
                                  itemIds = null;
                              } else if (minId > maxId) {
                                  Config.logWarning(StringConstants2.constantStrings[670] + minStr + Strings.strings[56] + maxStr);
                                  itemIds = null;
                              } else {
                                  (itemIds = new ItemSet()).add(new IntRange(minId, maxId));
                              }
                          }
                      }
                  }

                  String tileName = props.getProperty(StringConstants2.constantStrings[664] + ruleIndex);
                  NamedPair tilePatterns = ListParser.makePair(Strings.strings[184], tileName);
                  String versionName = props.getProperty(StringConstants2.constantStrings[665] + ruleIndex);
                  IntArrayTag3[] versions = parser.parseVersionSpecs(versionName);

                  WeightedSelector rule;
                  // The rule is built and resolved against the path in one step; a rule that fails
                  // to resolve is dropped without a warning here.
                  if ((rule = new WeightedSelector(resource, ruleIndex, vIndexes, vCounts, biomes, itemIds, tilePatterns, versions)).resolve(path)) {
                      rules.add(rule);
                  }
              }
          }

        // An empty list yields a zero-length array rather than null, so matches still treats this
        // loader as configured and returns true.
        WeightedSelector[] result = new WeightedSelector[rules.size()];
        result = rules.toArray(result);
        return result;
    }

    /**
     * Returns true only when every dynamic rule resolves against the path and every fixed resource
     * exists, stopping at the first failure.
     */
    public final boolean matches(String path) {
        WeightedSelector rule;
        int index;
        if (this.fixedRules != null || this.dynamicRules != null) {
            if (this.dynamicRules != null) {
                for(index = 0; index < this.dynamicRules.length; ++index) {
                    if (!(rule = this.dynamicRules[index]).resolve(path)) {
                        return false;
                    }
                }
            }

            if (this.fixedRules != null) {
                for(index = 0; index < this.fixedRules.length; ++index) {
                    ResourceLocation location;
                    // A missing resource logs a warning naming its path before matching fails.
                    if (!Config.resourceExists(location = this.fixedRules[index])) {
                        final ResourceLocation resource = location;
                        Config.logWarning(ClientStrings.stringTable[288] + location.path);
                        return false;
                    }
                }
            }

            return true;
        } else {
            // Reached when neither array was set, for example when the first constructor received
            // a null resources array; the path is logged and nothing matches.
            Config.logWarning(StringConstants2.constantStrings[671] + path);
            return false;
        }
    }
}
