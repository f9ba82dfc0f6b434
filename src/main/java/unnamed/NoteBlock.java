/*
 * A block whose tile entity holds a small counter. Right-click on the server steps the counter,
 * left-click asks the tile to run updateConnections, and a neighbour signal does the same only
 * when it switches on. canConnectTo turns a side and a value into a pitch, a label and a particle
 * at the block's centre.
 */
package unnamed;

public final class NoteBlock extends BlockPlacer {

    private SoundType soundType;

    private Object noteState;

    @Override
    public void onBlockClicked(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player) {
        // Only the server side acts; on the client a click does nothing.
        if (!world.isRemote) {
            RedstoneWireTile tileEntityNoteBlock = (RedstoneWireTile)
                    world.getTileEntity(x, y, z);
            if (tileEntityNoteBlock != null) {
                tileEntityNoteBlock.updateConnections(world, x, y, z);
            }
        }
    }

    @Override
    public boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity entityplayer, int side, float hitX, float hitY, float hitZ) {
        // The client returns true without touching the tile, so only the server changes the
        // counter.
        if (world.isRemote) {
            return true;
        }
        RedstoneWireTile note = (RedstoneWireTile)
                world.getTileEntity(x, y, z);
        if (note != null) {
            // The counter cycles from 0 to 24 and wraps: 24 + 1 = 25, and 25 % 25 = 0. markDirty
            // runs before updateConnections so the new value is saved.
            note.power = (byte) ((note.power + 1) % 25);
            note.markDirty();
            note.updateConnections(world, x, y, z);
        }
        return true;
    }

    @Override
    public void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 blockId)
    {
        boolean powered = world.hasAdjacentLight(x, y, z);
        RedstoneWireTile tile = (RedstoneWireTile)world.getTileEntity(x, y, z);
        // connected remembers the last signal state, so a steady signal does not trigger again.
        // Only an off-to-on change calls updateConnections, while an on-to-off change just records
        // the new state.
        if (tile != null && tile.connected != powered) {
            if (powered) {
                tile.updateConnections(world, x, y, z);
            }
            tile.connected = powered;
        }
    }

    @Override
    public WorldTileEntity resolve(int i) {
        // A fresh tile is made on each call, whatever the argument.
        return new RedstoneWireTile();
    }

    @Override
    public boolean canConnectTo(AbstractWorld world, int x, int y, int z, int side, int val) {
        // The pitch doubles every 12 steps of val: val 0 gives 0.5, val 12 gives 1.0 and val 24
        // gives 2.0.
        float pitch = (float) Math.pow(2.0D, (val - 12) / 12.0D);
        String instrument = StringTable.literals[763];
        // Sides 1 to 4 replace the default entry. Any other side, including 0, keeps entry 763.
        if (side == 1) {
            instrument = StringTable.literals[764];
        }
        if (side == 2) {
            instrument = StringTable.literals[765];
        }
        if (side == 3) {
            instrument = StringTable.literals[766];
        }
        if (side == 4) {
            instrument = StringTable.literals[767];
        }
        world.drawLabel(x + 0.5D, y + 0.5D, z + 0.5D, StringTable.literals[768] + instrument, 3.0F, pitch);
        // val / 24.0 scales the 0 to 24 range into 0.0 to 1.0 and passes it as the first of the
        // three trailing values.
        world.spawnParticle(ClientStrings.stringTable[295], x + 0.5D, y + 1.2D, z + 0.5D, val / 24.0D, 0.0D, 0.0D);
        return true;
    }

    public NoteBlock() {
        super(Block.torchComponent);
        interpolator = EventType.PROGRESS;
    }

}
