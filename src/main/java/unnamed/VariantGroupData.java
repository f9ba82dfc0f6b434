package unnamed;

/**
 * The type and packed variant that the first member of a group picks at its spawn. PetAnimal keeps
 * the type for the rest of the group and rerolls only the marking bits of the variant.
 */
public class VariantGroupData implements SpawnData {
    public int type;
    public int packedVariant;

    public VariantGroupData(int type, int packedVariant) {
        this.type = type;
        this.packedVariant = packedVariant;
    }
}
