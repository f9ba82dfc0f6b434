package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's mods, one instance of each, made together with the ClientContext. widgets holds
 * the mods and extraWidgets the text-label mods, each in the order they were made; the config
 * manager saves and loads every mod through these two lists. The mods that other code reaches
 * directly also stand in their own fields.
 */
public final class ClientModules {
    public List<Widget2> widgets = new ArrayList<Widget2>();
    public List<Widget2> extraWidgets = new ArrayList<Widget2>();
    public Accessor accessor;
    public ArrayListHud tabList;
    public HudBarElement bossBar;
    public CameraTargetModule cameraTarget;
    public CrosshairModule crosshair;
    public GlintSettings glintSettings;
    public HitColorModule hitColor;
    public HitEffectsModule hitEffects;
    public IconBar iconBar;
    public IntegerListFilter integerFilter;
    public KeystrokeHud keystrokes;
    public LabelledComponent glyphWidget;
    public NameTagRenderer nameTags;
    public ParticleModule particleModule;
    public ProgressBarWidget chat;
    public ScreenshotModule screenshotModule;
    public SettingsModule settingsModule;
    public ToggleSprintMod toggleSprintMod;
    public NotificationManager notificationManager;
    public MessageOverlay messageOverlay;
    public PotionEffectHud potionEffects;
    public OptionsPanel optionsPanel;
    public CpsCounterWidget cpsCounterWidget;
    public OptionsScreen10 optionsScreen;
    public SettingsPanel settingsPanel;
    public CompassWidget compassWidget;
    public InventoryModule inventoryModule;
    public DroppedItemModule droppedItems;

    public ClientModules() {
        this.accessor = new Accessor();
        this.tabList = new ArrayListHud();
        this.bossBar = new HudBarElement();
        this.cameraTarget = new CameraTargetModule();
        this.glintSettings = new GlintSettings();
        this.hitColor = new HitColorModule();
        this.hitEffects = new HitEffectsModule();
        this.iconBar = new IconBar();
        this.integerFilter = new IntegerListFilter("ClientModules.text.1");
        this.glyphWidget = new LabelledComponent("ClientModules.text.2");
        this.nameTags = new NameTagRenderer("ClientModules.text.3");
        this.particleModule = new ParticleModule();
        this.keystrokes = new KeystrokeHud();
        this.chat = new ProgressBarWidget();
        this.screenshotModule = new ScreenshotModule();
        this.settingsModule = new SettingsModule();
        this.toggleSprintMod = new ToggleSprintMod();
        this.widgets.add(this.accessor);
        this.widgets.add(this.cameraTarget);
        this.widgets.add(this.tabList);
        this.widgets.add(this.cpsCounterWidget = new CpsCounterWidget());
        this.widgets.add(this.glintSettings);
        this.widgets.add(this.hitColor);
        this.widgets.add(this.hitEffects);
        this.widgets.add(this.bossBar);
        this.widgets.add(this.iconBar);
        this.widgets.add(this.integerFilter);
        this.widgets.add(this.keystrokes);
        this.widgets.add(this.glyphWidget);
        this.widgets.add(this.messageOverlay = new MessageOverlay());
        this.widgets.add(this.nameTags);
        this.widgets.add(this.particleModule);
        this.widgets.add(this.notificationManager = new NotificationManager());
        this.widgets.add(this.optionsPanel = new OptionsPanel());
        this.widgets.add(this.optionsScreen = new OptionsScreen10());
        this.widgets.add(this.potionEffects = new PotionEffectHud());
        this.widgets.add(this.chat);
        this.widgets.add(this.screenshotModule);
        this.widgets.add(this.settingsModule);
        this.widgets.add(this.settingsPanel = new SettingsPanel());
        this.widgets.add(this.compassWidget = new CompassWidget());
        this.widgets.add(this.toggleSprintMod);
        this.widgets.add(this.inventoryModule = new InventoryModule());
        this.widgets.add(this.droppedItems = new DroppedItemModule());

        this.crosshair = new CrosshairModule();
        this.extraWidgets.add(new ComboKeyAction());
        this.extraWidgets.add(new CpsCounterModule());
        this.extraWidgets.add(this.crosshair);
        this.extraWidgets.add(new CyclingTextOption());
        this.extraWidgets.add(new DateLabel());
        this.extraWidgets.add(new DoubleSettingWidget());
        this.extraWidgets.add(new MemoryMeter());
        this.extraWidgets.add(new ProfileOption());
        this.extraWidgets.add(new SettingLabelWidget());
        this.extraWidgets.add(new TextureStore());
        this.extraWidgets.add(new TimestampLog());
        this.extraWidgets.add(new TooltipSummaryText());
    }
}
