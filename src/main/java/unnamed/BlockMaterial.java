/*
 * Abstract node subtype that adds only two private fields and no behavior.
 */
package unnamed;

public abstract class BlockMaterial extends AbstractNode
{
	private int flags;
	private PlantBlock3 plant;
}
