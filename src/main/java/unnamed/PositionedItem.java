/*
 * Pairs a Widget2 owner with a float x and y position, all set in the constructor and left public
 * so callers can change them later.
 */
package unnamed;

public final class PositionedItem
{
    private Object extraA;
    private TlsConfig extraB;
    private Direction extraC;
    public float y;
    public float x;
    public Widget2 owner;
    
    public PositionedItem(final Widget2 owner, final float x, final float y) {
        this.owner = owner;
        this.x = x;
        this.y = y;
    }
}
