package unnamed;

public final class ClassContextAccess extends SecurityManager
{
    @Override
    public final Class<?>[] getClassContext()
    {
        // Made public so code outside a SecurityManager subclass can read the classes on the
        // current call stack.
        return super.getClassContext();
    }

    public ClassContextAccess() {}

    /**
     * The marker byte is ignored.
     */
    public ClassContextAccess(byte marker)
    {
        this();
    }
}
