/*
 * Defines a block type built with the BOW enchantment data and a fixed name string, answering
 * constants whatever the metadata: 20 meta bits, tick rate 1, light opacity 50.
 */
package unnamed;

public final class MaterialTier extends BlockType {
    private NameValuePair primaryTexture;
    private MountPlayerCommand secondaryTexture;
    private StatusTracker tierTable;
    private RegistryHolder ingredient;

    public MaterialTier(int id, int index) {
        super(id, index, EnchantmentData.BOW);
        unlocalizedName = StringTable5.strings[488];
    }

    @Override
    public final int getMetaBits(int meta) {
        return 20;
    }

    @Override
    public final int getTickRate() {
        return 1;
    }

    @Override
    public final int getLightOpacity(int meta) {
        return 50;
    }
}
