/*
 * Holds one mutable name; getName returns whatever setName last stored, and null before that.
 */
package unnamed;

public final class NameHolder extends TranslationMap implements Named {
	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final void setName(String par1Str) {
		name = par1Str;
	}

	private String name;
	private short id;
	private ToStringTask2 handle;
	private ConfigScreen screen;
	private BoxRenderer box;
}
