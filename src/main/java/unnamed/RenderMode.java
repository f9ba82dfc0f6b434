package unnamed;

/**
 * The material of a piece of armour. stackLimit times the piece's base durability gives its
 * durability, blockColors holds the protection of the helmet, chestplate, leggings and boots in
 * that order, and blockColorIndex is how well the material takes enchantments. Only PRIMARY can be
 * dyed, so it is also known as leather and COLOR.
 */
public enum RenderMode {
    PRIMARY(5, new int[]{1, 3, 2, 1}, 15),
    SECONDARY(15, new int[]{2, 5, 4, 1}, 12),
    TERTIARY(7, new int[]{2, 5, 3, 1}, 25),
    QUATERNARY(15, new int[]{2, 6, 5, 2}, 9),
    QUINARY(33, new int[]{3, 8, 6, 3}, 10);

    public static final RenderMode leather = PRIMARY;
    public static final RenderMode COLOR = PRIMARY;

    public final int stackLimit;
    public final int[] blockColors;
    public final int blockColorIndex;

    private RenderMode(int stackLimit, int[] blockColors, int blockColorIndex) {
        this.stackLimit = stackLimit;
        this.blockColors = blockColors;
        this.blockColorIndex = blockColorIndex;
    }
}
