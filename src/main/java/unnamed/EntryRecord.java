/*
 * Final class holding one private Holder reference, not read within this class.
 */
package unnamed;

public final class EntryRecord {

    private Holder entryRef;
}
