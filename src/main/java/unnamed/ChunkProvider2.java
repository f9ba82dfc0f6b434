package unnamed;

/**
 * The base block goes to the superclass; the second block answers every value-provider lookup by
 * index.
 */
public class ChunkProvider2 extends BlockItem
	{
	private Object biomeGen;
	private BroadcastMessageCommand operation;
	private Block3 nodes; //second block given to the constructor
	private ButtonWidget chunkWriter;
	private ScreenRect bounds;
	
	//constructor
	public ChunkProvider2(Block3 baseBlock, Block3 biomeBlock)
		{
		//chain to base constructor
		super(baseBlock);
		
		//store reference to the second block
		this.nodes = biomeBlock;
		
		//clear the inherited maxDamage value
		this.maxDamage = 0;
		
		//set the inherited visible flag
		this.visible = true;
		}
	
	//method: getValueProvider
	//gets the value provider of the stored block for one index value
	@Override
	public final BlockStateValue getParentAt(int biomeIndex)
		{
		//query the stored block with the fixed first argument 2 and the index
		return this.nodes.getSubItem(2, biomeIndex);
		}
			
	//method: getLevel
	//returns the given value unchanged
	@Override
	public final int getCount(int x)
		{
		// Identity mapping, so getLevel(7) returns 7.
		return x;
		}
	}
