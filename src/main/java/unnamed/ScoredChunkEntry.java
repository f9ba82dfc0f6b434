/*
 * Sortable entry wrapping an Indexed source's size: x holds its height and z its width. flipped
 * swaps which side scaledX and scaledZ report, and sorting puts larger aligned sizes first.
 */
package unnamed;

public class ScoredChunkEntry implements Comparable
{
	public int x;
	public float scale = 1.0F;
	
	private GeneralUtils owner;
	private int limit;
	
	public boolean flipped;
	public Indexed source;
	
	public int z;
	
	public final int scaledX()
	{
		// Each side is scaled and then aligned with limit. At scale 1, the constructor's choice of
		// flipped makes this the smaller aligned side and scaledZ the larger.
		return this.flipped ? SpriteStitcher.alignUp((int)((float)this.z * this.scale), this.limit) : SpriteStitcher.alignUp((int)((float)this.x * this.scale), this.limit);
	}
	
	public final int scaledZ()
	{
		return this.flipped ? SpriteStitcher.alignUp((int)((float)this.x * this.scale), this.limit) : SpriteStitcher.alignUp((int)((float)this.z * this.scale), this.limit);
	}
	
	@Override
	public String toString()
	{
		return StringTable5.strings[168] + this.z + LiteralStrings.strings[675] + this.x + '}';
	}
	
	public final void toggle()
	{
		this.flipped = !this.flipped;
	}
	
	public ScoredChunkEntry(Indexed source, int limit)
	{
		this.source = source;
		this.z = source.width;
		this.x = source.height;
		this.limit = limit;
		this.flipped = SpriteStitcher.alignUp(this.x, limit) > SpriteStitcher.alignUp(this.z, limit);
	}
	
	@Override
	public int compareTo(Object object)
	{
		ScoredChunkEntry entry1 = (ScoredChunkEntry)object;
		ScoredChunkEntry entry = this;
		// Orders by scaledX descending, then by scaledZ descending, then by iconName with null
		// first and other names in natural order.
		return entry.scaledX() == entry1.scaledX() ? (entry.scaledZ() == entry1.scaledZ() ? (entry.source.iconName == null ? (entry1.source.iconName == null ? 0 : -1) : (entry1.source.iconName == null ? 1 : entry.source.iconName.compareTo(entry1.source.iconName))) : (entry.scaledZ() < entry1.scaledZ() ? 1 : -1)) : (entry.scaledX() < entry1.scaledX() ? 1 : -1);
	}
}
