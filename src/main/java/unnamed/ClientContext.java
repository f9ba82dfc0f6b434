package unnamed;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.jagrosh.discordipc.IPCClient;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The client's own layer above the game: one shared instance that holds the event bus the mods
 * and HUD listen on, the module settings menu, the notifications and message log, and the fonts
 * the client's screens draw with. It is made on first use, once the game window exists.
 */
public final class ClientContext {
    static ClientContext instance;
    private static float defaultFontSize = 16.0F;
    /**
     * The client's version, build number and release channel, shown together on the menus.
     */
    private static final String VERSION = "ClientContext.text.1";
    private static final String BUILD_NUMBER = "ClientContext.text.2";
    private static final String CHANNEL = "ClientContext.text.3";
    /**
     * The texture of the selected resource pack's icon, loaded again each time the pack changes.
     */
    public static ResourceLocation cloudTexture;
    public DisplayWindow minecraft;
    public EventBus eventBus = new EventBus();
    /**
     * The client's own settings; made in the constructor once the instance is shared, since each
     * setting reaches the instance as its value is set.
     */
    public OptionsMenu state;
    public MessageLog messageLog = new MessageLog();
    public List<Notification> notifications = new ArrayList<Notification>();
    /**
     * The notification the client shows, or null for none.
     */
    public Notification selectedNotification;
    /**
     * The texts of the notifications selected so far, in the order they were selected.
     */
    public List<String> history = new ArrayList<String>();
    public Logger logger = LogManager.getLogger();
    /**
     * The client's mods. They are made right after the instance, since their constructors may
     * reach it.
     */
    public ClientModules modules;
    /**
     * The client's settings that the game's own code reads; listed with the mods, so they are
     * saved and loaded with them.
     */
    public ClientSettings settings;
    /**
     * Reads and writes the client's settings, key list and profile files; made by start.
     */
    public ConfigManager configManager;
    /**
     * The free-look camera (the perspective mod): the view turned apart from the player while the
     * perspective or drag-to-look key is in use; made by start.
     */
    public CameraController camera;
    /**
     * The team view's markers for teammates out of sight, as the server sends them
     * (ServerFeatureChannel); made by start.
     */
    public EspRenderer teamView;
    /**
     * The players heard on voice chat, as the server reports them (ServerFeatureChannel); made by
     * start.
     */
    public NotificationRenderer2 speakers;
    public BackgroundServerPinger serverPinger = new BackgroundServerPinger();
    /**
     * The players whose skins are looked up; the game window empties its names on each world
     * change.
     */
    public SkinSourceList playerTextures = new SkinSourceList();
    /**
     * The sessions already signed in during this run, so switching back to an account reuses its
     * session instead of signing in again.
     */
    public List<PlayerProfileEntry> accounts = new ArrayList<PlayerProfileEntry>();
    /**
     * Whether friend requests come in: switched from the entry list's footer, each change is sent
     * to the online service (BooleanToggle).
     */
    public boolean enabled;
    /**
     * The user's own presence state, shown to friends and sent on each time it is picked from
     * the click GUI's header; online (DEFAULT) at start.
     */
    public WidgetCache presence = WidgetCache.DEFAULT;
    /**
     * The item records the paged list screens show, each switched on or off from its button.
     */
    private List<ItemRecord> items = new ArrayList<ItemRecord>();
    /**
     * The player ids of the key list: the config manager adds each id its keys file names and
     * writes them all back when the settings are saved.
     */
    public Set<UUID> uuids = new HashSet<UUID>();
    /**
     * Records listed for other players, each titled with the player's id: a player's enabled
     * record here is drawn in place of the skin (see AbstractSkinPlayer).
     */
    public List<ItemRecord> playerEntities = new ArrayList<ItemRecord>();
    /**
     * A second list of records for other players, titled the same way: a player's enabled record
     * here becomes the player's worn record (the wings ModelPart2 draws).
     */
    public List<ItemRecord> activeChunkKeys = new ArrayList<ItemRecord>();
    /**
     * The place the client is playing in, as the waypoints match their tags against it; null
     * until one is set.
     */
    public NetworkEventHandler handler;
    /**
     * Lets the click GUI open its command bar (on F1); off unless switched on.
     */
    public boolean debugMode;
    /**
     * Set by dispatchNext until the next tick saves the settings.
     */
    private boolean savePending;
    /**
     * The client's side of its online service; the menus send their packets through it.
     */
    public ServiceConnection connection = ConnectionManager.getInstance().connection;
    /**
     * The Discord client, once its connection is ready (DiscordReadyListener); null before.
     */
    public IPCClient ipcClient;
    /**
     * The head images iconFor has asked for, by player name.
     */
    private Map<String, ResourceLocation> icons = new HashMap<String, ResourceLocation>();
    /**
     * Notices for the user (a SPECIAL one shows the warning bar on the game menu); nothing fills
     * the list yet.
     */
    public List<NameValuePair> entries = new ArrayList<NameValuePair>();
    /**
     * The user's name and the address of the server being played on, as DiscordReadyListener
     * reports them once the Discord client is ready: the status the Discord client shows.
     */
    public String presenceName;
    public String presenceAddress;
    /**
     * The list OptionsScreen7 shows.
     */
    public NodeListState nodeList = new NodeListState();
    /**
     * The signed-in account as ResourceIndex reads it.
     */
    public AccountSession accountSession = new AccountSession();
    public TrueTypeFontRenderer font;
    public TrueTypeFontRenderer fontRenderer;
    public TrueTypeFontRenderer activeState;
    public TrueTypeFontRenderer cloudListId;
    public TrueTypeFontRenderer renderContext2;
    public TrueTypeFontRenderer soundRegistry;

