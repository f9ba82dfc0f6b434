package unnamed;

/**
 * What a tool or sword is made of: its durability (rank), its digging speed on the blocks it is
 * made for (scale), the damage it adds (offset), how well it takes enchantments (level), and the
 * item that repairs it (getTarget).
 */
public enum ToolMaterial {
    WOOD(59, 2.0F, 0.0F, 15),
    STONE(131, 4.0F, 1.0F, 5),
    IRON(250, 6.0F, 2.0F, 14),
    DIAMOND(1561, 8.0F, 3.0F, 10),
    GOLD(32, 12.0F, 0.0F, 22);

    public final int rank;
    public final float scale;
    public final float offset;
    public final int level;

    private ToolMaterial(int rank, float scale, float offset, int level) {
        this.rank = rank;
        this.scale = scale;
        this.offset = offset;
        this.level = level;
    }

    public final Item getTarget() {
        switch (this) {
            case WOOD:
                return Item.fromSource(Blocks.planks);
            case STONE:
                return Item.fromSource(Blocks.cobblestone);
            case IRON:
                return DropTypes.ironIngot;
            case DIAMOND:
                return DropTypes.diamond;
            default:
                return DropTypes.goldIngot;
        }
    }
}
