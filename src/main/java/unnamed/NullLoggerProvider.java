package unnamed;

/**
 * Always hands out the shared {@link NullLogger} instance.
 */
public final class NullLoggerProvider implements NameResolver{

	/**
	 * The name is ignored; every caller shares the one instance.
	 */
	public final Logger2 findEntry(String name){
		return NullLogger.INSTANCE;
	}

}
