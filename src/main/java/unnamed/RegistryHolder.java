/*
 * Named entry built from two fixed string-table entries; one instance is constructed when the
 * class initializes.
 */
package unnamed;

public final class RegistryHolder extends AbstractNamedEntry
{

    public RegistryHolder()
    {
        super(StringTable5.strings[686], StringTable5.strings[687]);
    }

    static 
    {
        new RegistryHolder();
    }

    private AtlasStitcher registry;
    private TooltipStub registryName;
    private static RegistryHolder instance;
}
