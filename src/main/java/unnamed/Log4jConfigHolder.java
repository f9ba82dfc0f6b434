package unnamed;

/**
 * Holds a NamedThreadFactory reference and the public identifier of the log4j 1.2 DTD.
 */
public final class Log4jConfigHolder
{
	private NamedThreadFactory header;
	private static String DTD_PUBLIC_ID = "-//APACHE//DTD LOG4J 1.2//EN";
}
