/*
 * An EventType whose handler is always DropTypes.PROJECTILE, whatever id and name it receives.
 */
package unnamed;

public final class NamedTag extends EventType
{
    @Override
    public final Item getHandler() {
        return DropTypes.PROJECTILE;
    }
    
    public NamedTag(final int n, final String s) {
        super(n, s);
    }
}
