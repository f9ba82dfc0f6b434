/*
 * Abstract node type with a public parent link to another node, a set of private fields, and a
 * static array of six strings taken from several string tables.
 */
package unnamed;

public abstract class AbstractNode
{
    public AbstractNode parent;
    private RenderHolder simpleStats;
    private CacheDirectories simpleTextureManager;
    private int dataWatchers;
    private boolean typeName;
    private SignRenderer blockType;
    private int z;
    private CharSequenceView damage;
    private static String[] dispatcher = new String[] {StringTable2.values[113], StringTable3.literals[583], LiteralStrings.strings[720], StringConstants2.constantStrings[101], StringConstants2.constantStrings[102], StringConstants2.constantStrings[103]};
}
