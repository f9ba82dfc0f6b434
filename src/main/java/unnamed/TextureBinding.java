/*
 * Holds a texture binding's depth and top and left positions, with the reversed and enabled flags
 * starting false and lastBinding starting at -1.
 */
package unnamed;

public final class TextureBinding
{
	public int leftBlock;
	public int topBlock;
	public boolean reversed;
	public int depth;
	public boolean enabled;
	private TileMap tileMap;
	private FrameRenderer cullingHelper;
	private boolean active;
	private Entity entity;
	private NullResourcePack resourcePack;
	private InvalidRequestException invalidRequest;
	public int lastBinding;
	private Binding owner;
	
	
	public TextureBinding(TileMap map, int depth, int topBlock, int leftBlock)
	{
		this.reversed = false;
		this.enabled  = false;
		this.leftBlock  = -1;
		this.lastBinding = -1;
		this.depth  = depth;
		this.topBlock = topBlock;
		this.leftBlock  = leftBlock;
	}
}
