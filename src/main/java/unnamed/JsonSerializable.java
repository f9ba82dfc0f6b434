package unnamed;

/**
 * A value that writes itself as JSON text when it is turned into a JSON string.
 */
public interface JsonSerializable {
   String toJson();
}
