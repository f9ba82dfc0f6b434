package unnamed;

/**
 * Makes a changed render option show: every chunk of the loaded world is marked for a rebuild with
 * the new setting. Nothing is rebuilt while no world renderer exists.
 */
public final class RenderRefresher {

    public static void refresh() {
        DisplayListRenderer2 renderer = DisplayWindow.getInstance().listRenderer;
        if (renderer != null) {
            renderer.markAllDirty();
        }
    }
}
