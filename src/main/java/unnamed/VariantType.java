/*
 * An EventType whose handler is always DropTypes.stoneDrop.
 */
package unnamed;

public final class VariantType extends EventType {
	@Override
	public final Item getHandler() {
		return DropTypes.stoneDrop;
	}

	public VariantType(int p1, String p2) {
		super(p1, p2);
	}

}
