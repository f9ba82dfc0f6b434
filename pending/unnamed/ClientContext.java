package unnamed;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

/**
 * The client's own layer above the game: one shared instance that holds the event bus the mods
 * and HUD listen on, the module settings menu, the notifications and message log, and the fonts
 * the client's screens draw with. It is made on first use, once the game window exists.
 */
public final class ClientContext {
    private static ClientContext instance;
    private static float defaultFontSize = 16.0F;
    public DisplayWindow minecraft;
    public EventBus eventBus = new EventBus();
    public OptionsMenu state = new OptionsMenu();
    public MessageLog messageLog = new MessageLog();
    public List<Notification> notifications = new ArrayList<Notification>();
    /**
     * The notification the client shows, or null for none.
     */
    public Notification selectedNotification;
    public FontRenderer2 font;
    public FontRenderer2 fontRenderer;
    public FontRenderer2 activeState;
    public FontRenderer2 cloudListId;
    public FontRenderer2 renderContext2;
    public FontRenderer2 soundRegistry;

    private ClientContext() {
        this.minecraft = DisplayWindow.getInstance();
        // All of the client's fonts are the platform's sans-serif face at one size.
        Font base = new Font(Font.SANS_SERIF, Font.PLAIN, 1);
        this.font = new FontRenderer2(base, defaultFontSize);
        this.fontRenderer = new FontRenderer2(base, defaultFontSize);
        this.activeState = new FontRenderer2(base, defaultFontSize);
        this.cloudListId = new FontRenderer2(base, defaultFontSize);
        this.renderContext2 = new FontRenderer2(base, defaultFontSize);
        this.soundRegistry = new FontRenderer2(base, defaultFontSize);
    }

    /**
     * The shared instance, made on the first call. Call it only after the game window has been
     * created, since the instance keeps the window it finds then.
     */
    public static ClientContext getInstance() {
        if (instance == null) {
            instance = new ClientContext();
        }

        return instance;
    }
}
