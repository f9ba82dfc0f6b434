package unnamed;

/**
 * The kind of a notification (MazeTile): a plain message (INFO, drawn with the narrower margin and
 * no icon), or a success or failure report, drawn with its icon.
 */
public enum TileKind {
    INFO,
    SUCCESS,
    FAILURE
}
