/*
 * Item with a stack limit of one that acts on the block beside the clicked face: checkSweep moves
 * the position by the face index, asks the entity whether it may use the stack, and places
 * Blocks.placedBlock where the material is Block.hollowComponent.
 */
package unnamed;

public final class DirectionalMover extends Item {
    private SlimeModel trackedPattern;
    private EnvironmentInfo trackedLevel;
    private WorldAccess trackedRandom;
    private AssetIndex trackedFlags;

    @Override
    public final boolean checkSweep(final ItemStack itemStack, final AbstractCombatEntity abstractCombatEntity, final AbstractWorld world3, int n, int n2, int n3, final int n4, final float n5, final float n6, final float n7) {
        // Faces 0 and 1 step the second coordinate down and up, 2 and 3 the third, 4 and 5 the
        // first; any other value leaves the position unchanged.
        if (n4 == 0) {
            --n2;
        }
        if (n4 == 1) {
            ++n2;
        }
        if (n4 == 2) {
            --n3;
        }
        if (n4 == 3) {
            ++n3;
        }
        if (n4 == 4) {
            --n;
        }
        if (n4 == 5) {
            ++n;
        }
        if (!abstractCombatEntity.canMountEntity(itemStack)) {
            return false;
        }
        if (world3.getBlockStateAt(n, n2, n3).material == Block.hollowComponent) {
            world3.drawLabel(n + 0.5, n2 + 0.5, n3 + 0.5, StringTable.entries[84], 1.0f, DirectionalMover.random.nextFloat() * 0.4f + 0.8f);
            world3.setBlock(n, n2, n3, Blocks.placedBlock);
        }
        // The damage and the true result happen even when the material check failed and nothing
        // was placed.
        itemStack.damageItem(1, abstractCombatEntity);
        return true;
    }

    public DirectionalMover() {
        super();
        this.stackLimit = 1;
        this.index = 64;
        this.parent = EventType.INFO;
    }
}
