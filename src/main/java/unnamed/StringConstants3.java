/*
 * Declares static and instance fields and no methods; its static initializer only copies
 * Strings.values into a local variable.
 */
package unnamed;

public final class StringConstants3
{
	private static int counter;
	private static int offset;
	private static String label;

	private PlayerSpawnData spawnData;
	private ItemDescriptor itemDescriptor;
	private MobSpawnerRenderer heldItemRenderer;
	private FieldSetter fieldSetter;

	static
	{
		String[] arr = Strings.values;
	}
}
