/*
 * Stores the DownscaleCalculator given to its constructor in the public owner field.
 */
package unnamed;

public class ElementHolder extends StructureHolder {
    private OverlayWidget cachedValues;
    private Object sourceModel;
    public DownscaleCalculator owner;
    private UuidNameCache settings;

    public ElementHolder(DownscaleCalculator downscale) {
        this.owner = downscale;
    }
}
