package unnamed;

import com.google.common.base.Charsets;
import com.google.common.io.ByteStreams;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.Display;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * The graphics options layer's shared state and helpers: the switches its renderers ask about,
 * access to the running game and its resources, logging, and small parsing, splitting and array
 * utilities. A switch that the graphics option pages set reads its option; the others start at
 * their defaults.
 */
public final class Config {
    private static Logger logger = LogManager.getLogger();
    private static Config instance = new Config();

    /** Set when the world's lighting must be recomputed on the next tick. */
    public static boolean pendingRefresh;
    /** Whether tile entities far from the camera are left out of rendering. */
    public static boolean skipDistantTiles;
    /** Ticks added to the time of day that time-based expressions see. */
    public static int width;
    /** Sent with the update check. */
    public static String userName = "";
    /** Sent with the update check. */
    public static String launcherVersion = "";

    public static boolean fancy = true;
    public static boolean culling = true;
    public static boolean fastOcclusion;
    public static boolean fastPath;
    public static boolean translucentSorting = true;
    public static boolean twoPassRender = true;
    public static boolean layerDeferred;
    public static boolean vbo;
    /** Whether a shader pack is in use; GameEngine sets it when it opens the selected pack. */
    public static boolean shaders;
    public static boolean renderTiles = true;
    public static boolean mipmaps = true;
    public static boolean bufferedCalls;
    public static boolean textureUploader = true;
    public static boolean directUpload;
    public static boolean rebindTextures = true;
    public static boolean remap = true;
    public static boolean limitedMode;
    public static boolean legacyMode;
    public static boolean alternateMode;
    public static boolean viewEntityLit;
    public static boolean ignoreLightDampening;
    public static boolean debug;
    public static boolean debugRender;

    /** Whether another mod that changes the same code was found; see updateChecks. */
    public boolean conflicting;
    /** Whether the update check sends the platform and user with it: the usage-figures option. */
    public boolean checkEnabled;
    /** Whether the profiler records sections. */
    public boolean profilingEnabled;

    public static DisplayWindow getInstance() {
        return DisplayWindow.getInstance();
    }

    public static DisplayWindow getClient() {
        return DisplayWindow.getInstance();
    }

    public static DisplayWindow getGameRoot() {
        return DisplayWindow.getInstance();
    }

    public static DisplayWindow getContext() {
        return DisplayWindow.getInstance();
    }

    public static DisplayWindow getIntegratedServer() {
        return DisplayWindow.getInstance();
    }

    public static GameOptions getOptions() {
        return DisplayWindow.getInstance().gameSettings;
    }

    public static GameOptions getGameOptions() {
        return DisplayWindow.getInstance().gameSettings;
    }

    public static TextureManager2 getTextureManager() {
        return DisplayWindow.getInstance().renderer2;
    }

    public static TextureManager2 getBatch() {
        return DisplayWindow.getInstance().renderer2;
    }

    public static DataSource2 getResourceManager() {
        return DisplayWindow.getInstance().resourceManager;
    }

    public static DisplayListRenderer2 getWorldRenderer() {
        return DisplayWindow.getInstance().listRenderer;
    }

    /**
     * The source that option files are read from: the game's resources.
     */
    public static DataSource2 getConfigDir() {
        return DisplayWindow.getInstance().resourceManager;
    }

    public static FileResourceProvider getDefaultResourcePack() {
        return DisplayWindow.getInstance().resManager;
    }

    public static FileResourceProvider getDefaultPack() {
        return DisplayWindow.getInstance().resManager;
    }

    public static FileResourceProvider getFallbackPack() {
        return DisplayWindow.getInstance().resManager;
    }

    /**
     * The resource packs the player selected, in the repository's order, where a later pack wins
     * over an earlier one; none while no repository is set up.
     */
    public static ResourcePack[] getResourcePacks() {
        CacheFile repository = DisplayWindow.getInstance().integratedServer;
        if (repository == null) {
            return new ResourcePack[0];
        }
        List selected = repository.selected;
        ResourcePack[] packs = new ResourcePack[selected.size()];
        for (int i = 0; i < packs.length; ++i) {
            packs[i] = ((FileEntry2) selected.get(i)).stream;
        }
        return packs;
    }

