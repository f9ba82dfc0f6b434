/*
 * Builds a projectile from a subclass's planMove, launches it along a direction taken from the
 * level, and takes one item from the stack. It can also play world event 1002 at coordinates read
 * from the level.
 */
package unnamed;

public abstract class AbstractEntityMover extends BasePathStepper {
    private PacketDispatcher dispatcher;
    private IteratorCopier copier;
    private SoundOptionsScreen screen;
    private Object plan;

    /**
     * Subclasses build the object to launch; dropStack casts the result to Entity before adding
     * it, so it must be one.
     */
    public abstract ModifiedResult planMove(AbstractWorld world, Point3D vec);

    @Override
    public final ItemStack dropStack(LevelInfo level, ItemStack stack) {
        AbstractWorld world = level.getWorld();
        Point3D vec3d = FlowingFluidBlock.getFlowVelocity(level);
        BlockPos2 vec3i = FlowingFluidBlock.getFlowDirection(level.getSizeX());
        ModifiedResult result = this.planMove(world, vec3d);
        // The vertical part gets 0.1 added, tilting the shot slightly upward; the last two
        // arguments come from the overridable getters, 1.1 and 6 by default.
        result.setThrowableHeading(vec3i.offsetX, vec3i.offsetY + 0.1F, vec3i.offsetZ, this.getSpeed(), this.getHeight());
        world.addEntity((Entity) result);
        // One item is used per launch, and the same stack object is returned.
        stack.splitOff(1);
        return stack;
    }

    @Override
    public final void playSoundEvent(LevelInfo level) {
        AbstractWorld world = level.getWorld();
        int x = level.getCapacity();
        int y = level.getSizeZ();
        int z = level.getSizeY();
        world.playWorldEvent(1002, x, y, z, 0);
    }
    
    public float getSpeed() {
        return 1.1F;
    }

    public float getHeight() {
        return 6F;
    }
}
