package unnamed;

/**
 * Holds text looked up by position, so an element's index is what callers depend on. This table did
 * not come with the rest of the code: each entry that is read stands as an opaque placeholder
 * (generated-table).
 */
public final class UpdateChecker {
   public static String[] stringTable = new String[]{
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, "UpdateChecker.stringTable.97", "UpdateChecker.stringTable.98", "UpdateChecker.stringTable.99", "UpdateChecker.stringTable.100", "UpdateChecker.stringTable.101", "UpdateChecker.stringTable.102", "UpdateChecker.stringTable.103", "UpdateChecker.stringTable.104",
   };
}
