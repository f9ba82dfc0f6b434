package unnamed;

/**
 * Holds a reference to a class
 * 
 */
public final class ClassRef {
	private SmokeParticle6 particle;
	private LogFormatter logFormatter;
	/** the class for this class reference */
	public Class clazz;
	private GsonConfigReader configReader;
	private TypedDeserializer deserializer;
	private SerializableProfile profile;

	/**
	 * Sets a reference to a class
	 * 
	 * @param reader
	 * @param typedDeserializer
	 * @param type
	 *            the class
	 */
	public ClassRef(GsonConfigReader reader, TypedDeserializer typedDeserializer, Class type) {
		// Only the type is kept. The reader and deserializer arguments are not stored.
		clazz = type;
	}

	public ClassRef(GsonConfigReader reader, TypedDeserializer typedDeserializer, Class type, Object extra) {
		// The extra argument is ignored, and the call delegates to the three-argument constructor.
		this(reader, typedDeserializer, type);
	}
}
