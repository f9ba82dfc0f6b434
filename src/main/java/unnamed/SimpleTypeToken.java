package unnamed;
import com.google.gson.reflect.TypeToken;

/**
 * Concrete subclass of TypeToken with no members of its own.
 */
public final class SimpleTypeToken extends TypeToken {
}
