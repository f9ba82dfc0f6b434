package unnamed;

/**
 * The kind of a name-value entry the client shows: a plain one, or a special one that puts the
 * warning bar on the game menu.
 */
public enum Kind {
   DEFAULT,
   SPECIAL;
}
