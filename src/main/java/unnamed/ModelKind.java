package unnamed;

/**
 * The kind of value a module setting holds, which picks the widget that edits it and how its saved
 * text is read back.
 */
public enum ModelKind {
   BOOLEAN,
   INTEGER,
   FLOAT,
   DOUBLE,
   STRING,
   TEXT,
   MODE,
   LIST,
   ITEM;
}
