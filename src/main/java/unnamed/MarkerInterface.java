package unnamed;

/**
 * Declares no members; implementing types only carry this type as a tag.
 */
public interface MarkerInterface {
}