    /**
     * The names of the selected resource packs the textures are loaded from, separated by ", ",
     * for the log line written when the textures are reloaded.
     */
    public static String getLoadedTextureInfo() {
        ResourcePack[] packs = getResourcePacks();
        String[] names = new String[packs.length];
        for (int i = 0; i < packs.length; ++i) {
            names[i] = packs[i] == null ? null : packs[i].getPackName();
        }
        return joinArray(names);
    }

    /** How many batches with stats tracking were drawn; QuadBatch.finish counts each one. */
    public static int trackedBatchCount;

    /** Counts one tracked batch about to be drawn and writes the count to the debug log. */
    public static void dumpStats() {
        ++trackedBatchCount;
        logDebug("Config.text.0" + trackedBatchCount);
    }

    /**
     * The size, in ints, of the shared quad batch's vertex buffer; it grows while a draw needs more
     * room, so the world renderer's debug line shows how far it has grown.
     */
    public static int getBufferSize() {
        return QuadBatch.INSTANCE.capacity;
    }

    public static ResourcePack[] getPacks() {
        return getResourcePacks();
    }

    /**
     * The pack the location is loaded from: the last selected pack that holds it, else the default
     * pack when that holds it, else null.
     */
    public static ResourcePack lookupPack(ResourceLocation location) {
        ResourcePack[] packs = getResourcePacks();
        for (int i = packs.length - 1; i >= 0; --i) {
            if (packs[i] != null && packs[i].containsResource(location)) {
                return packs[i];
            }
        }
        ResourcePack defaultPack = getDefaultResourcePack();
        return defaultPack != null && defaultPack.containsResource(location) ? defaultPack : null;
    }

    /**
     * The texture the texture manager registers for the logo: none of these options changes the
     * logo, so it is handed back as it came.
     */
    public static DynamicTexture adjustTexture(DynamicTexture texture) {
        return texture;
    }

    public static LabeledString getLanguageInfo() {
        ResourceEntryMap languages = DisplayWindow.getInstance().languageManager;
        // Before the first reload has read the packs no entry is loaded: the selected key stands for it.
        LabeledString entry = languages.getEntry();
        return entry != null ? entry : new LabeledString(languages.key, languages.key, languages.key, false);
    }

    public static AbstractWorld getRainSource() {
        return DisplayWindow.getInstance().clientWorld;
    }

    public static ClientWorld getServerWorld() {
        return DisplayWindow.getInstance().world;
    }

    public static Config getStatus() {
        return instance;
    }

    public static Config getUpdatePrefs() {
        return instance;
    }

    public static Config getProfilerConfig() {
        return instance;
    }

    /** The preloaded-chunks option's step: how many chunks are kept beyond the view distance. */
    public static int getRenderDistance() {
        return (int) getOptions().getFloatSetting(option(618));
    }

    /** How many chunk updates are done per frame: the chunk-updates option's step, from 1. */
    public static int getX() {
        return (int) getOptions().getFloatSetting(option(657)) + 1;
    }

    /** The game's options by the StringConstants index of their key, looked up once. */
    private static final Map<Integer, ActionListener2> optionsByKey = new HashMap<>();

    static {
        for (ActionListener2 option : ActionListener2.values()) {
            optionsByKey.putIfAbsent(option.key, option);
        }
    }

    /** The game's option saved under the key at this StringConstants index. */
    public static ActionListener2 option(int key) {
        return optionsByKey.get(key);
    }

    /** Whether the on/off option saved under the key at this StringConstants index is on. */
    private static boolean isOn(int key) {
        return getOptions().getOptionBoolean(option(key));
    }

    public static long getFrameStamp() {
        return System.nanoTime();
    }

    /**
     * The game's version as it was started.
     */
    public static String getVersion() {
        return DisplayWindow.getInstance().driverInfo;
    }

    public static String getPlatformInfo() {
        return System.getProperty("os.name") + " (" + System.getProperty("os.arch") + ") " + System.getProperty("os.version") + "; Java " + System.getProperty("java.version");
    }

    public static boolean isDisplayCreated() {
        return Display.isCreated();
    }

    public static boolean isDisplayActive() {
        return Display.isActive();
    }

