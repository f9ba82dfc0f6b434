/*
 * An item that can be used on any stack. Using it removes one from the stack unless the user is in
 * creative mode. It then plays a sound with a randomized pitch and, when the world is not remote,
 * adds an ExperienceBottleEntity thrown by the user.
 */
package unnamed;

public final class ExperienceBottleItem extends Item {

    private DispenserTileEntity timerAccess;
    private ChunkRenderList entityAccess;
    private PowerOfTwoScaler stateAccess;
    private ResourceCache worldAccess;

    @Override
    public final boolean canUseOn(ItemStack itemstack) {
        return true;
    }

    public ExperienceBottleItem() {
        this.parent = EventType.ROOT;
    }

    @Override
    public final ItemStack resolve(ItemStack itemstack, AbstractWorld world, AbstractCombatEntity entityhuman) {
        if (!entityhuman.abilities.creative)
            itemstack.count--;
        // With nextFloat in the range 0 to 1, the divisor falls between 0.8 and 1.2, so the pitch
        // lies between about 0.33 and 0.5.
        world.playSoundAt(entityhuman, ClientStrings.stringTable[387], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
        if (!world.isRemote)
            world.addEntity(new ExperienceBottleEntity(world, entityhuman));
        return itemstack;
    }
}
