package unnamed;

/**
 * The item form of a see-through coloured block. Dropped on the ground it is drawn with blending,
 * so its colour stays see-through.
 */
public class BlendedItem extends BlockItem {

	public BlendedItem(Block3 block) {
		super(block);
	}
}
