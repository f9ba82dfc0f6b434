package unnamed;

/**
 * One player of the server's player list, as the tab list shows it: the name and the last
 * reported ping in milliseconds.
 */
public class PlayerEntry {
   public final String name;
   public int ping;

   public PlayerEntry(String name) {
      this.name = name;
   }

   public final String getName() {
      return this.name;
   }
}
