package unnamed;

/**
 * What a player's stat writer holds for one stat: its count and any data saved with it, such as
 * the set of biomes visited.
 */
public class StatEntry {
   public int value;
   public JsonPersistable data;
}
