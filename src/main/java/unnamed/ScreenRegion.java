/*
 * Holds public x, y, z and width values; the constructor ignores its font argument and sets no
 * fields.
 */
package unnamed;

public final class ScreenRegion {

	public ScreenRegion(FontRenderer fontAtlas) {
	}

	public int x;
    public int y;
    public int z;

    public int width;

    private KnownUuids knownUuids;

    private FontRenderer atlas;

    private TileMap biomeTint;

    private PathNavigator activeState;
    private SignRenderer2 signRenderer;

}
