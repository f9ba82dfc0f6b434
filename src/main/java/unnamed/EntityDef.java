package unnamed;

/**
 * The named truth values about the rendered entity that option expressions may read, registered
 * by NameRegistry3 under their names. No such value is known from the project's own code, so the
 * set is empty.
 */
public enum EntityDef implements Argument {
    ;

    public final String name = this.name();

    public static EntityDef[] all() {
        return values();
    }

    @Override
    public final EntryMode getType() {
        return EntryMode.BOOL;
    }
}
