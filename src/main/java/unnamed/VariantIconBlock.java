package unnamed;

/**
 * A wood-like block whose low two metadata bits pick a variant. Each variant has a side icon in
 * icons and an end icon in altIcons; the next two bits tell which axis the block lies along, as
 * set when it was placed (0 upright, 1 along x, 2 along z).
 */
public abstract class VariantIconBlock extends Block3 {
    public BlockStateValue[] icons;
    public BlockStateValue[] altIcons;

    public VariantIconBlock() {
        super(Block.logComponent);
    }

    /**
     * The start of every icon name of this block.
     */
    public final String getIconPrefix() {
        return this.textureName;
    }

    @Override
    public BlockStateValue getSubItem(int side, int meta) {
        int variant = (meta & 3) % this.icons.length;
        int axis = meta >> 2 & 3;
        // The end icon faces the two sides the block points to: down and up when upright,
        // sides 4 and 5 along x, sides 2 and 3 along z.
        boolean end = axis == 0 ? side == 0 || side == 1 : axis == 1 ? side == 4 || side == 5 : axis == 2 && (side == 2 || side == 3);
        return end ? this.altIcons[variant] : this.icons[variant];
    }
}
