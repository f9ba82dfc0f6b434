/*
 * Holds a 23-cell int array and a 3-by-13 int grid, both zero-filled on construction, plus private
 * references.
 */
package unnamed;

public final class StateTable {
    private PackSlotWidget slotIndex;
    private TokenType alignment;
    private GaussianJitterGoal variant;
    public int[] gridCells = new int[23];
    private Object direction;
    private RecipeLoader anchorPoint;
    public int[][] slotLayout = new int[3][13];
    private ApproachTargetGoal overlayId;
}
