package unnamed;

/**
 * The named numbers about the rendered entity that option expressions may read, registered by
 * NameRegistry3 under their names beside the truth values of EntityDef. No such value is known
 * from the project's own code, so the set is empty.
 */
public enum EntityValueDef implements Expression {
    ;

    public final String name = this.name();

    public static EntityValueDef[] all() {
        return values();
    }

    @Override
    public final float evaluate() {
        return 0.0F;
    }

    @Override
    public final EntryMode getType() {
        return EntryMode.FLOAT;
    }
}
