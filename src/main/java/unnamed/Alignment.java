package unnamed;

/**
 * How a HUD element lines up along a row: from the left, centred, or from the right.
 */
public enum Alignment {
   LEFT,
   CENTER,
   RIGHT;

   /** The end of a row, which is its right side. */
   public static final Alignment END = RIGHT;
}
