package unnamed;

public final class ScaledLayer extends BlockType
{
    @Override
    public final int getLightOpacity(int meta) {
        return meta * 10 + 30;
    }
    @Override
    public final int getMetaBits(int meta){
        return meta * 10;
    }
    
    private TemplateGenerator baseLayer;
    private SwitchMap seedSource;
    
    public ScaledLayer(int id, int textureIndex) {
        super(id, textureIndex, RangeMode.DEFAULT);
        this.name = ClientStringTable.strings[595];
    }
    @Override
    public final int getTickRate() {
        return 3;
    }
}
