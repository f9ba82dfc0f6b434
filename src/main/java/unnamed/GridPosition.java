package unnamed;

/**
 * One frame of a texture animation: the index of the image to show and how many ticks to show
 * it, or -1 to use the animation's default time.
 */
public class GridPosition {
   public final int weight;
   public final int value;

   public GridPosition(int weight) {
      this(weight, -1);
   }

   public GridPosition(int weight, int value) {
      this.weight = weight;
      this.value = value;
   }

   /**
    * Whether the frame has no time of its own.
    */
   public final boolean isRowEnd() {
      return this.value == -1;
   }

   public final int getWeight() {
      return this.weight;
   }

   public final int getValue() {
      return this.value;
   }
}
