/*
 * Block that, when a neighbor able to provide power changes, counts how many of the four
 * horizontal sides the WireTracer reports as connected. It calls renderSide with false only when
 * exactly three are connected. It also picks one of two icons by a value and resolves the extra
 * icon at registration.
 */
package unnamed;

public final class NeighborCountPlacer extends PaneBlock4
{
    @Override
    public final void onPostNeighborChange(AbstractWorld level, int x, int y, int z, int j, int k, Block3 block)
    {
        if(block.canProvidePower())
        {
            WireTracer tracer = new WireTracer(this, level, x, y, z);
            int connected = 0;

            if(tracer.isConnectedAt(tracer.x, tracer.y, tracer.z - 1))
            {
                connected++;
            }

            if(tracer.isConnectedAt(tracer.x, tracer.y, tracer.z + 1))
            {
                connected++;
            }

            if(tracer.isConnectedAt(tracer.x - 1, tracer.y, tracer.z))
            {
                connected++;
            }

            if(tracer.isConnectedAt(tracer.x + 1, tracer.y, tracer.z))
            {
                connected++;
            }

            // Two or four connections skip the call, so only a count of exactly three triggers it.
            if(connected == 3)
            {
                renderSide(level, x, y, z, false);
            }
        }
    }

    @Override
    public final BlockStateValue getSubItem(int i, int j)
    {
        // Values of 6 and up use the icon resolved in register. Values below 6 use the inherited
        // icon.
        if(j >= 6)
        {
            return stateValue;
        } else
        {
            return icon;
        }
    }

    @Override
    public final void register(KeyedLookup iconRegister)
    {
        super.register(iconRegister);
        stateValue = iconRegister.resolve(getDescriptionId() + StringTable4.constants[894]);
    }

    public NeighborCountPlacer()
    {
        super(false);
    }

    private BlockStateValue stateValue;
    private Object config;
    private NeighborCountPlacer cache;
}
