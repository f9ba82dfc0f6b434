/*
 * Dispenses a SmallFireballEntity from the source along its facing offset with a slightly jittered
 * heading, uses up one item, and plays world event 1009 from the source.
 */
package unnamed;

import java.util.Random;

public final class GaussianJitterGoal extends BasePathStepper {

    // Spawns the projectile just in front of the source, with a slightly randomized heading, and uses up one item.
    @Override
    public final ItemStack dropStack(LevelInfo source, ItemStack stack) {
        BlockPos2 offset = FlowingFluidBlock.getFlowDirection(source.getSizeX());
        Point3D position = FlowingFluidBlock.getFlowVelocity(source);
        // The spawn point lies 0.3 along the offset from the source position. With offset (1,0,0)
        // and x = 10.5, d becomes 10.8.
        double d = position.getX() + offset.offsetX * 0.3F;
        double d1 = position.getY() + offset.offsetY * 0.3F;
        double d2 = position.getZ() + offset.offsetZ * 0.3F;
        AbstractWorld world = source.getWorld();
        Random random = world.rand;
        // The heading is the offset plus Gaussian noise with standard deviation 0.05 on each axis,
        // so for offset (1,0,0) the x component stays near 1.
        double d3 = random.nextGaussian() * 0.05D + (double) offset.offsetX;
        double d4 = random.nextGaussian() * 0.05D + (double) offset.offsetY;
        double d5 = random.nextGaussian() * 0.05D + (double) offset.offsetZ;
        world.addEntity(new SmallFireballEntity(world, d, d1, d2, d3, d4, d5));
        stack.splitOff(1);
        return stack;
    }

    @Override
    public final void playSoundEvent(LevelInfo source) {
        source.getWorld().playWorldEvent(1009, source.getCapacity(), source.getSizeZ(), source.getSizeY(), 0);
    }
}
