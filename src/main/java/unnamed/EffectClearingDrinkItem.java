/*
 * A drink item that stacks to one and takes 32 ticks to use. When use finishes, it clears the
 * user's potion effects on the server and consumes one unless the player is in creative mode.
 */
package unnamed;

public final class EffectClearingDrinkItem extends Item {
    private AppController owner;

    @Override
    public final ItemStack resolve(final ItemStack stack, final AbstractWorld world, final AbstractCombatEntity player) {
        // Passes the same 32 that getNone returns as the use length.
        player.setOpenContainer(stack, 32);
        return stack;
    }

    @Override
    public final ItemStack processStack(ItemStack stack, final AbstractWorld world, final AbstractCombatEntity player) {
        if (!player.abilities.creative) {
            --stack.count;
        }
        // Effects are cleared only on the non-remote (server) world, but the count drops on both
        // sides.
        if (!world.isRemote) {
            player.clearActivePotions();
        }
        // Once the last one is used, a fresh Items.emptyItem stack is returned in place of the
        // zero-count stack.
        if (stack.count <= 0) {
            stack = new ItemStack(Items.emptyItem);
        }
        return stack;
    }

    @Override
    public final int getNone() {
        return 32;
    }

    public EffectClearingDrinkItem() {
        this.stackLimit = 1;
        this.parent = EventType.ROOT;
    }

    @Override
    public final EnchantmentCategory getUseAction() {
        return EnchantmentCategory.ALL;
    }
}
