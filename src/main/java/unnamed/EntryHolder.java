/*
 * Holds a UuidEntry and a ZipResourcePack in private fields, adding no methods.
 */
package unnamed;

public final class EntryHolder extends RangeParser {
   private UuidEntry entry;
   private ZipResourcePack data;
}
