/*
 * Minecart entity that carries a PositionedPacket and keeps the packet's file name and writer in
 * data watcher slots 23 and 24. Saved state flows through readEntityFromNBT into the packet and
 * then into those slots, and onDataWatcherUpdate copies slot changes back into the packet.
 * Interacting on the client opens the command editor on the packet, and setOnGround calls
 * packet.prepare when active, throttled by lastCheckTick.
 */
package unnamed;

public class ManagedTileEntity extends AbstractMinecart {
    private TerrainChunkGenerator cachedState;
    private ServiceBinding level;
    private PagedListScreen flags;
    /**
     * Tick count of the last prepare call; starting at 0 means the first prepare can happen only
     * once ticksExisted reaches 4.
     */
    private int lastCheckTick = 0;
    private SmokeEmitter fluidSource;
    /**
     * Built from this entity; the NBT methods, watcher callbacks, interaction and prepare all act
     * on this one instance.
     */
    public AbstractRollingLog packet = new PositionedPacket(this);

    @Override
    public final Block3 getDefaultRailState() {
        return Blocks.rail;
    }

    @Override
    public final int getRailDirection() {
        return 6;
    }

    @Override
    public final void readEntityFromNBT(NBTTagCompound tag) {
        super.readEntityFromNBT(tag);
        this.packet.loadFromNbt(tag);
        // Pushes the loaded values into the watcher so both slots match the packet; slot 24 holds
        // the writer as JSON text.
        this.dataWatcher.updateObject(23, this.packet.fileName);
        this.dataWatcher.updateObject(24, TreeNodeJsonAdapter.toJson(this.packet.writer));
    }

    @Override
    public final void writeEntityToNBT(NBTTagCompound tag) {
        super.writeEntityToNBT(tag);
        this.packet.saveToNbt(tag);
    }

    @Override
    public final void entityInit() {
        super.entityInit();
        // Both slots are registered here before readEntityFromNBT or onDataWatcherUpdate touch
        // them, and they start with the same placeholder string.
        this.dataWatcher.addObject(23, StringTable2.strings[3]);
        this.dataWatcher.addObject(24, StringTable2.strings[3]);
    }

    @Override
    public final void onDataWatcherUpdate(int id) {
        super.onDataWatcherUpdate(id);
        if (id == 24) {
            try {
                // Slot 24 holds JSON produced by toJson, which is parsed back into the writer.
                this.packet.writer = TreeNodeJsonAdapter.fromJson(this.dataWatcher.getString(24));
                return;
            }
            catch (Throwable e) {
                // malformed watched value: keep the current writer
                return;
            }
        }
        if (id == 23) {
            this.packet.setFileName(this.dataWatcher.getString(23));
        }
    }

    @Override
    public final boolean interactFirst(AbstractCombatEntity entity) {
        // The packet goes out only on the client world, but the super call runs either way.
        if (this.world.isRemote) {
            entity.openCommandEditor(this.packet);
        }
        return super.interactFirst(entity);
    }

    @Override
    public final void setOnGround(boolean active) {
        if (!active) {
            return;
        }
        // send at most once every 4 ticks
        if (this.ticksExisted - this.lastCheckTick < 4) {
            return;
        }
        this.packet.prepare(this.world);
        // Recorded only after prepare runs, so with the last call at tick 10 the next can run at
        // tick 14 at the earliest.
        this.lastCheckTick = this.ticksExisted;
    }

    public ManagedTileEntity(AbstractWorld world) {
        super(world);
    }

    public ManagedTileEntity(AbstractWorld world, double x, double y, double z) {
        super(world, x, y, z);
    }
}
