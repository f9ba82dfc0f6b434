package unnamed;

public final class PlacedBlock extends Packet2 {
	
	public int posX;
	public int posY;
	public int posZ;
	public int meta;
	private ItemPairRecipe recipe;
	public NBTTagCompound nbt;

	public PlacedBlock() {
	}

	@Override
	public final void write(PacketByteBuf buf) {
		buf.writeInt(this.posX);
		// Y travels as a 16-bit short, and meta as one byte that is read back unsigned, so a meta
		// of 300 arrives as 44.
		buf.writeShort(this.posY);
		buf.writeInt(this.posZ);
		buf.writeByte((byte) this.meta);
		buf.writeNbt(this.nbt);
	}

	@Override
	public final void handle(PacketVisitor visitor) {
		((ClientPlayListener)visitor).visit(this);

	}

	@Override
	public final void read(PacketByteBuf buf) {
		this.posX = buf.readInt();
		this.posY = buf.readShort();
		this.posZ = buf.readInt();
		this.meta = buf.readUnsignedByte();
		this.nbt = buf.readNbt();
	}

	
	public PlacedBlock(int x, int y, int z, int meta, NBTTagCompound nbt) {
		this.posX = x;
		this.posY = y;
		this.posZ = z;
		this.meta = meta;
		this.nbt = nbt;
	}

}
