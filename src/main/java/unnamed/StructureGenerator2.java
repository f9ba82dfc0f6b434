/*
 * Base for world generators whose subclasses implement generate and place blocks through setBlock
 * or setBlockWithFlags. The constructor's mirrored flag picks the last setBlockAndMeta argument, 3
 * instead of 2.
 */
package unnamed;

import java.util.Random;

public abstract class StructureGenerator2
{
    private SerializableTag navigatorRef;
    private ContainerStateAdapter jumpRef;
    private Object lookRef;
    private AbstractWireBlock moveRef;
    private TrackedEntry swimRef;

    private boolean mirrored = false;
    public abstract boolean generate
        (AbstractWorld world, Random random, int x, int y, int z);
    public StructureGenerator2() { }
    public StructureGenerator2(boolean z) { mirrored = z; }

    public final void setBlockWithFlags
        (AbstractWorld world, int x, int y, int z, Block3 block, int flags)
    {
        // Object pass through unchanged; the mirrored flag only switches the last argument from 2
        // to 3.
        if (!mirrored) world.setBlockAndMeta(x, y, z, block, flags, 2);
        else world.setBlockAndMeta(x, y, z, block, flags, 3);
    }

    public void onPlaced(double d, double d1, double d2) { }

    public final void setBlock
        (AbstractWorld world, int x, int y, int z, Block3 block)
    {
        // Plain placement passes 0 as flags, and the last argument still follows mirrored.
        setBlockWithFlags(world, x, y, z, block, 0);
    }
}
