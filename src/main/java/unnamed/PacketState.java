/*
 * A packet carrying an amount, a durability and an enabled flag. write and read use the same order
 * of byte, short, byte, and getName formats the three values for display.
 */
package unnamed;

import com.jagrosh.discordipc.entities.Callback;

public final class PacketState extends Packet2
{
	public int amount;
	private Waypoint2 next;
	public short durability;
	public boolean enabled;
	private WanderGoal linked;
	private PacketState prev;
	private Callback callback;
	
	@Override
	public final String getName()
	{
		return String.format(StringConstants2.constantStrings[959], amount, durability, enabled);
	}
	
    public PacketState(int amount, short durability, boolean enabled)
    {
        this.amount = amount;
        this.durability = durability;
        this.enabled = enabled;
    }
	
	public PacketState()
	{
	}
	
	@Override
	public final void write(PacketByteBuf buffer)
	{
		// The field order here must match read exactly, or the fields decode into the wrong slots.
		buffer.writeByte(amount);
		buffer.writeShort(durability);
		buffer.writeByte(enabled ? 1 : 0);
	}
	
   @Override
   public final void handle(PacketVisitor visitor)
    { 
       ((ServerPlayListener)visitor).visit(this); 
    }

   @Override
   public final void read(PacketByteBuf buffer)
   {
      this.amount = buffer.readByte();
      this.durability = buffer.readShort();
      // Any nonzero byte decodes as true.
      this.enabled = buffer.readByte() != 0;
   }
}
