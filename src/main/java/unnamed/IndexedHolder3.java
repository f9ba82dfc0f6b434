/*
 * RangeParser subtype that stores an index given when it is constructed.
 */
package unnamed;

public final class IndexedHolder3 extends RangeParser {
   private MailAuthenticator owner;
   private int index;

   public IndexedHolder3(int index) {
      this.index = index;
   }
}
