/*
 * Abstract Entity subtype whose constructor only passes the world to Entity.
 */
package unnamed;

abstract public class AbstractHandler2 extends Entity {

	public AbstractHandler2(AbstractWorld world) {
		super(world);
	}

	private StorageBlockRecipes registrar;
}
