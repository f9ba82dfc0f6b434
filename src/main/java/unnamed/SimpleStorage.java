package unnamed;

public final class SimpleStorage extends Item {
    private SlotBuffer buffer;
    private RenderState renderState;
    public BlockStateValue counter;

    @Override
    public final ItemStack resolve(ItemStack stack, AbstractWorld world, AbstractCombatEntity player) {
        // If a hook is already out, using the item retracts it and damages the stack by the amount
        // aimAndFire returns.
        if (player.activeHook != null) {
            stack.damageItem(
              player.activeHook.aimAndFire(), player
            );
        } else {
            // Pitch is 0.4 divided by a value in [0.8, 1.2), so it falls in (0.33, 0.5].
            world.playSoundAt(
              player,
              ClientStrings.stringTable[387],
              0.5F,
              0.4F / (random.nextFloat() * 0.4F + 0.8F)
            );
            // The hook entity is created only when world.isRemote is false. The sound and arm
            // swing run either way.
            if (!world.isRemote) {
                world.addEntity(new AimMovement(world, player));
            }
        }

        player.swingItem();
        return stack;
    }

    @Override
    public final boolean canUse(ItemStack stack) {
        return super.canUse(stack);
    }

    @Override
    public final boolean isFull3D() {
        return true;
    }

    @Override
    public final int getZero() {
        return 1;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    public SimpleStorage() {
        this.maxDamage = 64;
        this.stackLimit = 1;
        this.parent = EventType.INFO;
    }

    @Override
    public final void applyUpdate(KeyedLookup registry) {
        this.lastAction =
          registry.resolve(this.getKey() + IconNames.VALUES[880]);
        this.counter =
          registry.resolve(this.getKey() + IconNames.VALUES[881]);
    }
}
