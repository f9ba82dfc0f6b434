package unnamed;

/**
 * One row of the friend list: the player's name, the id that requests about the player carry,
 * and whether the row is a request the player sent (one control) rather than one to answer
 * (accept and decline).
 */
public class EntryLabel {
   public final String name;
   public final String context;
   public final boolean style;

   public EntryLabel(String name, String context, boolean style) {
      this.name = name;
      this.context = context;
      this.style = style;
   }
}
