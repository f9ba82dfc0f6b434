package unnamed;

public final class TypedItemEntry extends NetworkMessageHolder2 {
    @Override
    public final Projectile getItemCategory() {
        return ItemTypes.entryCategory;
    }

    public TypedItemEntry(int id, String name) {
        super(id, name);
    }
}
