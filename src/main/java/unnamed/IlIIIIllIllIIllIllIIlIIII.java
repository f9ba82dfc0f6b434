package unnamed;

/**
 * Holds text looked up by position, so an element's index is what callers depend on. This table did
 * not come with the rest of the code: each entry that is read stands as an opaque placeholder
 * (generated-table).
 */
public final class IlIIIIllIllIIllIllIIlIIII {
   public static String[] IlIlIIIlllllIlllIlllIllll = new String[]{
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
      "IlIIIIllIllIIllIllIIlIIII.IlIlIIIlllllIlllIlllIllll.120", "IlIIIIllIllIIllIllIIlIIII.IlIlIIIlllllIlllIlllIllll.121", "IlIIIIllIllIIllIllIIlIIII.IlIlIIIlllllIlllIlllIllll.122", "IlIIIIllIllIIllIllIIlIIII.IlIlIIIlllllIlllIlllIllll.123", "IlIIIIllIllIIllIllIIlIIII.IlIlIIIlllllIlllIlllIllll.124",
   };
}
