package unnamed;
import com.google.gson.reflect.TypeToken;

/**
 * Concrete subclass of TypeToken; declares no members of its own.
 */
public final class GameProfileTypeToken extends TypeToken
{

}