    private ClientContext() {
        instance = this;
        this.minecraft = DisplayWindow.getInstance();
        this.state = new OptionsMenu();
        // All of the client's fonts are the platform's sans-serif face at one size.
        Font base = getBaseFont();
        this.font = new TrueTypeFontRenderer(base, defaultFontSize);
        this.fontRenderer = new TrueTypeFontRenderer(base, defaultFontSize);
        this.activeState = new TrueTypeFontRenderer(base, defaultFontSize);
        this.cloudListId = new TrueTypeFontRenderer(base, defaultFontSize);
        this.renderContext2 = new TrueTypeFontRenderer(base, defaultFontSize);
        this.soundRegistry = new TrueTypeFontRenderer(base, defaultFontSize);
    }

    /**
     * The shared instance, made on the first call. Call it only after the game window has been
     * created, since the instance keeps the window it finds then.
     */
    public static ClientContext getInstance() {
        if (instance == null) {
            instance = new ClientContext();
            instance.modules = new ClientModules();
            instance.settings = new ClientSettings();
            instance.modules.widgets.add(instance.settings);
        }

        return instance;
    }

    /**
     * The face the client's text is drawn in, at size 1; each TrueTypeFontRenderer derives its own size
     * from it.
     */
    public static Font getBaseFont() {
        return new Font(Font.SANS_SERIF, Font.PLAIN, 1);
    }

    public static String getVersion() {
        return VERSION;
    }

    public static String getBuildNumber() {
        return BUILD_NUMBER;
    }

    public static String getChannel() {
        return CHANNEL;
    }

    /**
     * Posts the event on the shared instance's event bus.
     */
    public static void dispatch(StructureHolder event) {
        getInstance().eventBus.post(event);
    }

    public final List<ItemRecord> getItems() {
        return this.items;
    }

