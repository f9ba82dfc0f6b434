package unnamed;

/**
 * Adds no members, so it behaves exactly as AbstractTreeFeature.
 */
public final class PlaceholderPiece extends AbstractTreeFeature {
}
