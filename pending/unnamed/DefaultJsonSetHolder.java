package unnamed;

/**
 * Carries one DefaultJsonSet field and nothing else.
 */
public final class DefaultJsonSetHolder
{
   private DefaultJsonSet jsonSet;
}
