package unnamed;

/**
 * Holds text looked up by position, so an element's index is what callers depend on. This table did
 * not come with the rest of the code: each entry that is read stands as an opaque placeholder
 * (generated-table).
 */
public final class RenderStrings {
   public static String[] strings = new String[]{
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, "RenderStrings.strings.172", "RenderStrings.strings.173", "RenderStrings.strings.174", "RenderStrings.strings.175", "RenderStrings.strings.176", "RenderStrings.strings.177", "RenderStrings.strings.178",
   };
}
