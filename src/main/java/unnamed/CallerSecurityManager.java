package unnamed;

public final class CallerSecurityManager extends SecurityManager
{
    @Override
    public final Class<?>[] getClassContext()
    {
        // Made public so code outside a SecurityManager subclass can read the classes on the
        // current call stack.
        return super.getClassContext();
    }

    public CallerSecurityManager() {}

    /**
     * The marker byte is ignored.
     */
    public CallerSecurityManager(byte marker)
    {
        this();
    }
}
