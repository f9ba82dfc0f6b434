/*
 * Event type whose handler is always read from DropTypes.entryCategory at call time.
 */
package unnamed;

public final class TypedItemEntry extends EventType {
    @Override
    public final Item getHandler() {
        return DropTypes.entryCategory;
    }

    public TypedItemEntry(int id, String name) {
        super(id, name);
    }
}
