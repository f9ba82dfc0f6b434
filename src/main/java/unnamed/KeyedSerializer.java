package unnamed;

/**
 * Abstract base for TypedDeserializer implementations that holds a DragonEntity owner.
 */
public abstract class KeyedSerializer implements TypedDeserializer {
  private DragonEntity owner;
  
}
