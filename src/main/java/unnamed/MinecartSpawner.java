/*
 * Minecart that carries MobSpawnerLogic; both constructors create it as a DelegatingStats bound to
 * this cart. Saving and loading run the minecart's own NBT handling before the spawner's. Each
 * tick runs the cart update and then one spawner update. Status bytes go only to the spawner logic
 * and never reach the superclass. The cart reports the mob spawner block as its default rail state
 * and a fixed rail direction of 4.
 */
package unnamed;

public class MinecartSpawner extends AbstractMinecart
{
    public MobSpawnerLogic spawnerLogic;
    
    public MinecartSpawner(final AbstractWorld world3) {
        super(world3);
        this.spawnerLogic = new DelegatingStats(this);
    }
    
    public MinecartSpawner(final AbstractWorld world3, final double x, final double y, final double z) {
        super(world3, x, y, z);
        this.spawnerLogic = new DelegatingStats(this);
    }
    
    @Override
    public final Block3 getDefaultRailState() {
        return Blocks.mobSpawner;
    }
    
    @Override
    public final void readEntityFromNBT(final NBTTagCompound nbtTagCompound) {
        super.readEntityFromNBT(nbtTagCompound);
        this.spawnerLogic.readFromNBT(nbtTagCompound);
    }
    
    @Override
    public final void writeEntityToNBT(final NBTTagCompound nbtTagCompound) {
        super.writeEntityToNBT(nbtTagCompound);
        this.spawnerLogic.writeToNBT(nbtTagCompound);
    }
    
    @Override
    public final void onUpdate() {
        super.onUpdate();
        this.spawnerLogic.updateSpawner();
    }
    
    @Override
    public final void handleStatusUpdate(final byte b) {
        this.spawnerLogic.receiveClientEvent(b);
    }
    
    @Override
    public final int getRailDirection() {
        return 4;
    }
}
