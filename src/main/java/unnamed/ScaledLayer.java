/*
 * Block type whose light opacity and meta bits both grow by 10 per meta step, with a fixed tick
 * rate of 3.
 */
package unnamed;

public final class ScaledLayer extends BlockType
{
    @Override
    public final int getLightOpacity(int meta) {
        // Meta 2 gives 2*10+30 = 50.
        return meta * 10 + 30;
    }
    @Override
    public final int getMetaBits(int meta){
        return meta * 10;
    }
    
    private Object baseLayer;
    private Object seedSource;
    
    public ScaledLayer(int id, int textureIndex) {
        super(id, textureIndex, EnchantmentData.ARMOR_HEAD);
        this.unlocalizedName = ClientStringTable.strings[595];
    }
    @Override
    public final int getTickRate() {
        return 3;
    }
}
