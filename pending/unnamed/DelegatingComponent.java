package unnamed;

public class DelegatingComponent extends WorldTileEntity {

	public AbstractRollingLog helper;
	private World3 config;
	
	public DelegatingComponent() {
		this.helper = new BlockPosPacket(this);
	}
	
	@Override
	public final void readFromNBT(final NBTTagCompound tag) {
		super.readFromNBT(tag);
		this.helper.writeToNBT(tag);
	}

	@Override
	public final void writeToNBT(final NBTTagCompound tag) {
		super.writeToNBT(tag);
		this.helper.readFromNBT(tag);
	}

	@Override
	public final Packet2 getUpdatePacket() {
		NBTTagCompound tag = new NBTTagCompound();
		// The packet carries the same tag contents that writeToNBT produces for a save.
		this.writeToNBT(tag);
		return new PlacedBlock(this.posX, this.posY, this.posZ, 2, tag);
	}
}
