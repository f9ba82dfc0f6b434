package unnamed;

public final class TileObject extends TileElement implements ContainedElement {

    /** Creates a new instance. */
    public TileObject(int dc, int tt, int ih, ElementContainer c, String text) {
        super(dc, tt, ih, c, text);
        // Kept here as well as passed to the superclass, so getOwner returns this field; a null
        // container passes through.
        this.owner = c;
    }

    /** Returns the container of this child.
     *
     * @return the container
     */
    @Override
    public final ElementContainer getOwner() {
        return owner;
    }
    /** The containing component. It may be null. */
    private ElementContainer owner = null;
    

    private TileSet tileSet;
    private TileType tileType;
}
