/*
 * Throws one item from a stack into the world and plays effects: transform() hands the stack to
 * dropStack(), which spawns the item with a direction-based velocity, then plays two world events.
 * The direction is derived from the same levelinfo.getSizeX() value in both methods. The
 * coordinates passed to both events are levelinfo.getCapacity(), getSizeZ() and getSizeY(), in
 * that order.
 */
package unnamed;

public class BasePathStepper implements Transformer
{

    public BasePathStepper()
    {
    }

    public ItemStack dropStack(LevelInfo levelinfo, ItemStack itemstack)
    {
        // Only offsetX and offsetZ of this direction are used below, so the direction never sets
        // vertical speed.
        BlockPos2 blockpos2 = FlowingFluidBlock.getFlowDirection(levelinfo.getSizeX());
        Point3D point3d = FlowingFluidBlock.getFlowVelocity(levelinfo);
        // Only this one split-off item becomes the entity; the caller's stack object is what gets
        // returned.
        ItemStack itemstack1 = itemstack.splitOff(1);
        AbstractWorld world3 = levelinfo.getWorld();
        double d = point3d.getX();
        // Spawns the item 0.3 below the velocity point's Y.
        double d1 = point3d.getY() - 0.29999999999999999D;
        double d2 = point3d.getZ();
        ItemEntity entityitem = new ItemEntity(world3, d, d1, d2, itemstack1);
        // Horizontal speed is uniform in 0.2 to 0.3, scaled by each offset, so a direction with
        // offsetX 1 and offsetZ 0 moves only along X.
        double d3 = world3.rand.nextDouble() * 0.10000000000000001D + 0.20000000000000001D;
        entityitem.motionX = (double)blockpos2.offsetX * d3;
        entityitem.motionY = 0.20000000298023224D;
        entityitem.motionZ = (double)blockpos2.offsetZ * d3;
        // Adds Gaussian jitter to each axis with standard deviation 0.0075 * 6 = 0.045.
        entityitem.motionX += world3.rand.nextGaussian() * 0.0074999998323619366D * 6D;
        entityitem.motionY += world3.rand.nextGaussian() * 0.0074999998323619366D * 6D;
        entityitem.motionZ += world3.rand.nextGaussian() * 0.0074999998323619366D * 6D;
        world3.addEntity(entityitem);
        // Returns the same stack it received, after splitOff(1) was called on it.
        return itemstack;
    }

    @Override
    public final ItemStack transform(LevelInfo levelinfo, ItemStack itemstack)
    {
        // The item is spawned before either event is played.
        ItemStack itemstack1 = dropStack(levelinfo, itemstack);
        playSoundEvent(levelinfo);
        BlockPos2 blockpos2 = FlowingFluidBlock.getFlowDirection(levelinfo.getSizeX());
        LevelInfo levelinfo1 = levelinfo;
        BasePathStepper basepathstepper = this;
        AbstractWorld world3 = levelinfo1.getWorld();
        int i = levelinfo1.getCapacity();
        int j = levelinfo1.getSizeZ();
        int k = levelinfo1.getSizeY();
        BlockPos2 blockpos2_1 = blockpos2;
        BlockPos2 blockpos2_2 = blockpos2;
        int l = blockpos2.offsetX + 1;
        BlockPos2 blockpos2_4 = blockpos2_1;
        // Packs both offsets into one value as (offsetX + 1) + (offsetZ + 1) * 3; offsetX 1 and
        // offsetZ 0 give 2 + 3 = 5, and offsets in -1..1 map to distinct values 0..8.
        world3.playWorldEvent(2000, i, j, k, l + (blockpos2_1.offsetZ + 1) * 3);
        return itemstack1;
    }

    public void playSoundEvent(LevelInfo levelinfo)
    {
        // Passes 0 as the event's data value.
        levelinfo.getWorld().playWorldEvent(1000, levelinfo.getCapacity(), levelinfo.getSizeZ(), levelinfo.getSizeY(), 0);
    }

    private NativeLoader2 loader;
    private OptionsPanel panel;
    private Object actionSlot;
    private RectSplitNode rootNode;
    private DelayedUpdateCheckThread thread;
    private Object command;
}
