package unnamed;

/**
 * Adds no members, so it behaves exactly as BasePiece.
 */
public final class PlaceholderPiece extends BasePiece {
}
