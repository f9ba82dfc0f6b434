package unnamed;

/**
 * Carries one Object field and nothing else.
 */
public final class DefaultJsonSetHolder
{
   private Object jsonSet;
}
