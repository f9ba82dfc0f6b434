/*
 * A DEFAULT protocol process, optionally given the bytes returned by a SessionDefaults object.
 */
package unnamed;

public final class DefaultTextComponent extends AbstractProcess
{
    public DefaultTextComponent(final SessionDefaults sessionDefaults) {
        super(ProtocolConstants.DEFAULT);
        this.setBytes(sessionDefaults.getBytes());
    }
    
    public DefaultTextComponent() {
        super(ProtocolConstants.DEFAULT);
    }
}
