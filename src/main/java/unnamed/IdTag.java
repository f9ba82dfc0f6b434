package unnamed;

/**
 * Holds the id a frame's walk is checked against; TreeWalker clears it to -1 once read.
 */
public class IdTag {
   public short id = -1;
}
