/*
 * An AI task that lets a tamed, non-sitting mob pick the nearest valid block at its own height
 * within 8 blocks, walk onto it and sit there. canStart chooses the target. onStart sends the
 * navigator and sets a random time limit. onUpdate walks or sits each tick. isActive ends the task
 * once the time limit or the approach counter is exceeded, or when the block stops being valid.
 * onStop stands the mob back up.
 */
package unnamed;

public final class WanderGoal extends AiTask {
    private OwnableMob entity;
    private double speed;
    private int targetX;
    private int targetY;
    private int targetZ;
    private int tickCount;
    private int maxTicks;
    /**
     * Counts up for each tick spent walking and down for each tick spent sitting; once it goes
     * above 60, isActive returns false.
     */
    private int approachTicks;

    public WanderGoal(OwnableMob entity, double speed) {
        this.entity = entity;
        this.speed = speed;
        this.priority = 5;
    }

    @Override
    public final boolean isActive() {
        return this.tickCount <= this.maxTicks && this.approachTicks <= 60
                && isValidTarget(this.entity.world, this.targetX, this.targetY, this.targetZ);
    }

    @Override
    public final void onUpdate() {
        this.tickCount++;
        EntityAiAvoidNearbyTarget avoidTask = this.entity.sitTask;
        // Cleared on every tick, the same way onStart clears it.
        avoidTask.targetLocked = false;
        // keep walking toward the target until close enough, then sit down
        if (this.entity.getDistanceSq(this.targetX, this.targetY + 1, this.targetZ) > 1.0D) {
            this.entity.setSitting(false);
            // Aims at the centre of the block's top: plus 0.5 on x and z, and one above y.
            this.entity.navigator.moveTo((float) this.targetX + 0.5D, this.targetY + 1,
                    (float) this.targetZ + 0.5D, this.speed);
            this.approachTicks++;
            return;
        }
        if (!this.entity.isSitting()) {
            this.entity.setSitting(true);
            return;
        }
        // Sitting on the target gives back approach ticks that were spent walking.
        this.approachTicks--;
    }

    private static boolean isValidTarget(AbstractWorld world, int x, int y, int z) {
        Block3 block = world.getBlockStateAt(x, y, z);
        int meta = world.getBlockMetadata(x, y, z);
        if (block == Blocks.fullBlock) {
            ChestTileEntity chest = (ChestTileEntity) world.getTileEntity(x, y, z);
            // A block of this type is valid only while the chest tile reports no players using it.
            return chest.playersUsing <= 0;
        }
        if (block == Blocks.restingBlock) {
            return true;
        }
        // A ladderBlock counts only when BedBlock.isHead reports its metadata as not the head.
        return block == Blocks.ladderBlock && !BedBlock.isHead(meta);
    }

    @Override
    public final boolean canStart() {
        if (this.entity.isTamed() && !this.entity.isSitting()
                && this.entity.rand.nextDouble() <= 0.006500000134110451D) {
            int y = (int) this.entity.posY;
            // Sentinel distance; if it is unchanged after the scan, no target was found.
            double closest = 2.147483647E9D;
            // Scans from the truncated position minus 8 up to just below the position plus 8; for
            // example, posX 10.3 gives x from 2 to 18.
            for (int x = (int) this.entity.posX - 8; x < this.entity.posX + 8.0D; x++) {
                for (int z = (int) this.entity.posZ - 8; z < this.entity.posZ + 8.0D; z++) {
                    double distance;
                    if (isValidTarget(this.entity.world, x, y, z)
                            && this.entity.world.isAirBlock(x, y + 1, z)
                            && (distance = this.entity.getDistanceSq(x, y, z)) < closest) {
                        this.targetX = x;
                        this.targetY = y;
                        this.targetZ = z;
                        closest = distance;
                    }
                }
            }
            if (closest < 2.147483647E9D) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onStart() {
        this.entity.navigator.moveTo((float) this.targetX + 0.5D, this.targetY + 1,
                (float) this.targetZ + 0.5D, this.speed);
        this.tickCount = 0;
        this.approachTicks = 0;
        // The inner bound is 1200 to 2399, so the limit lands between 1200 and 3598 ticks.
        this.maxTicks = this.entity.rand.nextInt(this.entity.rand.nextInt(1200) + 1200) + 1200;
        EntityAiAvoidNearbyTarget avoidTask = this.entity.sitTask;
        avoidTask.targetLocked = false;
    }

    @Override
    public final void onStop() {
        this.entity.setSitting(false);
    }
}
