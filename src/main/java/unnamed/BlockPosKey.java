/*
 * Pairs a world reference with a position so the pair can act as a hash key, with equals and
 * hashCode both combining the two fields.
 */
package unnamed;

public final class BlockPosKey
{
	public HoverAction world;
	public FluentNodeList position;
	private WorldSpawnProvider cachedKey;
	private TextureLoader cachedEntry;

	public BlockPosKey(HoverAction world, FluentNodeList position)
	{
		this.world = world;
		this.position = position;
	}

	@Override
	public final int hashCode()
	{
		// A null world throws here, while a null position adds 0 to the hash.
		int hash = this.world.hashCode();
		return hash = hash * 31 + (this.position != null ? this.position.hashCode() : 0);
	}

	@Override
	public final String toString()
	{
		return StringConstants.stringTable[262] + this.world + StringConstants.stringTable[263] + this.position + '\'' + '}';
	}

	@Override
	public final boolean equals(Object o)
	{
		// The world is compared by reference and the position by equals, and two null positions
		// count as equal, which agrees with hashCode hashing a null position as 0.
		return this == o || o != null && this.getClass() == o.getClass() && this.world == ((BlockPosKey) o).world && (this.position != null ? this.position.equals(((BlockPosKey) o).position) : ((BlockPosKey) o).position == null);
	}
}
