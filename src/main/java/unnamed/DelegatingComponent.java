/*
 * A tile entity that hands NBT loading and saving to a helper built around itself. The sync packet
 * carries that same saved tag, the block position and the value 2.
 */
package unnamed;

public class DelegatingComponent extends WorldTileEntity {

	public AbstractRollingLog helper;
	private AbstractWorld config;
	
	public DelegatingComponent() {
		this.helper = new BlockPosPacket(this);
	}
	
	@Override
	public final void readFromNBT(final NBTTagCompound tag) {
		super.readFromNBT(tag);
		// The superclass reads its fields first, then the helper reads its own entries from the
		// same tag.
		this.helper.loadFromNbt(tag);
	}

	@Override
	public final void updateLighting(final NBTTagCompound tag) {
		super.updateLighting(tag);
		this.helper.saveToNbt(tag);
	}

	@Override
	public final Packet2 getUpdatePacket() {
		NBTTagCompound tag = new NBTTagCompound();
		// The packet carries the same tag contents that updateLighting produces for a save.
		this.updateLighting(tag);
		return new PlacedBlock(this.posX, this.posY, this.posZ, 2, tag);
	}
}
