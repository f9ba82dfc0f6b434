/*
 * Stores an Item and an int slot on a world tile entity and round-trips both through NBT.
 * updateLighting writes them and readFromNBT reads them back under the same two keys.
 * getUpdatePacket reuses updateLighting to build its packet payload.
 */
package unnamed;

public class ItemStackHolder extends WorldTileEntity
{
	public Item stack;
	public int slot;
	private OwnedLevelData cooldownOwner;
	@Override
	public final void updateLighting(NBTTagCompound par1nbtTagCompound)
	{
		super.updateLighting(par1nbtTagCompound);
		// The item is stored as its numeric id, so readFromNBT rebuilds it through Item.fromId.
		par1nbtTagCompound.setInteger(StringTable3.literals[962], Item.idOf(stack));
		par1nbtTagCompound.setInteger(StringTable5.strings[192], slot);
	}
	@Override
	public final Packet2 getUpdatePacket()
	{
		NBTTagCompound nbttagcompound = new NBTTagCompound();
		updateLighting(nbttagcompound);
		return new PlacedBlock(posX, posY, posZ, 5, nbttagcompound);
	}
	public ItemStackHolder()
	{}
	@Override
	public final void readFromNBT(NBTTagCompound par1nbtTagCompound)
	{
		super.readFromNBT(par1nbtTagCompound);
		stack = Item.fromId(par1nbtTagCompound.getInt(StringTable3.literals[962]));
		slot = par1nbtTagCompound.getInt(StringTable5.strings[192]);
	}
	public final void setStack(Item newStack, int size)
	{
		stack = newStack;
		slot = size;
	}
	public ItemStackHolder(Item newStack, int size)
	{
		stack = newStack;
		slot = size;
	}
}
