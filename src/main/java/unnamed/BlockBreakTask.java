/*
 * Makes a creature occasionally eat the grass it stands in or on. canStart gates the task with a
 * random roll and a block check. onStart sets a 40-tick countdown, sends entity state 10 and
 * clears the navigator's path. onUpdate counts down and acts once, at tick 4, by removing tall
 * grass or turning the grass block below into dirt, then calls onEatGrass. The task stays active
 * while the timer is above zero, and onStop zeroes it.
 */
package unnamed;

public final class BlockBreakTask extends AiTask {
    private EnchantmentHelper lookHelper;
    private CreatureEntity2 entity;
    private BaseConnectionState pathHolder;
    private FileNode navigator;
    private AbstractWorld world;
    public int timer;

    public BlockBreakTask(CreatureEntity2 creature) {
        entity = creature;
        world = creature.world;
        priority = 7;
    }

    @Override
    public final boolean canStart() {
        CreatureEntity2 creature;
        // The random roll comes first, so blocks are read only when it passes: 1 in 50 for a
        // child, 1 in 1000 otherwise.
        if ((creature = entity).rand.nextInt(creature.isChild() ? 50 : 1000) != 0) return false;
        int i = MathHelper.floorDouble(creature.posX),
            j = MathHelper.floorDouble(creature.posY),
            k = MathHelper.floorDouble(creature.posZ);
        // The task may start in tall grass whose metadata is 1, or on top of a grass block.
        return (world.getBlockStateAt(i, j, k) == Blocks.tallGrass &&
                world.getBlockMetadata(i, j, k) == 1) ||
                world.getBlockStateAt(i, j - 1, k) == Blocks.grass;
    }

    @Override
    public final boolean isActive() {
        return timer > 0;
    }

    @Override
    public final void onStart() {
        // The update acts when the countdown reaches 4, which happens on the 36th update: 40 minus
        // 36.
        timer = 40;
        CreatureEntity2 creature;
        world.setEntityState(creature = entity, (byte) 10);
        PathNavigator path;
        (path = (creature).navigator).currentPath = null;
    }

    @Override
    public final void onStop() {
        timer = 0;
    }

    @Override
    public final void onUpdate() {
        // The clamp keeps the timer at zero, so isActive turns false and the count never goes
        // negative.
        timer = Math.max(0, timer - 1);
        if (timer == 4) {
            int i = MathHelper.floorDouble(entity.posX),
                j = MathHelper.floorDouble(entity.posY),
                k = MathHelper.floorDouble(entity.posZ);
            if (world.getBlockStateAt(i, j, k) == Blocks.tallGrass) {
                AbstractWorld currentWorld;
                // The block changes only if this world-info flag is set; onEatGrass runs either
                // way.
                if ((currentWorld = world).worldInfo.getExtras().isFlagSet(StringTable.entries[85]))
                    currentWorld.destroyBlock(i, j, k, false);
                entity.onEatGrass();
                return;
            } else if (world.getBlockStateAt(i, j - 1, k) == Blocks.grass) {
                AbstractWorld currentWorld;
                if ((currentWorld = world).worldInfo.getExtras().isFlagSet(StringTable.entries[85])) {
                    currentWorld.playWorldEvent(2001,
                            i,
                            j - 1,
                            k,
                            Block3.getIdFromBlock(Blocks.grass));
                    currentWorld.setBlockAndMeta(i,
                            j - 1,
                            k,
                            Blocks.dirt,
                            0,
                            2);
                }
                entity.onEatGrass();
            }
        }
    }
}
