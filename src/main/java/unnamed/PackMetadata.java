package unnamed;

/**
 * The metadata section a resource pack gives about itself: its description (entry) and the
 * format number it was made for (index). OwnedLevelJsonAdapter reads and writes it.
 */
public class PackMetadata implements PanelListener {
    public FluentNodeList entry;
    public int index;

    public PackMetadata(FluentNodeList entry, int index) {
        this.entry = entry;
        this.index = index;
    }
}
