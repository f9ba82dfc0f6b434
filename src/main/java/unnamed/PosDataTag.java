/*
 * A network message that carries a strength, an index and a weight. write and read use the same
 * order (float, short, float), and handle passes the message to the client listener.
 */
package unnamed;

public final class PosDataTag extends Packet2
{
	
	public PosDataTag()
	{
		
	}
	
	public PosDataTag(float f, int i, float intensity)
	{
		this.strength = f;
		this.index = i;
		this.weight = intensity;
	}

    @Override
    public final void write(PacketByteBuf par1DataOutput)
    {
        par1DataOutput.writeFloat(this.strength);
        // Only index values within the short range survive the round trip through read.
        par1DataOutput.writeShort(this.index);
        par1DataOutput.writeFloat(this.weight);
    }

    @Override
    public final void read(PacketByteBuf par1DataInput)
    {
    	strength = par1DataInput.readFloat();
    	index = par1DataInput.readShort();
    	weight = par1DataInput.readFloat();
    }

    @Override
    public final void handle(PacketVisitor par1NetHandler)
    {
        ((ClientPlayListener)par1NetHandler).visit(this);
    }
    
    public float strength;
    public int index;
    public float weight;
    
    private AppController tag;

    private PagedListScreen renderState;
}
