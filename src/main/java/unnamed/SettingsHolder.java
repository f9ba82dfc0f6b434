package unnamed;

/**
 * Declares fields only and adds no behaviour to BlockMaterial.
 */
public final class SettingsHolder extends BlockMaterial
{
    private WanderingMob2 settingsRef;
    private SettingsHolder listRef;
    private ModelBodyPart stateRef;
    private TooltipLineProvider itemRef;
   
}
