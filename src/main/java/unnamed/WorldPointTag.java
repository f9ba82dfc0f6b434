/*
 * A network message that places an entity at a point. The constructor takes the entity's id and
 * its position as fixed-point ints. write and read share one field order, getName formats the
 * fields into a string with the positions scaled back, and handle passes the message to the client
 * listener.
 */
package unnamed;

public final class WorldPointTag extends Packet2
{
	
	public WorldPointTag()
	{
		
	}
	
	public WorldPointTag(Entity par1Entity)
	{
		this.kind = par1Entity.entityId;
		// Positions are stored in 1/32 units, rounded down: 10.7 gives floor(342.4) = 342, which
		// getName shows as 342 / 32 = 10.6875.
		this.posX = MathHelper.floorDouble(par1Entity.posX * 32);
		this.posY = MathHelper.floorDouble(par1Entity.posY * 32);
		this.posZ = MathHelper.floorDouble(par1Entity.posZ * 32);
		
		// variant stays 0 unless the entity is a LightningBolt, in which case it becomes 1.
		if (par1Entity instanceof LightningBolt)
        {
            this.variant = 1;
        }
	}
	
    @Override
    public final String getName()
    {
        return String.format(StringTable3.literals[864], new Object[] {Integer.valueOf(this.kind), Integer.valueOf(this.variant), Float.valueOf((float)this.posX / 32F), Float.valueOf((float)this.posY / 32F), Float.valueOf((float)this.posZ / 32F)});
    }	

    @Override
    public final void write(PacketByteBuf par1DataOutput)
    {
        // read must take the fields in this same order: var-int id, one byte, then three ints.
        par1DataOutput.writeVarInt(this.kind);
        par1DataOutput.writeByte(this.variant);
        par1DataOutput.writeInt(this.posX);
        par1DataOutput.writeInt(this.posY);
        par1DataOutput.writeInt(this.posZ);
    }

    @Override
    public final void read(PacketByteBuf par1DataInput)
    {
    	this.kind = par1DataInput.readVarInt();
    	this.variant = par1DataInput.readByte();
    	this.posX = par1DataInput.readInt();
    	this.posY = par1DataInput.readInt();
    	this.posZ = par1DataInput.readInt();
    }

    @Override
    public final void handle(PacketVisitor par1NetHandler)
    {
        ((ClientPlayListener)par1NetHandler).visit(this);
    }	
    
    public int kind;
    public int variant;
    public int posX;
    public int posY;
    public int posZ;
    
    private EndDimension owner;

	private ProfileLookupFilter sourceRef;

	private FileResourceSource targetRef;

	private ThornsEnchantment handle;
}
