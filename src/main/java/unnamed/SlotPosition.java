/*
 * A value of an origin x, y, z, two extents and a Block3 kind. The constructor sets all six,
 * equals compares all six, and toString joins them with table strings. Every field is public and
 * mutable, so a later change alters what equals reports.
 */
package unnamed;

public final class SlotPosition
{

	public int originX;
	public int originY;
	public int extentZ;
	public int extentX;
	public int originZ;
	public Block3 kind;
	private Object auxLink;
	private Object auxNode;
	private SlotPosition auxRecord;
	
	@Override
	public final String toString()
	{
		// Order is origin x, y, z, then extentX, extentZ, kind, unlike the constructor's parameter
		// order.
		return StringTable5.strings[954] + originX + StringTable2.strings[37] + originY + StringTable2.strings[37] + originZ + StringTable5.strings[955] + extentX + StringTable2.strings[37] + extentZ + StringTable2.strings[37] + kind;
	
	}
	
	public SlotPosition(int x, int y, int z, Block3 type, int sizeX, int sizeZ)
    {
        originX = x;
        originY = y;
        originZ = z;
        extentX = sizeX;
        extentZ = sizeZ;
        kind = type;
    }
	
	/**
	 * kind is compared with ==, so two distinct Block3 objects never match, even with equal
	 * content.
	 */
	@Override
	public final boolean equals(Object obj)
	{
		if(!(obj instanceof SlotPosition))
        {
            return false;
        } else
        {
        	SlotPosition otherrect = (SlotPosition)obj;
            return originX == otherrect.originX && originY == otherrect.originY && originZ == otherrect.originZ && extentX == otherrect.extentX && extentZ == otherrect.extentZ && kind == otherrect.kind;
        }
	
	}

}
