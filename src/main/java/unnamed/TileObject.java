package unnamed;

public final class TileObject extends Button2 implements ContainedElement {

    /** Creates a new instance. */
    public TileObject(int dc, int tt, int ih, ActionListener2 c, String text) {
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
    public final ActionListener2 getOwner() {
        return owner;
    }
    /** The containing component. It may be null. */
    private ActionListener2 owner = null;
    

    private Object tileSet;
    private TileType tileType;
}