    /** The graphics layer's weather switch: while it is off the server's worlds stay clear. */
    public static boolean isReady() {
        return isOn(652);
    }

    public static boolean isUiActive() {
        return DisplayWindow.getInstance().currentScreen != null;
    }

    public static boolean isServer() {
        return DisplayWindow.getInstance().isFinished;
    }

    public static boolean isEnabled() { return shaders || fancy; }
    public static boolean isFancyEnabled() { return fancy; }
    public static boolean isFeatureEnabled() { return fancy; }
    public static boolean isRenderAllowed() { return renderTiles; }
    public static boolean isRenderTiles() { return renderTiles; }
    public static boolean isSmoothBlendingEnabled() { return isOn(668); }
    public static boolean isSmoothLightingEnabled() { return isOn(622); }
    public static boolean isSmoothLighting() { return isOn(617); }
    /** The custom-colours option: the packs' colour maps and colour properties are used. */
    public static boolean isEnhancedColorsEnabled() { return isOn(670); }
    public static boolean isColorMapEnabled() { return isEnhancedColorsEnabled(); }
    public static boolean isFogEnabled() { return isOn(662); }
    public static boolean isSkyEnabled() { return isOn(653); }
    public static boolean isCullingEnabled() { return culling; }
    public static boolean isFastOcclusion() { return fastOcclusion; }
    public static boolean isFastRender() { return isOn(679); }
    public static boolean isFastPathEnabled() { return fastPath; }
    public static boolean isTranslucentSortingEnabled() { return translucentSorting; }
    public static boolean isTwoPassRender() { return twoPassRender; }
    public static boolean isLayerDeferred() { return layerDeferred; }
    public static boolean isVboEnabled() { return vbo; }
    public static boolean isShadersEnabled() { return shaders; }
    public static boolean isShaderModeEnabled() { return shaders; }
    public static boolean useMipmaps() { return mipmaps; }
    public static boolean useBufferedCalls() { return bufferedCalls; }
    public static boolean useTextureUploader() { return textureUploader; }
    public static boolean isDirectUploadEnabled() { return directUpload; }
    public static boolean shouldRebindTextures() { return rebindTextures; }
    public static boolean isRemapEnabled() { return remap; }
    /** The atlas's animation switches (IconCategory): lava, water, fire and the other terrain. */
    public static boolean isTerrainEnabled() { return isOn(631); }
    public static boolean isItemsEnabled() { return isOn(645); }
    public static boolean isGuiEnabled() { return isOn(632); }
    public static boolean isFluidEnabled() { return isOn(630); }
    public static boolean isMiscEnabled() { return isOn(643); }
    public static boolean isEmitterEnabled() { return isOn(635); }
    public static boolean isSpreadEnabled() { return isOn(639); }
    public static boolean isSmoke7Enabled() { return isOn(638); }
    public static boolean isSmoke9Enabled() { return isOn(636); }
    public static boolean isBurstEnabled() { return isOn(637); }
    public static boolean isWispEnabled() { return isOn(642); }
    public static boolean isShockEnabled() { return isOn(634); }
    public static boolean isPhysicsEnabled() { return isOn(640); }
    public static boolean isPoseEnabled() { return isOn(641); }
    /** The client's FPS boost toggle: chunk updates triple while the player stands still. */
    public static boolean isBoostEnabled() { return (Boolean) ClientContext.getInstance().state.effectToggle.value; }
    public static boolean isStrict() { return isBoostEnabled(); }
    public static boolean isLimitedMode() { return limitedMode; }
    public static boolean isLegacyMode() { return legacyMode; }
    public static boolean isAlternateMode() { return alternateMode; }
    public static boolean isViewEntityLit() { return viewEntityLit; }
    public static boolean ignoresLightDampening() { return ignoreLightDampening; }
    public static boolean isDebugEnabled() { return shaders; }
    public static boolean isDebugBuild() { return debug; }
    public static boolean isDebugRender() { return debugRender; }
    public static boolean isProfiling() { return shaders; }
    public static boolean isDeferredLoadingEnabled() { return isOn(674); }
    /** Whether the time option leaves the time of day alone; the world's tick keeps it otherwise. */
    public static boolean isDayTimeLocked() { return timeMode() == 0; }
    public static boolean shouldSetMorning() { return timeMode() == 1; }
    public static boolean shouldSetNight() { return timeMode() == 2; }

