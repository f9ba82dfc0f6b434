/*
 * An item stacking to 16. For a non-creative player, using it takes one from the stack, plays a
 * sound, and adds a PaintingEntity when the world is not remote.
 */
package unnamed;

public final class SlimeBlock extends Item {
    private Object motionHelper;
    private Object chunkCache;
    private ArmorModel2 soundSource;
    private ItemIndex worldRef;

    public SlimeBlock() {
        super.stackLimit = 16;
        parent = EventType.ROOT;
    }

    @Override
    public final ItemStack resolve(ItemStack stack,
            AbstractWorld world,
            AbstractCombatEntity player) {
        // Creative players keep the stack unchanged, and nothing is spawned.
        if (player.abilities.creative) {
            return stack;
        }
        --stack.count;
        world.playSoundAt(player,
                ClientStrings.stringTable[387],
                0.5F,
                0.4F / (random.nextFloat() * 0.4F + 0.8F));
        if (!world.isRemote) {
            world.addEntity(new PaintingEntity(world, player));
        }
        return stack;
    }
}
