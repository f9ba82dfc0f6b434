package unnamed;

public final class DefaultTextComponent extends AbstractProcess
{
    /**
     * Only this constructor validates settings; the no-argument one skips that.
     */
    public DefaultTextComponent(final SessionDefaults sessionDefaults) {
        super(ProcessTypes.DEFAULT);
        this.validate(sessionDefaults.settings());
    }
    
    public DefaultTextComponent() {
        super(ProcessTypes.DEFAULT);
    }
}
