package unnamed;

public final class GeneratorException extends RuntimeException
{

    /**
     * Cause and message are read from the report on every call, not captured at construction.
     */
    @Override
    public final Throwable getCause()
    {
        return report.cause;
    }

    @Override
    public final String getMessage()
    {
        return report.message;
    }

    public GeneratorException(CrashReport report1)
    {
        report = report1;
    }

    public CrashReport report;
}