    /**
     * Starts the client once the game window has made its HUD. The profiles are listed first: the
     * stored-state profile, then one for each profile file. A new ConfigManager then reads the
     * settings file, which also picks the selected profile (the stored-state one when it names
     * none), and the key list, and the selected profile is applied. From then on each tick saves
     * the settings if a change asked for it (dispatchNext).
     */
    public final void start() {
        this.configManager = new ConfigManager();
        this.notifications.add(new Notification(StringTable2.strings[756], true));
        File directory = new File(this.minecraft.gameDir + File.separator + ClientStrings.stringTable[0] + File.separator + ClientStrings.stringTable[1] + File.separator + ClientStrings.stringTable[2]);
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (file.isFile() && name.endsWith(ClientStrings.stringTable[3])) {
                    this.notifications.add(new Notification(name.substring(0, name.length() - ClientStrings.stringTable[3].length()), false));
                }
            }
        }
        this.selectedNotification = this.notifications.get(0);
        if (this.configManager.ensureFiles()) {
            this.configManager.loadFile(this.configManager.settingsFile);
            RegisteredItem.rebuildRegistry();
            this.configManager.loadUuids(this.configManager.keysFile);
        }
        this.configManager.applySetting(this.selectedNotification.text);
        this.eventBus.register(TickEvent.class, this::saveIfPending);
        // Each tick also reaches the mods that time out or prune on ShapeState.
        this.eventBus.register(TickEvent.class, event -> this.eventBus.post(new ShapeState()));
        // The build details' button (MenuScreen7) goes back to the title menu.
        this.eventBus.register(RenderEntry.class, event -> this.minecraft.displayScreen(new PanoramaMenuScreen()));
        // The radio's station list: the click menu's music panel lists the stations known as it is made.
        this.serverPinger.servers.addAll(RemoteDataLoader.fetchItems());
        ClickGuiScreen.setInstance(new ClickGuiScreen());
        this.camera = new CameraController();
        this.teamView = new EspRenderer();
        this.speakers = new NotificationRenderer2();
        // Players' emotes pose their models just before they are drawn.
        this.eventBus.register(LocatedBlockState.class, Emote::pose);
        // Re-presses the bindings still held when a world is left (see KeyBindingPoller).
        new KeyBindingPoller();
        // The online service is joined a little after start-up while its toggle is on.
        if (this.state.connectionToggle.getBooleanValue()) {
            new DelayedUpdateCheckThread().start();
        }
    }

    /**
     * Called when a mod's shown, open or anchor state has changed: the settings are saved on the
     * next tick, once however many changes come before it, so a profile being read is not
     * written over while it is read.
     */
    public final void dispatchNext() {
        this.savePending = true;
    }

    /**
     * Saves the settings, the key list and the selected profile when a change asked for it.
     */
    private void saveIfPending(TickEvent event) {
        if (this.savePending) {
            this.savePending = false;
            this.configManager.load();
        }
    }

    /**
     * Called by the HUD on each frame while no screen is open: the click GUI's toasts are drawn
     * and its reset button ticked (ClickGuiScreen.tickNotifications), once the click GUI exists.
     */
    public final void refresh() {
        ClickGuiScreen clickGui = ClickGuiScreen.getInstance();
        if (clickGui != null) {
            clickGui.tickNotifications();
        }
    }

    /**
     * Opens the connection to the client's online service unless it is open already; the service
     * address is a URI.
     */
    public final void initializeIfNeeded() throws URISyntaxException {
        ConnectionManager.getInstance().connect();
    }

    /**
     * Stops showing the selected notification.
     */
    public final void clearNotification() {
        this.selectedNotification = null;
    }

    /**
     * The head image of the player with this name, drawn as a small icon beside the player's
     * rows. The skin is downloaded by name as the players' skins are (AbstractSkinPlayer), cut to
     * the face with the hat drawn over it, and kept under a location of its own; until it has
     * loaded the default skin stands in its place.
     */
    public final ResourceLocation iconFor(String name) {
        ResourceLocation location = this.icons.get(name);
        if (location == null) {
            final String url = StringConstants2.constantStrings[495] + name + TextStrings.strings[557];
            location = new ResourceLocation(StringConstants2.constantStrings[496] + FilenameUtils.getBaseName(url) + "/head");
            final DownloadedImageTexture texture = new DownloadedImageTexture((File) null, url, AbstractSkinPlayer.defaultSkinLocation, new HeadImageFilter());
            texture.downloadEnabled = true;
            this.minecraft.textureManager.storeTexture(location, texture);
            this.icons.put(name, location);
        }
        return location;
    }

    /**
     * Cuts a skin to the front of the head: the 8x8 face with the hat's front drawn over it, where
     * the head and hat boxes of the player model (HumanoidModel2, texture offsets 0,0 and 32,0, 8
     * texels each way) map their fronts (ModelBox: offset plus depth on each axis).
     */
    private static final class HeadImageFilter implements ImageFilter {
        @Override
        public BufferedImage apply(BufferedImage image) {
            if (image == null) {
                return null;
            }
            BufferedImage head = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
            Graphics graphics = head.getGraphics();
            graphics.drawImage(image, 0, 0, 8, 8, 8, 8, 16, 16, null);
            graphics.drawImage(image, 0, 0, 8, 8, 40, 8, 48, 16, null);
            graphics.dispose();
            return head;
        }

        @Override
        public void reset() {
        }
    }

    public final void onAttach(String name, String address) {
        this.presenceName = name;
        this.presenceAddress = address;
    }

    public static void setIpcClient(ClientContext context, IPCClient client) {
        context.ipcClient = client;
    }

    /**
     * The server the game is playing on, or null in single player and in the menus.
     */
    public static ServerEntry getCurrentSession(ClientContext context) {
        return context.minecraft.currentServer;
    }

    /**
     * The game's current GUI scale factor, as the window's scaled resolution works it out from
     * the window size. Dividing by it keeps a size constant on screen whatever the GUI scale.
     */
    public static float getScaleFactor() {
        DisplayWindow window = DisplayWindow.getInstance();
        return new DownscaleCalculator(window, window.displayWidth, window.displayHeight).divisor;
    }
}
