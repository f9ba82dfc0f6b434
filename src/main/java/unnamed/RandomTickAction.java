/*
 * Abstract action whose subclasses implement updateParticle; block starts as Blocks.defaultBlock.
 */
package unnamed;

import java.util.Random;

public abstract class RandomTickAction

{

	public Block3 block;

	private LoggerHolder handler;

	public int tickCount;

	public abstract void updateParticle(Random r, boolean update);

	public RandomTickAction()

	{

		this.block = Blocks.defaultBlock;

	}

}
