package unnamed;

/**
 * An event that carries one flag, such as the new state of a toggle.
 */
public final class BooleanPayload extends StructureHolder {
    public final boolean value;

    public BooleanPayload(boolean value) {
        this.value = value;
    }
}
