/*
 * Holds a block's id, metadata value, light level and a long time value as public mutable fields,
 * all set by the single constructor.
 */
package unnamed;

public final class BlockSnapshot {
	public int blockId;
	public int meta;
	public int light;
	public long time;

	private ServerInfoRecord serverInfo;
	private LogPatternLayout layout;
	private BlendState2 blendState;

	public BlockSnapshot(int blockId, int meta, int light, long time) {
		this.blockId = blockId;
		this.meta = meta;
		this.light = light;
		this.time = time;
	}
}
