package unnamed;

/**
 * Whether a maze tile opens the row it stands in (START, drawn with the narrower margin) or follows
 * another tile (NEXT).
 */
public enum TileKind {
    START,
    NEXT
}