    /** The time option's step: 0 leaves the time of day alone, 1 keeps it morning, 2 keeps it night. */
    private static int timeMode() {
        return (int) getOptions().getFloatSetting(option(660));
    }

    public static boolean hasConflict() {
        return instance.conflicting;
    }

    /**
     * Applies changed options and resources: the custom colours, sky layers, animated textures and
     * mob textures are read again from the packs, and every chunk is rebuilt with them.
     */
    public static void update() {
        ColorMapLoader.reload();
        SkyRenderer.reload();
        TextureLoader.reloadTextures();
        MobTextureLoader.reset();
        RenderRefresher.refresh();
    }

    public static void updateState() {
        update();
    }

    /**
     * Looks again for other mods that change the same code. None is known to this build, so the
     * status is always clear.
     */
    public static void updateChecks() {
        instance.conflicting = false;
    }

    /**
     * Both lines go to the log; the options screen shows the message itself.
     */
    public static void showMessage(String line1, String line2) {
        logger.info(line1);
        logger.info(line2);
    }

    public static String getStatusText() {
        return getVersion();
    }

    public static String getFooterText() {
        return latestVersion != null ? latestVersion : getVersion();
    }

    public static void logWarning(String message) { logger.warn(message); }
    public static void logInfo(String message) { logger.info(message); }
    public static void logDebug(String message) { logger.debug(message); }
    public static void logError(String message) { logger.error(message); }
    public static void logMessage(String message) { logger.info(message); }
    public static void logMissing(String message) { logger.warn(message); }
    public static void logMissingField(String message) { logger.warn(message); }
    public static void logClassNotFound(String message) { logger.warn(message); }

    /**
     * The stream of the resource, or null when no pack holds it.
     */
    public static InputStream openResource(ResourceLocation location) {
        return openResource(getResourceManager(), location);
    }

    public static InputStream openResource(DataSource2 source, ResourceLocation location) {
        try {
            ResourceProvider provider = source.getSource(location);
            return provider == null ? null : provider.openStream();
        } catch (Exception e) {
            // getSource reports a missing resource by throwing.
            return null;
        }
    }

    public static InputStream open(ResourceLocation location) {
        return openResource(location);
    }

    public static InputStream openStream(ResourceLocation location) {
        return openResource(location);
    }

    public static ResourceProvider getResourceProvider(ResourceLocation location) {
        try {
            return getResourceManager().getSource(location);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean hasResource(DataSource2 source, ResourceLocation location) {
        InputStream stream = openResource(source, location);
        if (stream == null) {
            return false;
        }
        try {
            stream.close();
        } catch (IOException e) {
            ;
        }
        return true;
    }

    public static boolean resourceExists(ResourceLocation location) {
        return hasResource(getResourceManager(), location);
    }

    public static boolean exists(ResourceLocation location) {
        return resourceExists(location);
    }

    public static boolean isResourceUsable(ResourceLocation location) {
        return location != null && resourceExists(location);
    }

    public static boolean isValidLocation(ResourceLocation location) {
        return location != null && resourceExists(location);
    }

    /**
     * The whole stream as UTF-8 text; the stream is closed.
     */
    public static String readStreamText(InputStream stream) throws IOException {
        try {
            return new String(ByteStreams.toByteArray(stream), Charsets.UTF_8);
        } finally {
            stream.close();
        }
    }

    /**
     * The lines of the UTF-8 text in the stream; the stream is closed.
     */
    public static String[] readLines(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8));
        try {
            List lines = new ArrayList();
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            return (String[]) lines.toArray(new String[lines.size()]);
        } finally {
            reader.close();
        }
    }

    /**
     * Everything left in the stream; a null stream gives no bytes.
     */
    public static byte[] readAllBytes(InputStream stream) throws IOException {
        return stream == null ? new byte[0] : ByteStreams.toByteArray(stream);
    }

