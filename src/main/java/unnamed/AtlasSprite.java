/*
 * A cache entry for one sprite, built from a name, a path, origin coordinates, an item stack and
 * an optional parent sprite. Every construction widens the running coordinate bounds kept in
 * static ItemRegistry fields. Registering goes through CacheEntry's register and then adds the
 * sprite to ItemRegistry.seedHint. The display text comes from resourcePath, passed through the
 * optional formatter. The node colour shows the dirty flag.
 */
package unnamed;

public class AtlasSprite extends CacheEntry
{

    private String resourcePath;
    private NativeLoader2 cachedTag;
    public ItemStack holder;
    public boolean dirty;
    public int originX;
    public StringFormatter formatter;
    public AtlasSprite parentSprite;
    private Token3 sourceAtlas;
    public int originY;

    @Override
    public final FluentNodeList buildChain()
    {
        FluentNodeList node;

        (node = super.buildChain()).getStyle().setColor(this.dirty ? Action2.ACTIVE : Action2.INACTIVE);
        return node;
    }

    public final AtlasSprite findAncestor(final Class type)
    {
        return (AtlasSprite)super.setTargetType(type);
    }

    public AtlasSprite(String name, String path, int originX, int originY, ItemStack holder, AtlasSprite parent)
    {
        super(name, new FormattedText(LiteralStrings.strings[550] + path));
        this.holder       = holder;
        // The stored resource path adds a table suffix that the display text passed to super does
        // not have.
        this.resourcePath = LiteralStrings.strings[550] + path + LiteralStrings.strings[551];
        this.originX      = originX;
        this.originY      = originY;
        // Each constructor call widens the shared bounds: originX can lower minU or raise maxU,
        // and originY can lower stackSizeFlag or raise maxV. For example, origin (-3, 5) with minU
        // at 0 sets minU to -3.
        if(originX < ItemRegistry.minU) ItemRegistry.minU = originX;
        if(originY < ItemRegistry.stackSizeFlag) ItemRegistry.stackSizeFlag = originY;
        if(originX > ItemRegistry.maxU) ItemRegistry.maxU = originX;
        if(originY > ItemRegistry.maxV) ItemRegistry.maxV = originY;
        this.parentSprite = parent;
    }

    @Override
    public final CacheEntry pin()
    {
        // Sets the flag inherited from CacheEntry, not this class's own field.
        this.pinned = true;
        return this;
    }

    public AtlasSprite(String name, String path, int originX, int originY, Item block, AtlasSprite parent)
    {
        // Wraps the item in a new ItemStack and passes it to the main constructor.
        this(name, path, originX, originY, new ItemStack(block), parent);
    }

    public final CacheEntry registerSelf()
    {
        // Goes through this class's register, so the sprite is also added to seedHint.
        return this.register();
    }

    @Override
    public final boolean isHidden()
    {
        return true;
    }

    public AtlasSprite(String name, String path, int originX, int originY, Block3 block, AtlasSprite parent)
    {
        this(name, path, originX, originY, new ItemStack(block), parent);
    }

    public final String formatText()
    {
        // With no formatter, the formatted resource path is returned unchanged.
        return this.formatter != null ? this.formatter.formatString(TextFormatter.format(this.resourcePath)) : TextFormatter.format(this.resourcePath);
    }

    public final AtlasSprite register()
    {
        super.register();
        // Each call appends this sprite to ItemRegistry.seedHint again.
        ItemRegistry.seedHint.add(this);
        return this;
    }

}
