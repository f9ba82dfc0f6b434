package unnamed;

/**
 * Posted by InGameHud on every frame of the in-game overlay, after the screen-editor event and
 * before the HUD element event (ElementHolder), with the scaled size of the screen.
 */
public class RenderEvent extends StructureHolder {
    public DownscaleCalculator resolution;

    public RenderEvent(DownscaleCalculator resolution) {
        this.resolution = resolution;
    }
}
