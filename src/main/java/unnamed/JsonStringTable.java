package unnamed;

/**
 * Holds text looked up by position, so an element's index is what callers depend on. This table did
 * not come with the rest of the code: each entry that is read stands as an opaque placeholder
 * (generated-table).
 */
public final class JsonStringTable {
   public static String[] literals = new String[]{
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, "JsonStringTable.literals.61", "JsonStringTable.literals.62", "JsonStringTable.literals.63",
   };
}