    public static int parseIntOrDefault(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static float parseFloatOrDefault(String text, float fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Only "true" and "false", in any case, are read; anything else gives the fallback.
     */
    public static boolean parseBooleanOrDefault(String text, boolean fallback) {
        if (text == null) {
            return fallback;
        }
        String value = text.trim();
        return value.equalsIgnoreCase("true") ? true : (value.equalsIgnoreCase("false") ? false : fallback);
    }

    /**
     * The parts of the text between any of the delimiter characters; empty parts are dropped.
     */
    public static String[] splitString(String text, String delimiters) {
        StringTokenizer tokenizer = new StringTokenizer(text, delimiters);
        String[] parts = new String[tokenizer.countTokens()];
        for (int i = 0; i < parts.length; ++i) {
            parts[i] = tokenizer.nextToken();
        }
        return parts;
    }

    public static String[] split(String text, String delimiters) {
        return splitString(text, delimiters);
    }

    public static String[] splitValues(String text, String delimiters) {
        return splitString(text, delimiters);
    }

    public static String[] splitText(String text, String delimiters) {
        return splitString(text, delimiters);
    }

    public static String[] splitBy(String text, String delimiters) {
        return splitString(text, delimiters);
    }

    public static String normalize(String text) {
        return text == null ? null : text.trim();
    }

    /**
     * The elements separated by ", "; a null array gives an empty text.
     */
    public static String joinArray(Object[] values) {
        if (values == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; ++i) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(values[i]);
        }
        return builder.toString();
    }

    public static String joinIntArray(int[] values) {
        if (values == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; ++i) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(values[i]);
        }
        return builder.toString();
    }

    /**
     * The numbers separated by the given separator; a null array gives an empty text.
     */
    public static String joinIntArray(int[] values, String separator) {
        if (values == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; ++i) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(values[i]);
        }
        return builder.toString();
    }

    /**
     * The elements separated by the given separator; a null list gives an empty text.
     */
    public static String joinList(List values, String separator) {
        if (values == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.size(); ++i) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(values.get(i));
        }
        return builder.toString();
    }

    public static boolean equalsNullSafe(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static float clamp01(float value) {
        return clampFloat(value, 0.0F, 1.0F);
    }

    public static int clampInt(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static float clampFloat(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static double clampDouble(double value, double min, double max) {
        return value < min ? min : (value > max ? max : value);
    }

    /**
     * A new array of the same element type with the element added at the end.
     */
    public static Object[] appendElement(Object[] array, Object element) {
        return insertElement(array, element, array.length);
    }

    /**
     * A new array of the same element type with the element put at the index.
     */
    public static Object[] insertElement(Object[] array, Object element, int index) {
        Object[] result = (Object[]) Array.newInstance(array.getClass().getComponentType(), array.length + 1);
        System.arraycopy(array, 0, result, 0, index);
        result[index] = element;
        System.arraycopy(array, index, result, index + 1, array.length - index);
        return result;
    }

    public static int[] unboxIntArray(Integer[] values) {
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; ++i) {
            result[i] = values[i].intValue();
        }
        return result;
    }

    public static boolean containsInt(int value, int[] values) {
        for (int i = 0; i < values.length; ++i) {
            if (values[i] == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares dotted versions part by part as numbers; a part that isn't a number counts as 0,
     * and a missing part too. The sign of the result tells which is newer.
     */
    public static int compareVersions(String first, String second) {
        String[] a = splitString(first, ".");
        String[] b = splitString(second, ".");
        for (int i = 0; i < Math.max(a.length, b.length); ++i) {
            int partA = i < a.length ? parseIntOrDefault(a[i], 0) : 0;
            int partB = i < b.length ? parseIntOrDefault(b[i], 0) : 0;
            if (partA != partB) {
                return partA < partB ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Keeps the latest version the update check found; the footer of the options screen shows it.
     */
    public static void saveLatestVersion(String version) {
        latestVersion = version;
    }

    public static String latestVersion;

    public static void sleepMillis(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Makes the display current, so GL capabilities can be read, and starts the update check,
     * which sends the platform and user only while usage figures may be gathered.
     */
    public static void initDisplay() {
        if (Display.isCreated()) {
            try {
                Display.makeCurrent();
            } catch (Exception e) {
                logger.warn(e.toString());
            }
        }
        instance.checkEnabled = getOptions().active;
        new UpdateCheckThread().start();
    }
}
