package unnamed;

/**
 * Posted while a HUD editing or settings screen is open, so that HUD elements draw their sample
 * contents for the layout being edited. model is the scaled resolution of the frame.
 */
public final class RenderWrapper extends StructureHolder {
    public DownscaleCalculator model;

    public RenderWrapper(DownscaleCalculator model) {
        this.model = model;
    }
}
