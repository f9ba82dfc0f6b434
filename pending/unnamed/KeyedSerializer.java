package unnamed;

/**
 * Abstract base for TypedDeserializer implementations that holds a DragonPath owner.
 */
public abstract class KeyedSerializer implements TypedDeserializer {
  private DragonPath owner;
  
}
