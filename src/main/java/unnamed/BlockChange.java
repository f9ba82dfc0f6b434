/*
 * Holds one block change: the position given, the block state and its metadata. The world
 * constructor fills it from an AbstractWorld, while the no-argument constructor leaves it for read
 * to fill. read and write move the same five values through a PacketByteBuf in one fixed order,
 * and handle passes the packet to a ClientPlayListener.
 */
package unnamed;

public final class BlockChange extends Packet2
{

	public int originX;
	public int originZ;
	public int extentX;
	public Block3 state;
	public int extentZ;
	private Object auxEntry;
	private Object auxTable;
	private Object auxHandle;
	private TextValue auxValue;
	
	/**
	 * extentX, originZ and extentZ keep the x, y and z given; originX keeps the metadata at that
	 * spot.
	 */
	public BlockChange(int posX, int posY, int posZ, AbstractWorld world)
    {
        super();
        extentX = posX;
        originZ = posY;
        extentZ = posZ;
        state = world.getBlockStateAt(posX, posY, posZ);
        originX = world.getBlockMetadata(posX, posY, posZ);
    }
	
	@Override
	public final void read(PacketByteBuf buf)
    {
        // The order must match write: int, byte, int, varint block id, byte. y and metadata travel
        // as one byte, so a value of 300 comes back as 44.
        extentX = buf.readInt();
        originZ = buf.readUnsignedByte();
        extentZ = buf.readInt();
        state = Block3.getBlockById(buf.readVarInt());
        originX = buf.readUnsignedByte();
    }

    @Override
    public final void write(PacketByteBuf buf)
    {
        buf.writeInt(extentX);
        buf.writeByte(originZ);
        buf.writeInt(extentZ);
        buf.writeVarInt(Block3.getIdFromBlock(state));
        buf.writeByte(originX);
    }
	
    /**
     * The cast throws ClassCastException for any visitor that is not a ClientPlayListener.
     */
    @Override
    public final void handle(PacketVisitor handler)
    {
    	((ClientPlayListener)handler).visit(this);
    }
    
    @Override
    public final String getName()
    {
        // The arguments run block id, metadata, x, y, z, so the format string must take them in
        // that order.
        return String.format(AttributeNames.strings[875], new Object[] 
        		{
	                Integer.valueOf(Block3.getIdFromBlock(state)), Integer.valueOf(originX), Integer.valueOf(extentX), Integer.valueOf(originZ), Integer.valueOf(extentZ)
	            }
        		);
    }
    
    public BlockChange()
    {
    }

}
