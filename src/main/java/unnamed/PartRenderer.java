/*
 * Holds one shared instance with three tile entities built up front, and draws one of them at the
 * origin depending on which block is passed in.
 */
package unnamed;

public final class PartRenderer
{
	private ChestTileEntity leftHalf;
	private ChestTileEntity rightHalf;
	private ProgressBlockEntity centerPart;


	public static PartRenderer instance;

	public final void render(Block3 b)
	{
		if(b == Blocks.leftWingTip)
		{
			RenderManager.instance.renderEntityAt(centerPart, 0.0D, 0.0D, 0.0D, 0.0F);
		} else
		if(b == Blocks.leftHalf)
		{
			RenderManager.instance.renderEntityAt(rightHalf, 0.0D, 0.0D, 0.0D, 0.0F);
		} else
		{
			// Any other block, including null, draws leftHalf.
			RenderManager.instance.renderEntityAt(leftHalf, 0.0D, 0.0D, 0.0D, 0.0F);
		}
	}
	
	{
		// The instance initializer fills these fields during construction, so the static instance
		// always has all three.
		leftHalf = new ChestTileEntity(0);
		rightHalf = new ChestTileEntity(1);
		centerPart = new ProgressBlockEntity();
	}
	
	static
	{
		instance = new PartRenderer();
	}
}
