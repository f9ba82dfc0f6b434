/*
 * Timed block-breaking behaviour for a creature. It starts only when a world flag is set and the
 * target block does not block movement. It then counts ticks up to 240, sending crack progress in
 * ten stages and sometimes playing a sound event. On Hard difficulty, reaching 240 removes the
 * block. It runs while the creature stays close, and clears the crack display both when it starts
 * and when it stops.
 */
package unnamed;

public final class ProgressTickingEntity extends EdgeTracer {
    private int ticks;
	private SignUpdate world4;
    /**
     * Starts at -1 so that the first update always sends stage 0.
     */
    private int lastProgress = -1;
    private LogRecord blockEntity;
    private MapValuesView pos;

    @Override
    public final boolean canStart() {
        if (super.canStart()) {
            AbstractWorld currentWorld = world.world;

            if (currentWorld.worldInfo.getExtras().isFlagSet(Strings.literals[85]) && !hitResult.getBlocksMovement((BlockAccess) currentWorld, blockX, blockY, blockZ)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        ticks = 0;
        CreatureEntity2 entity;
        // Progress -1 clears any crack display left for this entity.
        world.world.sendBlockBreakProgress((entity = world).entityId, blockX, blockY, blockZ, -1);
    }

    @Override
    public final void onUpdate() {
        super.onUpdate();
		
		CreatureEntity2 entity;

        // There is a one-in-twenty chance per tick of playing event 1010.
        if (world.rand.nextInt(20) == 0) {
            world.world.playWorldEvent(1010, blockX, blockY, blockZ, 0);
        }

        ticks++;

        // progress is reported in tenths of the 240 tick duration
        if ((int)(ticks / 240.0F * 10.0F) != lastProgress) {
            world.world.sendBlockBreakProgress((entity = world).entityId, blockX, blockY, blockZ, (int)(ticks / 240.0F * 10.0F));
            lastProgress = (int)(ticks / 240.0F * 10.0F);
        }

        // Reaching 240 does nothing on any other difficulty.
        if (ticks == 240) {
            if (world.world.difficulty == Difficulty.HARD) {
                world.world.setBlockToAir(blockX, blockY, blockZ);
                world.world.playWorldEvent(1012, blockX, blockY, blockZ, 0);
                // Event 2001 is given the removed block's id.
                world.world.playWorldEvent(2001, blockX, blockY, blockZ, Block3.getIdFromBlock(hitResult));
            }
        }
    }

    public ProgressTickingEntity(CreatureEntity2 creature) {
        super(creature);
    }

    @Override
    public final boolean isActive() {
        double d = world.getDistanceSq(blockX, blockY, blockZ);

        // Runs to 240 ticks while the door stays shut and the entity stays within 2 blocks (squared distance 4).
        if (ticks <= 240 && !hitResult.getBlocksMovement((BlockAccess)world.world, blockX, blockY, blockZ) && d < 4.0) {
            return true;
        }

        return false;
    }

    @Override
    public final void onStop() {
        super.onStop();
		CreatureEntity2 entity;
        // Progress -1 removes the crack overlay when the behaviour stops early or finishes.
        world.world.sendBlockBreakProgress((entity = world).entityId, blockX, blockY, blockZ, -1);
    }
}
