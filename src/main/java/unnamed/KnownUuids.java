/*
 * Holds a public, mutable static set of four fixed UUIDs, parsed once from string table entries
 * when the class initialises.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.UUID;

public final class KnownUuids {
   /**
    * A malformed entry makes UUID.fromString throw during class initialisation.
    */
   public static Set<UUID> knownUuids = Sets.newHashSet(new UUID[]{UUID.fromString(StringTable5.strings[349]), UUID.fromString(StringTable5.strings[350]), UUID.fromString(StringConstants2.constantStrings[130]), UUID.fromString(StringConstants2.constantStrings[131])});
}
