/*
 * Extends SettingsBase with private object references and three static int fields starting at 0, 2
 * and 1, and declares no methods.
 */
package unnamed;

public final class SpriteSet extends SettingsBase {
    private Chunk chunk;
    private ResourceSpec2 resourceSpec;
    private AtlasSprite spriteAtlas;
    private SmoothLayer smoothLayer;
    private ControlPanel2 controlPanel;
    private WatchRegisteringVisitor watcher;
    private static int nextSerial = 0;
    private static int defaultCount = 2;
    private static int step = 1;
}
